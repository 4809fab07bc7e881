/*
 * A centered dialog at 80% of the width, inflated through ThumbnailRowBinding, with a single click
 * handler on sure_button. Pressing it closes the dialog and starts VipAct from the dialog's
 * context.
 */
package app.circle.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.user.VipAct;

import app.dialog.BindingDialog;
import app.ui.binding.ThumbnailRowBinding;
import app.util2.AppUtils;

public final class VipPromptDialog extends BindingDialog implements View.OnClickListener {

    public VipPromptDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initViews() {
        AppUtils.setSafeClickListener(findViewById(R.id.sure_button),this);
    }

    @Override
    public double getWidthRatio() {
        return 0.8;
    }

    @Override
    public ViewBinding createBinding() {
        return ThumbnailRowBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Any click closes the dialog; only sure_button goes on to start VipAct.
        dismiss();
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.sure_button){
            getContext().startActivity(new Intent(getContext(), VipAct.class));
        }
    }
}
