/*
 * Passes an int selector, the MyAlbumMode view holder and the photo model it concerns.
 */
package app.ui.callback.album;

import app.adapter.base.BaseViewHolder;

import com.braravel.potato.mvp.mode.circle.MyAlbumMode;

/**
 * description：相册图片回调
 */
public interface AlbumPhotoCallback {

    void onAlbumPhoto(int which, BaseViewHolder<MyAlbumMode> holder, MyAlbumMode photo);
}
