/*
 * Groups a LinearLayout root with a title TextView, a footer TextView and three nested bindings
 * (header frame, dynamic grid, footer) so one object reaches the whole block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OrderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleLayout;

    @NonNull
    public final FrameBinding headerBinding;

    @NonNull
    public final DynamicGridBinding gridBinding;

    @NonNull
    public final FooterBinding footerBinding;

    /**
     * rootLayout is not stored, and the TextView passed as footerLayout becomes footerText; the
     * nested bindings must already be bound, since none is built here.
     */
    public OrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
                         @NonNull TextView titleLayout, @NonNull FrameBinding headerBinding, @NonNull DynamicGridBinding gridBinding,
                         @NonNull TextView footerLayout, @NonNull FooterBinding footerBinding) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.headerBinding = headerBinding;
        this.footerText = footerLayout;
        this.gridBinding = gridBinding;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
