/*
 * Forwards a loaded album list to an optional AlbumListCallback. A null payload, and any toast the
 * base callback would show, become an empty list instead.
 */
package app.photo.upload;

import java.util.ArrayList;
import java.util.List;

import com.braravel.potato.mvp.mode.tool.AlbumMode;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.album.AlbumListCallback;

public final class AlbumLoadCallback extends BaseHttpCallback<List<AlbumMode>> {

    public final AlbumListCallback listener;

    public AlbumLoadCallback(AlbumListCallback albumListCallback) {
        super(null, 0, null, 7);
        this.listener = albumListCallback;
    }

    @Override
    public void onSuccessData(List<AlbumMode> data, int i2) {
        List list = (List) data;
        if (list == null) {
            // A null list goes through showToast, which the override below turns into an
            // empty-list delivery rather than a message.
            showToast("数据异常");
        } else {
            AlbumListCallback albumListCallback = this.listener;
            if (albumListCallback != null) {
                albumListCallback.onAlbumListLoaded(list);
            }
        }
    }

    /**
     * Overridden so no text is shown; the listener gets an empty list instead.
     */
    @Override
    public void showToast(String str) {
        AlbumListCallback albumListCallback = this.listener;
        if (albumListCallback != null) {
            albumListCallback.onAlbumListLoaded(new ArrayList<>());
        }
    }
}
