/*
 * Passes selected AlbumMode items with int flag and state codes and a boxed stadium id.
 */
package app.ui.callback.album;

import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.util.ArrayList;

/**
 * description：图片选择回调
 */
public interface AlbumSelectCallback {

    void onAlbumSelected(ArrayList<AlbumMode> data, int flag, int state, Long stadiumId);
}
