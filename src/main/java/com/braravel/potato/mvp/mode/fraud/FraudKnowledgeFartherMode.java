/*
 * Holds one response that combines a paged ListMode of items of type T with a list of BannerMode
 * entries. Both stay null until their setters run.
 */
package com.braravel.potato.mvp.mode.fraud;

import com.braravel.potato.mvp.mode.tool.BannerMode;
import com.braravel.potato.mvp.mode.tool.ListMode;

import java.util.List;

public class FraudKnowledgeFartherMode<T> {
    /**
     * The item type comes from the caller through T, so this one class serves any kind of paged
     * item.
     */
    private ListMode<T> pageList;
    private List<BannerMode> swindleBannerList;

    public ListMode<T> getPageList() {
        return pageList;
    }

    public List<BannerMode> getSwindleBannerList() {
        return swindleBannerList;
    }

    public void setPageList(ListMode<T> pageList) {
        this.pageList = pageList;
    }

    public void setSwindleBannerList(List<BannerMode> swindleBannerList) {
        this.swindleBannerList = swindleBannerList;
    }
}
