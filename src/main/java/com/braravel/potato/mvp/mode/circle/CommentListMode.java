/*
 * One page of comments: the paging fields come from PageBaseMode, and list holds that page's
 * CommentMode entries, null until set.
 */
package com.braravel.potato.mvp.mode.circle;

import com.braravel.potato.mvp.mode.PageBaseMode;

import java.util.List;

public class CommentListMode extends PageBaseMode {

    private List<CommentMode> list;

    public List<CommentMode> getList() {
        return list;
    }

    public void setList(List<CommentMode> list) {
        this.list = list;
    }
}
