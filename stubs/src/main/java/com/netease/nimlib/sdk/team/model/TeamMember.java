package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

import java.io.Serializable;

/**
 * Stand-in for NIM's TeamMember (the NetEase NIM SDK is not served): an account in a team, with
 * the nickname it was given in the team, or an empty text (as NIM answers) when none.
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
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        return team != null ? team.nicks.getOrDefault(account, "") : "";
    }
}
