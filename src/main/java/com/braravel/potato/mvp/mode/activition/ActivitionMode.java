/*
 * Holds a login user bean and an int result behind plain getters and setters, with a toString that
 * writes both fields into one line of text.
 */
package com.braravel.potato.mvp.mode.activition;

import com.braravel.potato.bd.user.login.UserBean;

import app.util.text.AppHelpers;

public class ActivitionMode {

    private UserBean userLoginVO;
    private int result;

    public int getResult() {
        return result;
    }

    public UserBean getUserLoginVO() {
        return userLoginVO;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserLoginVO(UserBean userLoginVO) {
        this.userLoginVO = userLoginVO;
    }

    @Override
    public String toString() {
        // The text starts from the class-name prefix, and the int result is wrapped in single
        // quotes, so a result of 3 prints as result='3'.
        return AppHelpers.newBuilderWithString("ActivitionMode{userLoginVO=")
                .append(userLoginVO).append(", result='").append(result).append('\'')
                .append('}').toString();
    }
}
