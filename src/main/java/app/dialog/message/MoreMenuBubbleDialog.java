/*
 * A bubble menu anchored below a clicked view, offering read-all, delete and scan actions. The
 * constructor routes the anchor view's clicks to this dialog and builds the two confirmation
 * dialogs it may open. onCreate builds the bubble and wires the three menu rows to the same
 * onClick. onClick dismisses first, then reopens the bubble for the anchor, opens
 * ClearUnreadDialog for read or SimpleConfirmDialog for delete, or requests permissions before
 * scanning, with QrCodeCallback and PermissionDeniedCallback handling the two outcomes.
 */
package app.dialog.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import app.util2.AppUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public final class MoreMenuBubbleDialog extends BubbleDialog implements View.OnClickListener {
    public final Activity activity;
    public final View clickedView;
    /**
     * Created once in the constructor and reused for every read tap.
     */
    public ClearUnreadDialog clearUnreadDialog;
    public SimpleConfirmDialog confirmDialog;

    public MoreMenuBubbleDialog(Activity activity, View clickedView) {
        super(activity);
        this.activity = activity;
        this.clickedView = clickedView;
        // Tapping the anchor view reaches onClick, which shows this bubble.
        AppUtils.setSafeClickListener(clickedView, this);
        Context context = getContext();
        this.clearUnreadDialog = new ClearUnreadDialog(context);
        Context context2 = getContext();
        this.confirmDialog = new SimpleConfirmDialog(context2);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        // Because the dialog is dismissed first and the anchor's id is matched next, each tap on
        // the anchor shows the bubble again. A null view skips every branch and only closes it.
        if (num != null && num.intValue() == this.clickedView.getId()) {
            show();
        } else if (num != null && num.intValue() == R.id.scan_button) {
            // Requests storage and camera permissions before opening the scanner
            RuntimeOption option = AndPermission.with(this.activity).runtime();
            String[][] groups = {{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}};
            // The three permissions are requested as one group.
            PermissionRequest request = option.permission(groups);
            QrCodeCallback qrCodeCallback = new QrCodeCallback(this);
            PermissionRequest baseRequest = request;
            baseRequest.onGranted(qrCodeCallback);
            baseRequest.onDenied(new PermissionDeniedCallback(this));
            // Both result actions are registered before start, which launches the request.
            baseRequest.start();
        } else if (num != null && num.intValue() == R.id.del_button) {
            Dialog dialog2 = this.confirmDialog;
            if (dialog2 != null) {
                dialog2.show();
            }
        } else if (num != null && num.intValue() == R.id.read_button) {
            Dialog dialog3 = this.clearUnreadDialog;
            if (dialog3 != null) {
                dialog3.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        View inflate = LayoutInflater.from(getContext()).inflate(2131493265, null);
        // Arrow size and padding are given in dp and converted to px
        BubbleLayout bubbleLayout = new BubbleLayout(getContext());
        Context context = getContext();
        // Converts dp to px with rounding: at density 2.0, 8dp gives 8*2.0+0.5 = 16.5, which is
        // cast to 16 px. A null context gives 0.
        bubbleLayout.setLookWidth(context == null ? 0 : (int) (8.0f * context.getResources().getDisplayMetrics().density + 0.5f));
        Context context2 = getContext();
        bubbleLayout.setLookLength(context2 == null ? 0 : (int) (8.0f * context2.getResources().getDisplayMetrics().density + 0.5f));
        Context context3 = getContext();
        bubbleLayout.setBubbleColor(ContextCompat.getColor(context3, 2131099685));
        Context context4 = getContext();
        bubbleLayout.setBubblePadding(context4 == null ? 0 : (int) (2.0f * context4.getResources().getDisplayMetrics().density + 0.5f));
        // The content view, anchor, position, background and bubble layout are all set before
        // super.onCreate, and the menu rows are looked up only after it.
        this.mAddView = inflate;
        setClickedView(this.clickedView);
        setPosition(BubbleDialog.Position.BOTTOM);
        this.mCalBar = true;
        setTransParentBackground();
        this.mBubbleLayout = bubbleLayout;
        super.onCreate(bundle);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.read_button);
        AppUtils.setSafeClickListener(linearLayout, this);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.del_button);
        AppUtils.setSafeClickListener(linearLayout2, this);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.scan_button);
        AppUtils.setSafeClickListener(linearLayout3, this);
    }
}
