/*
 * Centered prompt whose main button closes it and opens InfoMineAct; the close icon only closes
 * it. DialogManager shows it for hintSetInfo codes 1 and 2. Unlike the album, face and confirm
 * prompts, it records no hint code when its views are set up.
 */
package ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.user.InfoMineAct;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InfoMineDialog extends AutoDismissDialog implements View.OnClickListener {
    public InfoMineDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getLayoutId() {
        return 2131493009;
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
        // The Intrinsics checks throw if either view is missing from the layout.
        ImageView imageView = (ImageView) findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(imageView, "cancel_button");
        AppUtils.setSafeClickListener(imageView, this);
        TextView textView = (TextView) findViewById(R.id.button);
        Intrinsics.checkNotNullExpressionValue(textView, "button");
        AppUtils.setSafeClickListener(textView, this);
    }

    @Override
    public final void onClick(View view) {
        // Every click dismisses; only the button id goes on to start InfoMineAct.
        dismiss();
        boolean z = false;
        if (view != null && view.getId() == R.id.button) {
            z = true;
        }
        if (z) {
            getContext().startActivity(new Intent(getContext(), InfoMineAct.class));
        }
    }
}
