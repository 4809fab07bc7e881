/*
 * Offers a choice between two publishing screens and opens the one picked. imgDynamic starts
 * ReleaseDynamicAct, imgActive starts ReleaseActivesAct, and cancel only closes the dialog. Every
 * click dismisses first, then the view id decides which activity, if any, is launched.
 */
package app.circle.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.dynamic.release.ReleaseActivesAct;
import com.braravel.potato.ui.activity.dynamic.release.ReleaseDynamicAct;

import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 选择发布的类型
 */
public final class ReleaseChooserDialog extends BaseDialog implements View.OnClickListener {

    public ReleaseChooserDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // app.ui.dialog.BaseDialog
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getLayoutId() {
        return 2131492991;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getGravity() {
        return 80;
    }

    @Override // app.ui.dialog.BaseDialog
    public void initViews() {
        ImageView findViewById;
        // 找到图片和按钮，并设置点击事件监听器
        findViewById = findViewById(R.id.imgDynamic);
        Intrinsics.checkNotNullExpressionValue(findViewById, "imgDynamic");
        // All three views share this dialog as their listener, so onClick tells them apart only by
        // view id.
        AppUtils.setSafeClickListener(findViewById, this);
        findViewById = findViewById(R.id.imgActive);
        Intrinsics.checkNotNullExpressionValue(findViewById, "imgActive");
        AppUtils.setSafeClickListener(findViewById, this);
        findViewById = findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(findViewById, "cancel_button");
        AppUtils.setSafeClickListener(findViewById, this);
    }

    // 处理点击事件
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Context context;
        Intent intent;
        // Dismissing runs before the id check, so cancel and a null view also close the dialog.
        dismiss();
        Integer num = view != null ? view.getId() : null;
        // The outer test sends imgActive to the else branch. Anything else falls into the inner
        // test, where only imgDynamic gets past the return.
        if (num == null || num.intValue() != R.id.imgActive) {
            // 如果点击的是动态图片，则跳转到发布动态页面，其他按钮不做任何操作
            if (num == null || num.intValue() != R.id.imgDynamic) {
                return;
            }
            context = getContext();
            intent = new Intent(getContext(), ReleaseDynamicAct.class);
        } else {
            context = getContext();
            intent = new Intent(getContext(), ReleaseActivesAct.class);
        }
        // Both branches launch from the dialog's own context and add no extras to the intent.
        context.startActivity(intent);
    }
}
