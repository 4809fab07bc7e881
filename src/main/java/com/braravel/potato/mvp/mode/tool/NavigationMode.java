package com.braravel.potato.mvp.mode.tool;

/**
 * One bottom navigation tab: its title, the icons and the text colours (resource ids) for the
 * selected and unselected state.
 */
public class NavigationMode {
    private final String title;
    private final int selectRes;
    private final int selectNotRes;
    private final int selectTextColor;
    private final int selectTextColorNot;

    public NavigationMode(String title, int selectRes, int selectNotRes, int selectTextColor, int selectTextColorNot) {
        this.title = title;
        this.selectRes = selectRes;
        this.selectNotRes = selectNotRes;
        this.selectTextColor = selectTextColor;
        this.selectTextColorNot = selectTextColorNot;
    }

    public String getTitle() {
        return this.title;
    }

    public int getSelectRes() {
        return this.selectRes;
    }

    public int getSelectNotRes() {
        return this.selectNotRes;
    }

    public int getSelectTextColor() {
        return this.selectTextColor;
    }

    public int getSelectTextColorNot() {
        return this.selectTextColorNot;
    }
}
