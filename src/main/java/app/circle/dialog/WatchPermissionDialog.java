/*
 * Lets the user pick who may see a circle post, either circleViewAllWatch or
 * circleViewOnlyFriensWatch, and reports it on confirm. Selections only update watchLevel,
 * watchText and checkedId. onClick sends those values to the CommentActionCallback when the sure
 * button is pressed. Confirming with no selection sends level 1, an empty text and a null
 * checkedId.
 */
package app.circle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.view.dinyview.CirclePermissionGroupView;
import com.braravel.potato.view.dinyview.CirclePermissionView;

import app.ui.callback.circle.CommentActionCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import user.callback.PermissionGroupListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * 可见权限设置
 */
public final class WatchPermissionDialog extends BaseDialog implements View.OnClickListener, PermissionGroupListener {
    public final CommentActionCallback watchListener;
    /**
     * Level code sent to the callback: 1 for circleViewAllWatch, 2 for circleViewOnlyFriensWatch.
     */
    public int watchLevel;
    public String watchText;

    public Integer checkedId;

    public WatchPermissionDialog(Context context, CommentActionCallback circleCanWatchListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(circleCanWatchListener, "circleCanWatchListener");
        this.watchListener = circleCanWatchListener;
        this.watchLevel = 1;
        this.watchText = "";
    }

    @Override // user.callback.PermissionGroupListener
    public void onPermissionGroupSelected(CirclePermissionGroupView circlePermissionGroupView, int i, String str) {
        int i2;
        Intrinsics.checkNotNullParameter(str, "text");
        // checkedId and text are recorded before the id test. An unrecognised id still changes
        // them, while watchLevel keeps its previous value.
        this.checkedId = Integer.valueOf(i);
        this.watchText = str;

        // 根据不同的 ID 设置可见级别
        if (i != R.id.circleViewAllWatch) {
            if (i != R.id.circleViewOnlyFriensWatch) {
                return;
            }
            i2 = 2;
        } else {
            i2 = 1;
        }
        this.watchLevel = i2;
    }

    @Override // app.ui.dialog.BaseDialog
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getLayoutId() {
        return 2131492990;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getGravity() {
        return 80;
    }

    @Override // app.ui.dialog.BaseDialog
    public void initViews() {
        CirclePermissionView findViewById;
        CirclePermissionGroupView findViewById2;
        TextView findViewById3;
        findViewById = findViewById(R.id.circleViewAllWatch);
        Intrinsics.checkNotNullExpressionValue(findViewById, "circleViewAllWatch");
        CirclePermissionView.setup(findViewById, "所有人可见", 0, 2);
        findViewById = findViewById(R.id.circleViewOnlyFriensWatch);
        Intrinsics.checkNotNullExpressionValue(findViewById, "circleViewOnlyFriensWatch");
        CirclePermissionView.setup(findViewById, "仅豆友可见", 0, 2);
        findViewById2 = findViewById(R.id.circlePermissionGroupView);
        // Only the sure button gets a click listener, so choosing an option updates the fields
        // without closing the dialog.
        findViewById2.setOnCheckedChangeListener(this);
        findViewById3 = findViewById(R.id.sure_button);
        Intrinsics.checkNotNullExpressionValue(findViewById3,"sure_button");
        AppUtils.setSafeClickListener(findViewById3,this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any click routed here closes the dialog first; only the sure button then reports the
        // stored values.
        dismiss();
        boolean z = false;

        // 获取点击的视图 ID
        Integer num = view != null ? view.getId() : null;

        // 如果点击的是确定按钮，则调用监听器的 onCommentAction 方法
        if (num != null && num == R.id.sure_button) {
            z = true;
        }

        if (z) {
            this.watchListener.onCommentAction(this.watchLevel, this.watchText, this.checkedId);
        }
    }
}
