/*
 * Keeps references to three TextViews inside a FrameLayout root, built only through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    /**
     * labelView is stored as labelText; the three text arguments are positional and share one
     * type, so swapping two still compiles.
     */
    public FrameBinding(@NonNull FrameLayout rootView, @NonNull TextView labelView,
                         @NonNull TextView valueText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.labelText = labelView;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
