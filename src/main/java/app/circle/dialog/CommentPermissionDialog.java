/*
 * Lets the user choose who may comment on a circle post from four options in a radio-style group,
 * then reports the choice when the sure button is pressed. Selections only update the
 * commentLevel, commentText and checkedId fields. Nothing leaves the dialog until onClick sends
 * those three values to the DynamicActionCallback. Confirming without any selection sends level 1,
 * an empty text and a null checkedId.
 */
package app.circle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.view.dinyview.CirclePermissionGroupView;
import com.braravel.potato.view.dinyview.CirclePermissionView;

import app.ui.callback.circle.DynamicActionCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import user.callback.PermissionGroupListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * 评论权限
 */
public final class CommentPermissionDialog extends BaseDialog implements View.OnClickListener, PermissionGroupListener {
    public final DynamicActionCallback commentListener;
    /**
     * Level code sent to the callback: 1 for circleViewAllComment, 0 for circleViewCloseComment,
     * and 2 for circleViewOnlyFriensComment or circleViewOnlyVipComment.
     */
    public int commentLevel;
    public String commentText;
    public Integer checkedId;

    public CommentPermissionDialog(Context context, DynamicActionCallback commentListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(commentListener, "circleCanCommentListener");
        this.commentListener = commentListener;
        this.commentLevel = 1;
        this.commentText = "";
    }

    @Override // user.callback.PermissionGroupListener
    public void onPermissionGroupSelected(CirclePermissionGroupView circlePermissionGroupView, int i, String str) {
        // Text and checkedId are stored before the id is matched. An id outside the four options
        // therefore still updates them, but returns without touching commentLevel.
        Intrinsics.checkNotNullParameter(str, "text");
        this.commentText = str;
        this.checkedId = Integer.valueOf(i);
        // 所有人 1，关闭 0，仅豆友/仅会员 2
        int i2 = 2;
        if (i == R.id.circleViewAllComment) {
            i2 = 1;
        } else if (i == R.id.circleViewCloseComment) {
            i2 = 0;
        } else if (i != R.id.circleViewOnlyFriensComment && i != R.id.circleViewOnlyVipComment) {
            return;
        }
        this.commentLevel = i2;
    }

    @Override // app.ui.dialog.BaseDialog
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getLayoutId() {
        return 2131492989;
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
        findViewById = findViewById(R.id.circleViewAllComment);
        Intrinsics.checkNotNullExpressionValue(findViewById, "circleViewAllComment");
        CirclePermissionView.setup(findViewById, "所有人可评论", 0, 2);
        findViewById = findViewById(R.id.circleViewOnlyFriensComment);
        Intrinsics.checkNotNullExpressionValue(findViewById, "circleViewOnlyFriensComment");
        CirclePermissionView.setup(findViewById, "仅豆友可评论", 0, 2);
        findViewById = findViewById(R.id.circleViewOnlyVipComment);
        Intrinsics.checkNotNullExpressionValue(findViewById, "circleViewOnlyVipComment");
        CirclePermissionView.setup(findViewById, "仅会员可评论", 0, 2);
        findViewById = findViewById(R.id.circleViewCloseComment);
        Intrinsics.checkNotNullExpressionValue(findViewById, "circleViewCloseComment");
        CirclePermissionView.setup(findViewById, "关闭评论", 0, 2);
        findViewById2 = findViewById(R.id.circlePermissionGroupView);
        // Registers this dialog for onPermissionGroupSelected. Only the sure button gets a click
        // listener, so picking an option changes the fields without closing the dialog.
        findViewById2.setOnCheckedChangeListener(this);
        findViewById3 = findViewById(R.id.sure_button);
        Intrinsics.checkNotNullExpressionValue(findViewById3,"sure_button");
        AppUtils.setSafeClickListener(findViewById3,this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dismissal happens before the id check, so any click routed here closes the dialog
        // whether or not it reports.
        dismiss();
        boolean z = false;

        // 获取点击的视图 ID
        Integer num = view != null ? view.getId() : null;

        // 如果点击的是确定按钮，则调用评论监听器的 onDynamicAction 方法
        if (num != null && num == R.id.sure_button) {
            z = true;
        }

        if (z) {
            this.commentListener.onDynamicAction(this.commentLevel, this.commentText, this.checkedId);
        }
    }
}
