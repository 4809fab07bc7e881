/*
 * Delivers a loaded List of AlbumMode items to the implementer.
 */
package app.ui.callback.album;

import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.util.List;

/**
 * description：图片列表回调
 */
public interface AlbumListCallback {

    void onAlbumListLoaded(List<AlbumMode> list);
}
