/*
 * Centered prompt with a close icon and a main button. Both close it, and only the main button
 * then calls the listener's onCircleRefresh, which DialogManager uses to open a
 * ReleaseChooserDialog. AutoDismissDialog blocks cancelling for a short time after it is shown.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.callback.circle.CircleRefreshCallback;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDialog extends AutoDismissDialog implements View.OnClickListener {
    public final CircleRefreshCallback listener;

    public ActionDialog(Context context, CircleRefreshCallback circleRefreshCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(circleRefreshCallback, "listener");
        this.listener = circleRefreshCallback;
    }

    @Override
    public final int getLayoutId() {
        return 2131493008;
    }

    @Override
    public final int getGravity() {
        // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1).
        return 17;
    }

    @Override
    public final double getWidthRatio() {
        return 0.85d;
    }

    @Override
    public final void initViews() {
        // Both views must exist in the layout; the Intrinsics checks throw if either lookup
        // returns null.
        ImageView imageView = (ImageView) findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "cancel_button");
        AppUtils.setSafeClickListener(imageView, this);
        TextView textView = (TextView) findViewById(R.id.button);
        Intrinsics.checkNotNullExpressionValue(textView, "button");
        AppUtils.setSafeClickListener(textView, this);
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means every click closes the dialog; a null view or any id other than
        // button stops there.
        dismiss();
        boolean z = false;
        if (view != null && view.getId() == R.id.button) {
            z = true;
        }
        if (z) {
            this.listener.onCircleRefresh();
        }
    }
}
