/*
 * Shows a bottom-anchored, full-width wheel picker over the given ResMode list and reports the
 * chosen entry through the ResCallback. initViews loads the list into the wheel and wires the
 * submit button. show then scrolls the wheel to the entry whose id matches selectedId. A submit
 * click hands the wheel's current entry to the listener and then closes the dialog.
 */
package app.dialog.pick;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.ResMode;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Iterator;

import app.mvp.tool.ResLists;
import app.ui.callback2.ResCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResPickerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Id of the entry to preselect; it is compared with each item's id when the dialog is shown.
     */
    public final int selectedId;
    public final ResCallback listener;
    public final ArrayList<ResMode> items;

    public WheelView<ResMode> pickView;

    public ResPickerDialog(Context context, ArrayList<ResMode> data, int selectedId, ResCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = data;
        this.selectedId = selectedId;
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return 2131493023;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override
    public void initViews() {
        ResLists model = ResLists.INSTANCE;
        model.type2Items.size();
        // The wheel may be missing from the layout, so each later use of pickView checks for null
        // first.
        this.pickView = findViewById(R.id.pick_view);
        if (pickView != null) {
            pickView.setData(items);
        }
        TextView submitButton = findViewById(R.id.submit_button);
        Intrinsics.checkNotNullExpressionValue(submitButton, "submit_button");
        AppUtils.setSafeClickListener(submitButton, this);
    }

    @Override
    public void onClick(View view) {
        ResMode model;
        if (listener != null) {
            if (pickView != null) {
                model = pickView.getSelectedItemData();
            } else {
                model = null;
            }
            // The callback receives null when the wheel view was not found.
            listener.onResLoaded(model);
        }

        dismiss();
    }

    @Override
    public void show() {
        // Scans for the first item whose id equals selectedId. Null ids never match, and when
        // nothing matches the wheel keeps its default position. Example: ids 5, 7, 9 with
        // selectedId 7 stop the loop at position 1.
        super.show();
        Iterator<ResMode> it = items.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            Integer id = it.next().getId();
            if (id != null && id == selectedId) {
                if (pickView != null) {
                    pickView.setSelectedItemPosition(i);
                }
                break;
            } else {
                i = i2;
            }
        }
    }
}
