/*
 * A centered dialog, 80% of the screen wide, for upload progress. Its dismiss button just closes
 * it, and it has a size formatter for byte counts. Each show resets the progress text view after
 * the base class has shown the dialog.
 */
package app.dialog.upload;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import java.math.BigDecimal;

import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

public final class ProgressDialog extends BaseDialog implements View.OnClickListener {
    @Override
    public int getGravity() {
        // Gravity.CENTER
        return 17;
    }

    @Override
    public int getLayoutId() {
        return 2131493042;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.dismiss_dialog);
        AppUtils.setSafeClickListener(textView, this);
    }

    @Override
    public double getWidthRatio() {
        return 0.8d;
    }

    public ProgressDialog(Context context) {
        super(context);
    }

    // Formats a byte count as MB, GB or TB with two decimals (rounding mode 4 is half-up)
    public final String formatSize(double bytes) {
        // Each step divides by 1024. So 1572864 bytes is 1.5 MB and 0.0015 GB, giving "1.50MB",
        // while 3221225472 bytes is 3 GB, giving "3.00GB".
        double unit = 1024;
        double megaBytes = bytes / unit / unit;
        double gigaBytes = megaBytes / unit;
        if (gigaBytes < 1.0d) {
            BigDecimal scale = new BigDecimal(String.valueOf(megaBytes)).setScale(2, 4);
            return scale.toPlainString() + "MB";
        }
        double teraBytes = gigaBytes / unit;
        if (teraBytes < 1.0d) {
            BigDecimal scale2 = new BigDecimal(String.valueOf(gigaBytes)).setScale(2, 4);
            return scale2.toPlainString() + "GB";
        }
        // From 1024 GB upward the value stays in TB, so 2 TB reads "2.00TB".
        BigDecimal valueOf = BigDecimal.valueOf(teraBytes);
        BigDecimal scale3 = valueOf.setScale(2, 4);
        return scale3.toPlainString() + "TB";
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void show() {
        // The text is set after super.show, and each step is skipped if progress_tv is not found.
        super.show();
        TextView textView = (TextView) findViewById(R.id.progress_tv);
        if (textView != null) {
            textView.setText("0%");
        }
        TextView textView2 = (TextView) findViewById(R.id.progress_tv);
        if (textView2 != null) {
            textView2.setText("0.0MB/0.0MB");
        }
    }
}
