/*
 * Pairs a NestedScrollView root with an already-bound SlotListBinding for its content; the
 * constructor only stores both, and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final SlotListBinding contentBinding;

    public ScrollBinding(@NonNull NestedScrollView rootView, @NonNull SlotListBinding contentBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
