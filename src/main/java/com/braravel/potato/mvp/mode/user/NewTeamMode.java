/*
 * Holds one team record, with a nested QueryUserMode, through plain accessors plus a toString that
 * lists most fields in a fixed order. toString leaves out name, state and isAyly, so two instances
 * differing only in those fields print the same text.
 */
package com.braravel.potato.mvp.mode.user;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.util.text.AppHelpers;

public class NewTeamMode {

    private String alias;
    private String announcement;
    private int currTeammember;
    private int dnd;
    /**
     * The boolean accessors are isAyly and setAyly, dropping the is prefix on the setter, so bean
     * tools name this property ayly.
     */
    private boolean isAyly;
    private String icon;
    private String name;
    private int owner;
    private int state;
    private int status;
    private int teamId;
    private String teamName;
    private String tid;
    /**
     * A nested object; toString prints it through its own toString, or as the text null when
     * unset.
     */
    private QueryUserMode user;
    private long userId;

    public String getAlias() {
        return this.alias;
    }

    public String getAnnouncement() {
        return this.announcement;
    }

    public int getCurrTeammember() {
        return this.currTeammember;
    }

    public int getDnd() {
        return this.dnd;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public int getOwner() {
        return this.owner;
    }

    public int getState() {
        return this.state;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public String getTid() {
        return this.tid;
    }

    public QueryUserMode getUser() {
        return this.user;
    }

    public long getUserId() {
        return this.userId;
    }

    public boolean isAyly() {
        return this.isAyly;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setAyly(boolean isAyly) {
        this.isAyly = isAyly;
    }

    public void setCurrTeammember(int currTeammember) {
        this.currTeammember = currTeammember;
    }

    public void setDnd(int dnd) {
        this.dnd = dnd;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUser(QueryUserMode user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Seeds the builder with the class-name prefix and the opening quote for alias; each
        // appendStringCharString call is then passed a field value, the closing quote character
        // and the next label with its opening quote, which keeps the quoting balanced.
        StringBuilder newBuilderWithString = AppHelpers.newBuilderWithString("NewTeamMode{alias='");
        AppHelpers.appendStringCharString(newBuilderWithString, this.alias, '\'', ", announcement='");
        AppHelpers.appendStringCharString(newBuilderWithString, this.announcement, '\'', ", currTeammember=");
        // Numeric fields go straight to StringBuilder.append, so they print unquoted in decimal,
        // for example dnd=0.
        newBuilderWithString.append(this.currTeammember);
        newBuilderWithString.append(", dnd=");
        newBuilderWithString.append(this.dnd);
        // The icon label and its opening quote are appended directly here because the previous
        // step ended with an int rather than a helper call.
        newBuilderWithString.append(", icon='");
        AppHelpers.appendStringCharString(newBuilderWithString, this.icon, '\'', ", teamName='");
        AppHelpers.appendStringCharString(newBuilderWithString, this.teamName, '\'', ", owner=");
        newBuilderWithString.append(this.owner);
        newBuilderWithString.append(", status=");
        newBuilderWithString.append(this.status);
        newBuilderWithString.append(", teamId=");
        newBuilderWithString.append(this.teamId);
        newBuilderWithString.append(", tid='");
        // The label passed here for user carries no opening quote, matching the unquoted object
        // printed next.
        AppHelpers.appendStringCharString(newBuilderWithString, this.tid, '\'', ", user=");
        newBuilderWithString.append(this.user);
        newBuilderWithString.append(", userId=");
        newBuilderWithString.append(this.userId);
        // Closes the brace opened by the prefix passed to newBuilderWithString.
        newBuilderWithString.append('}');
        return newBuilderWithString.toString();
    }
}
