/*
 * Same int result and String hint pair as FaceMode, but Serializable, so instances can go through
 * Java serialization; result reads 0 and hint null until set.
 */
package com.braravel.potato.mvp.mode.user;

import java.io.Serializable;

public class LoginAuthenticationMode implements Serializable {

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
