/*
 * Keeps every team in one static map, numbered upward from 1001 under a lock on that map, and
 * answers each call with an InvocationFuture carrying 200 or a NIM error code along with the
 * result. Adding or removing members and updating a field post a team notification message through
 * MsgService.receiveMessage, while nick and mute changes post none. When the current account is
 * removed, quits or sees the team dismissed, TeamServiceObserver.notifyRemove is told after the
 * notice is posted.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.DismissAttachment;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for NIM's TeamService (the NetEase NIM SDK is not served). Teams live in memory for the
 * process; each change posts the team notification into the team's session, as the server does,
 * and a team the logged-in account is out of is reported to observeTeamRemove.
 */
public class TeamService {
    /** NIM's codes: no such team; an application waits for approval. */
    private static final int TEAM_NOT_EXIST = 803;
    private static final int APPLY_PENDING = 808;

    private static final Map<String, Team> TEAMS = new LinkedHashMap<>();
    private static int lastId = 1000;

    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        Team team;
        synchronized (TEAMS) {
            team = new Team(String.valueOf(++lastId), NIMClient.getCurrentAccount());
            TEAMS.put(team.getId(), team);
        }
        team.fields.putAll(fields);
        team.members.add(team.getCreator());
        join(team, members);
        return new InvocationFuture<>(200, new CreateTeamResult(team));
    }

    public InvocationFuture<List<Team>> queryTeamList() {
        List<Team> mine = new ArrayList<>();
        synchronized (TEAMS) {
            for (Team team : TEAMS.values()) {
                if (team.isMyTeam()) {
                    mine.add(team);
                }
            }
        }
        return new InvocationFuture<>(200, mine);
    }

    public Team queryTeamBlock(String teamId) {
        synchronized (TEAMS) {
            return TEAMS.get(teamId);
        }
    }

    public InvocationFuture<Team> searchTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        return new InvocationFuture<>(team != null ? 200 : TEAM_NOT_EXIST, team);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        List<TeamMember> members = new ArrayList<>();
        for (String account : team.members) {
            members.add(new TeamMember(teamId, account));
        }
        return new InvocationFuture<>(200, members);
    }

    /** Answers the accounts that could not be added: none, as there is no member limit here. */
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        join(team, accounts);
        return new InvocationFuture<>(200, new ArrayList<>());
    }

    public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        notice(team, new MemberChangeAttachment(NotificationType.TeamRemove, new ArrayList<>(accounts)));
        team.members.removeAll(accounts);
        if (accounts.contains(NIMClient.getCurrentAccount())) {
            TeamServiceObserver.notifyRemove(team);
        }
        return new InvocationFuture<>(200, null);
    }

    /** A team that lets anyone in takes the applicant at once; otherwise the application waits. */
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        if (team.getVerifyType() != VerifyTypeEnum.Free) {
            return new InvocationFuture<>(APPLY_PENDING, null);
        }
        join(team, Collections.singletonList(NIMClient.getCurrentAccount()));
        return new InvocationFuture<>(200, team);
    }

    public InvocationFuture<Void> passApply(String teamId, String account) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        if (!team.members.contains(account)) {
            team.members.add(account);
            notice(team, new MemberChangeAttachment(NotificationType.TeamApply, new ArrayList<>(Collections.singletonList(account))));
        }
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> rejectApply(String teamId, String account, String reason) {
        return new InvocationFuture<>(queryTeamBlock(teamId) != null ? 200 : TEAM_NOT_EXIST, null);
    }

    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        team.fields.put(field, value);
        Map<TeamFieldEnum, Object> updated = new LinkedHashMap<>();
        updated.put(field, value);
        notice(team, new UpdateTeamAttachment(updated));
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> updateMemberNick(String teamId, String account, String nick) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        team.nicks.put(account, nick);
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        team.notifyTypes.put(NIMClient.getCurrentAccount(), notifyType);
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> quitTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        notice(team, new LeaveTeamAttachment());
        team.members.remove(NIMClient.getCurrentAccount());
        TeamServiceObserver.notifyRemove(team);
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> dismissTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return new InvocationFuture<>(TEAM_NOT_EXIST, null);
        }
        // the members hear of it before the team is gone
        notice(team, new DismissAttachment());
        synchronized (TEAMS) {
            TEAMS.remove(teamId);
        }
        TeamServiceObserver.notifyRemove(team);
        return new InvocationFuture<>(200, null);
    }

    private static void join(Team team, List<String> accounts) {
        ArrayList<String> joined = new ArrayList<>();
        for (String account : accounts) {
            if (!team.members.contains(account)) {
                team.members.add(account);
                joined.add(account);
            }
        }
        if (!joined.isEmpty()) {
            notice(team, new MemberChangeAttachment(NotificationType.TeamInvite, joined));
        }
    }

    /** The team notification, in the team's session of each member, from the logged-in account that acted. */
    private static void notice(Team team, NotificationAttachment attachment) {
        MsgService.receiveMessage(MessageBuilder.createCustomMessage(team.getId(), SessionTypeEnum.Team, null, attachment, null),
                NIMClient.getCurrentAccount());
    }
}
