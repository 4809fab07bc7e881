/*
 * Bridges the server-side join request to the chat SDK. After the HTTP call succeeds, it asks
 * NIMClient's TeamService to apply to join the team with the stored reason, and NearbyTeamAct
 * receives the SDK's result.
 */
package com.braravel.potato.ui.activity.userother;

import com.braravel.potato.mvp.mode.user.NewTeamMode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.net.callback.BaseHttpCallback;

public final class JoinTeamCallback extends BaseHttpCallback<String> {
    @Nullable
    public final NewTeamMode mode;
    @NotNull
    public final String content;
    @NotNull
    public final NearbyTeamAct activity;

    @Override
    public void onSuccessData(@NotNull String data, int code) {
        // The tid is taken from the stored mode, not from the response data; a null mode passes a
        // null tid to applyJoinTeam.
        String tid = mode != null ? mode.getTid() : null;
        NIMClient.getService(TeamService.class)
                .applyJoinTeam(tid, content)
                .setCallback(activity);
    }
    public JoinTeamCallback(@Nullable NewTeamMode mode, @NotNull String content, @NotNull NearbyTeamAct activity) {
        super(null, 0, null, 7);
        this.mode = mode;
        this.content = content;
        this.activity = activity;

    }


}
