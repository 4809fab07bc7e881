/*
 * Keeps references to a titled block: a LinearLayout root, a title TextView, a GridLayout and a
 * DynamicView, with getRoot returning the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.view.multi.DynamicView;

public final class DynamicGridBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final DynamicView dynamicView;

    @NonNull
    public final GridLayout gridLayout;

    /**
     * Parameter order is root, title, grid, dynamic view, which differs from the field order; the
     * title argument lands in titleText.
     */
    public DynamicGridBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
                               @NonNull GridLayout gridLayout, @NonNull DynamicView dynamicView) {
        this.rootView = rootView;
        this.titleText = titleView;
        this.dynamicView = dynamicView;
        this.gridLayout = gridLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
