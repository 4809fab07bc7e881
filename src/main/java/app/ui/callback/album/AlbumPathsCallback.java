/*
 * Extends LoadingView and passes selected path strings with an int flag and a boxed stadium id.
 */
package app.ui.callback.album;

import app.base.web.callback.LoadingView;

import java.util.ArrayList;

/**
 * description：相册路径回调
 */
public interface AlbumPathsCallback extends LoadingView {

    void onAlbumPathsSelected(ArrayList<String> data, int flag, Long stadiumId);
}
