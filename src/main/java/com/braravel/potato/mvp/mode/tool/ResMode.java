package com.braravel.potato.mvp.mode.tool;

import java.io.Serializable;

import com.zyyoona7.wheel.IWheelEntity;

/**
 * One entry of a server resource list (professions, dynamic themes, ...): an id and its text,
 * which the picker wheel shows.
 */
public class ResMode implements Serializable, IWheelEntity {
    private Integer id;
    private String content;

    public ResMode() {
    }

    public ResMode(Integer id, String content) {
        this.id = id;
        this.content = content;
    }

    public Integer getId() {
        return this.id;
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public String getWheelText() {
        return this.content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
