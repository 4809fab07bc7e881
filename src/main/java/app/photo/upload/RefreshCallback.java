/*
 * Passes the target to the base constructor in the loading-view position, and on success calls its
 * onAlbumRefresh; the response body is ignored.
 */
package app.photo.upload;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.album.AlbumRefreshCallback;

public final class RefreshCallback extends BaseHttpCallback<String> {

    public final AlbumRefreshCallback target;

    public RefreshCallback(AlbumRefreshCallback target2) {
        super(target2, 0, null, 6);
        this.target = target2;
    }

    @Override
    public void onSuccessData(String data, int i2) {
        String str = (String) data;
        this.target.onAlbumRefresh();
    }
}
