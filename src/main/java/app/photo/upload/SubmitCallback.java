/*
 * After a successful submit, hands the paths, position and target id captured at construction to
 * an AlbumPathsCallback; the response body is ignored.
 */
package app.photo.upload;

import java.util.ArrayList;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.album.AlbumPathsCallback;

public final class SubmitCallback extends BaseHttpCallback<String> {
    public final int position;
    public final Long targetId;

    public final AlbumPathsCallback callback;

    public final ArrayList<String> paths;

    /**
     * Values are fixed here, so each request needs its own instance.
     */
    public SubmitCallback(AlbumPathsCallback callback, ArrayList<String> paths, int position, Long targetId) {
        super(null, 0, null, 7);
        this.callback = callback;
        this.paths = paths;
        this.position = position;
        this.targetId = targetId;
    }

    @Override
    public void onSuccessData(String data, int i2) {
        String str = (String) data;
        this.callback.onAlbumPathsSelected(this.paths, this.position, this.targetId);
    }
}
