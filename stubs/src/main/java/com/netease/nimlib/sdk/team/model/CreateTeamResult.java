package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/**
 * Stand-in for NIM's CreateTeamResult (the NetEase NIM SDK is not served): the team just made.
 */
public class CreateTeamResult implements Serializable {
    private final Team team;

    public CreateTeamResult(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
