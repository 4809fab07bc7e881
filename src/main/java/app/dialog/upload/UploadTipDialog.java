/*
 * A centered upload tip dialog, 80% of the screen wide, with a now_up text and a cancel image.
 * Both dismiss it, and only now_up also calls onUploadStop on the UploadStateCallback given to the
 * constructor.
 */
package app.dialog.upload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.callback.upload.UploadStateCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

public final class UploadTipDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Told only when the user taps now_up.
     */
    public final UploadStateCallback impl;

    public UploadTipDialog(Context context, UploadStateCallback impl) {
        super(context);
        this.impl = impl;
    }

    @Override
    public int getGravity() {
        // Gravity.CENTER
        return 17;
    }

    @Override
    public int getLayoutId() {
        return 2131493041;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.now_up);
        AppUtils.setSafeClickListener(textView, this);
        ImageView imageView = (ImageView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(imageView, this);
    }

    @Override
    public double getWidthRatio() {
        return 0.8d;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The cancel image only closes the dialog, without notifying the callback.
        if (view.getId() == R.id.now_up) {
            this.impl.onUploadStop();
        }
    }
}
