package com.braravel.potato.mvp.mode;

/**
 * Paging field of the list replies: lastDate marks where the next page starts, 0 until set.
 */
public class PageBaseMode {
    private long lastDate;

    public long getLastDate() {
        return this.lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }
}
