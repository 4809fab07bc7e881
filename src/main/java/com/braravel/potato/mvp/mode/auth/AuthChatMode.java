/*
 * Serializable data holder with a hint string, a remaining-hint count, a result code and a skip
 * value, read and written only through plain accessors.
 */
package com.braravel.potato.mvp.mode.auth;

import java.io.Serializable;

public class AuthChatMode implements Serializable{

    private String hint;
    /**
     * remainHint and result are boxed Integers, so they stay null until set, unlike skip, which is
     * a primitive and defaults to 0.
     */
    private Integer remainHint;
    private Integer result;
    private int skip;

    public String getHint() {
        return hint;
    }

    public Integer getRemainHint() {
        return remainHint;
    }

    public Integer getResult() {
        return result;
    }

    public int getSkip() {
        return skip;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRemainHint(Integer remainHint) {
        this.remainHint = remainHint;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }
}
