package app.view.bubble;

import android.view.View;

/**
 * Detaches the drag container from the window, then hides the source view.
 */
public final class RemoveViewTask implements Runnable {
    @Override
    public final void run() {
        DragTouchListener target = this.target;
        target.windowManager.removeView(target.container);
        this.target.sourceView.setVisibility(View.GONE);
    }

    public final DragTouchListener target;

    public RemoveViewTask(DragTouchListener target) {
        this.target = target;
    }
}
