/*
 * Confirmation that sends the user either to the face verification flow or to the VIP screen,
 * depending on type.
 */
package app.ui.dialog3;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.face.FaceResultAct;
import com.braravel.potato.ui.activity.user.VipAct;

import kotlin.jvm.internal.Intrinsics;

public final class FaceVipDialog extends BaseConfirmDialog {
    public int type = 1;

    public FaceVipDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("提示");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
    }

    @Override
    public void onConfirm() {
        // type 1 (the default) starts the face flow and 2 opens VipAct. Any other value does
        // nothing beyond the dismiss that the base click handler performs.
        int i = this.type;
        if (i == 1) {
            FaceResultAct.startFaceFlow(getContext());
        } else if (i == 2) {
            getContext().startActivity(new Intent(getContext(), VipAct.class));
        }
    }
}
