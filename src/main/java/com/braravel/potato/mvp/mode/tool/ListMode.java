package com.braravel.potato.mvp.mode.tool;

import com.braravel.potato.mvp.mode.PageBaseMode;

import java.util.List;

/**
 * One page of a list reply; the list is null until set.
 */
public class ListMode<T> extends PageBaseMode {
    private List<T> list;

    public List<T> getList() {
        return this.list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
