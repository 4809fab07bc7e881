/*
 * A centered confirmation dialog, 85% of the screen wide, whose sure button posts custom event 24
 * on the default EventBus. MoreMenuBubbleDialog opens it from its delete item.
 */
package app.dialog.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

public final class SimpleConfirmDialog extends BaseDialog implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        dismiss();
        // Every click dismisses first, so cancel or a null view only closes the dialog and posts
        // nothing. Which subscribers react to event 24 is decided outside this class.
        if (view != null && view.getId() == R.id.sure_button) {
            AppHelpers.postCustomEvent(24, EventBus.getDefault());
        }
    }

    public SimpleConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        // Gravity.CENTER
        return 17;
    }

    @Override
    public int getLayoutId() {
        return 2131493016;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override
    public double getWidthRatio() {
        return 0.85d;
    }
}
