package com.braravel.potato.mvp.mode.user.vip;

/**
 * The banner image shown on the VIP and coin screens.
 */
public class BannerUrlBean {
    private String image;

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
