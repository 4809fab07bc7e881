/*
 * Mutable holder that pairs a long id with an int burn setting and a gold amount.
 */
package com.braravel.potato.mvp.mode.circle;

public class ChangeAlbumBurnSetMode {

    private int burn;
    /**
     * gold is stored as a string, not a number, so a caller must parse it before any arithmetic.
     */
    private String gold;
    private long id;

    public int getBurn() {
        return burn;
    }

    public String getGold() {
        return gold;
    }

    public long getId() {
        return id;
    }

    public void setBurn(int burn) {
        this.burn = burn;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(long id) {
        this.id = id;
    }
}
