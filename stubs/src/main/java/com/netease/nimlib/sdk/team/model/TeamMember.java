package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/**
 * Stand-in for NIM's TeamMember (the NetEase NIM SDK is not served): an account in a team. No
 * one sets a nickname in a team in process, so there is none.
 */
public class TeamMember implements Serializable {
    private final String tid;
    private final String account;

    public TeamMember(String tid, String account) {
        this.tid = tid;
        this.account = account;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public String getTeamNick() {
        return null;
    }
}
