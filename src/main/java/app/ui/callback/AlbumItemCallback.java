/*
 * Listeners get an album item's view holder, an int type, a path string and a boxed id.
 */
package app.ui.callback;

import app.adapter.base.BaseViewHolder;

import com.braravel.potato.mvp.mode.circle.MyAlbumMode;

/**
 * description：项目回调
 */
public interface AlbumItemCallback {

    void onAlbumItemClick(BaseViewHolder<MyAlbumMode> holder, int type, String path, Long id);
}
