/*
 * Serializable group of AlbumMode images under one id, with a createTime and a separate time
 * value; all four fields are boxed numbers or a list and start null.
 */
package com.braravel.potato.mvp.mode.circle;

import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.io.Serializable;
import java.util.List;

public class MyAlbumMode implements Serializable {

    private Long createTime;
    private Long id;
    /**
     * Serializing this object also serializes the list, so the list implementation and every
     * AlbumMode in it must be serializable too.
     */
    private List<AlbumMode> imgs;
    private Long time;

    public Long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public List<AlbumMode> getImgs() {
        return imgs;
    }

    public Long getTime() {
        return time;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgs(List<AlbumMode> imgs) {
        this.imgs = imgs;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
