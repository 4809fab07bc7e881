/*
 * Shows a bottom-sheet wheel of ResMode items under a given title. When the user taps the confirm
 * button, the selected item is passed to the callback. The wheel starts on the first item. The
 * cancel button, or a confirm with no selected item, just closes the sheet.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.ResMode;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;

import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @desc: WheelPickerDialog
 */
public final class WheelPickerDialog extends BaseDialog implements View.OnClickListener {
    public final ArrayList<ResMode> items;
    public final String title;
    public final Function1<ResMode, Unit> callback;
    public WheelView<ResMode> wheelView;
    public WheelPickerDialog(Context context, ArrayList<ResMode> data, String titleStr, Function1<? super ResMode, Unit> activeThemeRes) {
        super(context);
        this.items = data;
        this.title = titleStr;
        // The cast narrows the wildcard type so the stored callback can be invoked with a ResMode.
        this.callback = (Function1<ResMode, Unit>) activeThemeRes;
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override
    public int getLayoutId() {
        return 2131492972;
    }

    @Override
    public void initViews() {
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(this.title);
        wheelView = findViewById(R.id.pick_view);
        if (wheelView != null)
            wheelView.setData(items);
        if (wheelView != null) {
            // Position 0 puts the first item under the selector each time initViews runs.
            wheelView.setSelectedItemPosition(0);
        }
        ImageView cancelButton = findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(cancelButton, this);
        TextView sureButton = findViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(sureButton, this);
    }

    @Override
    public void onClick(View view) {
        // The sheet closes on either button before the selection is read.
        dismiss();
        boolean success = false;
        if (view != null) {
            if (view.getId() == R.id.sure_button) {
                success = true;
            }
        }
        if (success && wheelView != null) {
            ResMode selectedItemData = wheelView.getSelectedItemData();
            // A null selection skips the callback silently.
            if (selectedItemData == null)
                return;
            callback.invoke(selectedItemData);
        }
    }
}
