/*
 * Runnable that removes the target's container from its window manager and then hides the target's
 * source view with GONE.
 */
package app.view.bubble;

import android.view.View;

public final class RemoveViewTask implements Runnable {
    @Override
    public final void run() {
        DragTouchListener target = this.target;
        target.getWindowManager().removeView(target.getContainer());
        this.target.getSourceView().setVisibility(View.GONE);
    }

    public final DragTouchListener target;

    public RemoveViewTask(DragTouchListener target) {
        this.target = target;
    }
}
