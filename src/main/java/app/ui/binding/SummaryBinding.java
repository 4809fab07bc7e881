/*
 * Keeps references to a LinearLayout root and its title, value and hint TextViews, taken as given
 * by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    /**
     * The three TextView arguments are positional and share one type, so swapping two still
     * compiles but puts text in the wrong view.
     */
    public SummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
                           @NonNull TextView valueText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
