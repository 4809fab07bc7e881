/*
 * Pairs an int result with a text hint, both unset until their setters run, so result reads 0 and
 * hint reads null by default.
 */
package com.braravel.potato.mvp.mode.user;

public class FaceMode {

    private String hint;
    private int result;

    public String getHint() {
        return this.hint;
    }

    public int getResult() {
        return this.result;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
