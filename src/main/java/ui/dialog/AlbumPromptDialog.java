/*
 * Centered prompt whose main button closes it and starts MyAlbumAct; the close icon only closes
 * it. DialogManager shows it for hintSetInfo code 4.
 */
package ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.user.MyAlbumAct;

import app.helper.ChatHelper;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumPromptDialog extends AutoDismissDialog implements View.OnClickListener {
    public AlbumPromptDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getLayoutId() {
        return 2131493003;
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
        ImageView imageView = (ImageView) findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "cancel_button");
        AppUtils.setSafeClickListener(imageView, this);
        TextView textView = (TextView) findViewById(R.id.button);
        Intrinsics.checkNotNullExpressionValue(textView, "button");
        AppUtils.setSafeClickListener(textView, this);
        // Passes "4", the same hintSetInfo code for which DialogManager shows this dialog.
        ChatHelper.recordHint("4");
    }

    @Override
    public final void onClick(View view) {
        // Every click dismisses; only the button id goes on to start the activity from the
        // dialog's context.
        dismiss();
        boolean z = false;
        if (view != null && view.getId() == R.id.button) {
            z = true;
        }
        if (z) {
            getContext().startActivity(new Intent(getContext(), MyAlbumAct.class));
        }
    }
}
