/*
 * Pairs a list of strings with an int count; nothing ties the count to the list size, so each must
 * be read on its own.
 */
package com.braravel.potato.mvp.mode.user;

import java.util.List;

public class RandAutonymMode {

    private List<String> autonymHeads;
    private int autonymNum;

    public List<String> getAutonymHeads() {
        return this.autonymHeads;
    }

    public int getAutonymNum() {
        return this.autonymNum;
    }

    public void setAutonymHeads(List<String> autonymHeads) {
        this.autonymHeads = autonymHeads;
    }

    public void setAutonymNum(int autonymNum) {
        this.autonymNum = autonymNum;
    }
}
