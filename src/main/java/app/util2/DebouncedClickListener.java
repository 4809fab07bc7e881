/*
 * Wraps a click listener so clicks close together are dropped, checking against the timestamp in
 * AppUtils.
 */
package app.util2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View.OnClickListener $listener;
    public final View $this_setOnClick;

    public DebouncedClickListener(View.OnClickListener onClickListener, View view) {
        this.$listener = onClickListener;
        this.$this_setOnClick = view;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.$listener;
        View view2 = this.$this_setOnClick;
        Intrinsics.checkNotNullParameter(onClickListener, "$listener");
        Intrinsics.checkNotNullParameter(view2, "$this_setOnClick");
        // Ignore clicks that come within 500 ms of the last accepted one
        if (System.currentTimeMillis() > AppUtils.lastClickTime + 500) {
            AppUtils.lastClickTime = System.currentTimeMillis();
            onClickListener.onClick(view2);
        }
    }
}
