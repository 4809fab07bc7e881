/*
 * Click handler that forwards a tap to the media view's upload listener by calling onReload, and
 * does nothing when none is set. The listener is fetched on every click, so one set after this
 * handler was created is still used.
 */
package app.view.media;

import android.view.View;

import com.braravel.potato.view.multi.SelectLocalMediaView;

import app.ui.callback.ReloadCallback;

public final class OpenPickerClickListener implements View.OnClickListener {
    public final SelectLocalMediaView mediaView;

    public OpenPickerClickListener(SelectLocalMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override public void onClick(View view) {
        ReloadCallback upFileListener = mediaView.getUpFileListener();
        if (upFileListener != null) upFileListener.onReload();
    }
}
