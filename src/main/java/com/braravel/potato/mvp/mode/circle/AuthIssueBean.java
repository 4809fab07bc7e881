/*
 * Plain mutable holder with the same hint, remainHint, result and skip fields as AuthChatMode,
 * plus a chatNeedGold amount.
 */
package com.braravel.potato.mvp.mode.circle;

public class AuthIssueBean {
    private int chatNeedGold;
    private String hint;
    /**
     * Unlike in AuthChatMode, remainHint and result are primitive ints here, so a value that was
     * never set reads as 0 rather than null.
     */
    private int remainHint;
    private int result;
    private int skip;

    public int getChatNeedGold() {
        return chatNeedGold;
    }

    public String getHint() {
        return hint;
    }

    public int getRemainHint() {
        return remainHint;
    }

    public int getResult() {
        return result;
    }

    public int getSkip() {
        return skip;
    }

    public void setChatNeedGold(int chatNeedGold) {
        this.chatNeedGold = chatNeedGold;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRemainHint(int remainHint) {
        this.remainHint = remainHint;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }
}
