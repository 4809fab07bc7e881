/*
 * Centered dialog that the user cannot cancel. Its one button dismisses it and then finishes every
 * tracked activity that is not already finishing, except LoginAct, LoginIndexAct and MainActivity.
 * The loop walks a snapshot of ActivityStackKt.activities rather than the shared list itself.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.login.LoginAct;
import com.braravel.potato.ui.activity.login.LoginIndexAct;

import java.util.ArrayList;
import java.util.Iterator;

import app.util2.ActivityStackKt;
import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialog extends BaseDialog implements View.OnClickListener {
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.8;
    }

    @Override
    public int getLayoutId() {
        return 2131493007;
    }

    @Override
    public void initViews() {
        TextView knowButton = findViewById(R.id.know_button);
        Intrinsics.checkNotNullExpressionValue(knowButton, "know_button");
        // With both cancel flags off, only the button reaches onClick and closes the dialog.
        AppUtils.setSafeClickListener(knowButton, this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ExitDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Copies the shared list first, so calling finish on an activity during the loop cannot
        // change the collection being iterated.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(ActivityStackKt.activities);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            // Activities already finishing are skipped, and the three login and main screens are
            // kept. For example, a stack of MainActivity and two other screens ends with only
            // MainActivity left.
            if (!activity.isFinishing()) {
                if (!(activity instanceof LoginAct) && !(activity instanceof LoginIndexAct) && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
            }
        }
    }
}
