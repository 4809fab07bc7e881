package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for NIM's Team (the NetEase NIM SDK is not served). TeamService of this stand-in keeps
 * one object per team and changes its fields, members and notify settings in place; what depends
 * on who asks is answered for the logged-in account.
 */
public class Team implements Serializable {
    private final String id;
    private final String creator;
    /** The fields that createTeam and updateTeam set. */
    public final Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
    /** Member accounts, the creator first. */
    public final List<String> members = new CopyOnWriteArrayList<>();
    /** Members who changed how the team's messages notify them. */
    public final Map<String, TeamMessageNotifyTypeEnum> notifyTypes = new HashMap<>();
    /** Members' nicknames in the team, set by updateMemberNick. */
    public final Map<String, String> nicks = new HashMap<>();

    public Team(String id, String creator) {
        this.id = id;
        this.creator = creator;
    }

    public String getId() {
        return id;
    }

    public String getCreator() {
        return creator;
    }

    public String getName() {
        return (String) fields.get(TeamFieldEnum.Name);
    }

    public String getIcon() {
        return (String) fields.get(TeamFieldEnum.ICON);
    }

    public String getIntroduce() {
        return (String) fields.get(TeamFieldEnum.Introduce);
    }

    public String getAnnouncement() {
        return (String) fields.get(TeamFieldEnum.Announcement);
    }

    /** A team made without a verify type asks for applications to be approved. */
    public VerifyTypeEnum getVerifyType() {
        Serializable type = fields.get(TeamFieldEnum.VerifyType);
        return type != null ? (VerifyTypeEnum) type : VerifyTypeEnum.Apply;
    }

    public int getMemberCount() {
        return members.size();
    }

    public boolean isMyTeam() {
        return members.contains(NIMClient.getCurrentAccount());
    }

    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        TeamMessageNotifyTypeEnum type = notifyTypes.get(NIMClient.getCurrentAccount());
        return type != null ? type : TeamMessageNotifyTypeEnum.All;
    }
}
