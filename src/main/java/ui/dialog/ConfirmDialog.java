/*
 * Centered prompt whose main button closes it and calls the listener's onCircleRefresh; the close
 * icon only closes it. DialogManager shows it for hintSetInfo code 5 and passes itself as the
 * listener, so the button opens a ReleaseChooserDialog.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;

import app.helper.ChatHelper;
import app.ui.callback.circle.CircleRefreshCallback;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends AutoDismissDialog implements View.OnClickListener {
    public final CircleRefreshCallback listener;

    public ConfirmDialog(Context context, CircleRefreshCallback circleRefreshCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(circleRefreshCallback, "listener");
        this.listener = circleRefreshCallback;
    }

    @Override
    public final int getLayoutId() {
        return 2131493004;
    }

    @Override
    public final int getGravity() {
        // 17 is Gravity.CENTER.
        return 17;
    }

    @Override
    public final double getWidthRatio() {
        return 0.85d;
    }

    @Override
    public final void initViews() {
        // The lookups are checked by Intrinsics, so a layout without either id throws here.
        ImageView imageView = (ImageView) findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "cancel_button");
        AppUtils.setSafeClickListener(imageView, this);
        TextView textView = (TextView) findViewById(R.id.button);
        Intrinsics.checkNotNullExpressionValue(textView, "button");
        AppUtils.setSafeClickListener(textView, this);
        // "5" matches the hintSetInfo code that leads DialogManager to show this dialog.
        ChatHelper.recordHint("5");
    }

    @Override
    public final void onClick(View view) {
        // Every click dismisses first; a null view or the close icon stops after that.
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
