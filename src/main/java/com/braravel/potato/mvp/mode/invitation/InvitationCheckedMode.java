/*
 * Holds an invitation name and a nullable Integer result from a check. Both stay null until set.
 */
package com.braravel.potato.mvp.mode.invitation;

public class InvitationCheckedMode {
    private String invitationName;
    /**
     * Boxed, so an unset result reads null and must be checked before it is unboxed.
     */
    private Integer result;

    public String getInvitationName() {
        return invitationName;
    }

    public Integer getResult() {
        return result;
    }

    public void setInvitationName(String invitationName) {
        this.invitationName = invitationName;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
