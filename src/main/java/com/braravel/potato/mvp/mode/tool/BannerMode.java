package com.braravel.potato.mvp.mode.tool;

/**
 * One banner: its image, the page it opens and a text shown instead when there is no page.
 */
public class BannerMode {
    private String image;
    private String url;
    private String desc;

    public String getImage() {
        return this.image;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
