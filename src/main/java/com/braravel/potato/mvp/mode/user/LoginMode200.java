/*
 * Bundles an int result, a long identifier and a UserBean in one Serializable object with plain
 * accessors.
 */
package com.braravel.potato.mvp.mode.user;

import com.braravel.potato.bd.user.login.UserBean;

import java.io.Serializable;

public class LoginMode200 implements Serializable {

    private int result;
    private long userLoginInfoWayId;
    /**
     * Java serialization of this object also serializes the UserBean it holds, so that class must
     * itself be Serializable whenever this field is non-null.
     */
    private UserBean userLoginVO;

    public int getResult() {
        return this.result;
    }

    public long getUserLoginInfoWayId() {
        return this.userLoginInfoWayId;
    }

    public UserBean getUserLoginVO() {
        return this.userLoginVO;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserLoginInfoWayId(long userLoginInfoWayId) {
        this.userLoginInfoWayId = userLoginInfoWayId;
    }

    public void setUserLoginVO(UserBean userLoginVO) {
        this.userLoginVO = userLoginVO;
    }
}
