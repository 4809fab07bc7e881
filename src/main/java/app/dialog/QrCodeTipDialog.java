/*
 * Reuses the shared confirm dialog to tell the user that a scanned code is not one of this app's
 * chat codes, showing only the confirm button.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.dialog3.BaseConfirmDialog;

/**
 * @desc: 二维码提示弹窗
 */
public final class QrCodeTipDialog extends BaseConfirmDialog {
    public QrCodeTipDialog(Context context) {
        super(context);
    }
    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("提示");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
        ((TextView) findViewById(R.id.content_tv)).setText("非土豆聊天二维码");
        ((TextView) findViewById(R.id.cancel_button)).setVisibility(View.GONE);
    }

    /**
     * Confirming adds no action here.
     */
    @Override
    public void onConfirm() {
    }
}
