/*
 * Centered prompt whose main button closes it and calls FaceResultAct.startFaceFlow; the close
 * icon only closes it. DialogManager shows it for hintSetInfo code 3.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.face.FaceResultAct;

import app.helper.ChatHelper;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FaceResultDialog extends AutoDismissDialog implements View.OnClickListener {
    public FaceResultDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getLayoutId() {
        return 2131493005;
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
        // The Intrinsics checks throw if the layout lacks cancel_button or button.
        ImageView imageView = (ImageView) findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "cancel_button");
        AppUtils.setSafeClickListener(imageView, this);
        TextView textView = (TextView) findViewById(R.id.button);
        Intrinsics.checkNotNullExpressionValue(textView, "button");
        AppUtils.setSafeClickListener(textView, this);
        // "3" matches the hintSetInfo code for which DialogManager shows this dialog.
        ChatHelper.recordHint("3");
    }

    @Override
    public final void onClick(View view) {
        // Every click dismisses; only the button id continues to the face flow, using the dialog's
        // context.
        dismiss();
        boolean z = false;
        if (view != null && view.getId() == R.id.button) {
            z = true;
        }
        if (z) {
            FaceResultAct.startFaceFlow(getContext());
        }
    }
}
