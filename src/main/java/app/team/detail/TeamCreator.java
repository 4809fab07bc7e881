/*
 * Creates a team in two steps. The NIM team service creates it first, then the new team id,
 * members, city, coordinates and name are posted to the app server. createTeam2 starts the NIM
 * call, and its success callback calls createTeam3, whose CreateTeamCallback reports the combined
 * result to createListener. NIM failures and exceptions go straight to the listener, so the server
 * request is sent only after NIM succeeds.
 */
package app.team.detail;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import app.base.web.callback.LoadingView;
import com.amap.api.location.AMapLocation;
import app.net.ApiClient;
import app.ui.chat.async.ListCallback;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TeamCreator {
    /**
     * Gets NIM failures and exceptions directly from createTeam2, and the final success later
     * through CreateTeamCallback.
     */
    public ListCallback<CreateTeamResult> createListener;
    public LoadingView baseImpl;

    public TeamCreator(ListCallback<CreateTeamResult> selectContactListener, LoadingView baseImpl) {
        Intrinsics.checkNotNullParameter(selectContactListener, "selectContactListener");
        Intrinsics.checkNotNullParameter(baseImpl, "baseImpl");
        this.createListener = selectContactListener;
        this.baseImpl = baseImpl;
    }

    /**
     * cityItem may be null, while fields, type, postscript, members and name are checked non-null.
     * members, cityItem and name are captured for the second step, which runs inside the NIM
     * success callback.
     */
    public final void createTeam2(Map<TeamFieldEnum, ? extends Serializable> fields, TeamTypeEnum type, String postscript, List<String> members, final AMapLocation cityItem, final String name) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(postscript, "postscript");
        Intrinsics.checkNotNullParameter(members, "members");
        Intrinsics.checkNotNullParameter(name, "name");
        NIMClient.getService(TeamService.class).createTeam((Map<TeamFieldEnum, Serializable>) fields, type, postscript, members).setCallback(new RequestCallback() {
            @Override
            public void onException(Throwable th) {
                TeamCreator.this.createListener.onException(th);
            }

            @Override
            public void onFailed(int i) {
                TeamCreator.this.createListener.onFailed(i);
            }

            @Override
            public void onSuccess(Object obj) {
                CreateTeamResult createTeamResult = (CreateTeamResult) obj;
                TeamCreator.this.createTeam3(members, cityItem, name, createTeamResult);
            }
        });
    }

    // Registers the newly created NIM team with the app server
    private final void createTeam3(List<String> members, AMapLocation cityItem, String name, final CreateTeamResult createTeamResult) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberList", (Object) members);
        Team team;
        // tid stays null when the result or its team is missing, and the server request is still
        // sent.
        jsonObject.put("tid", (Object) (createTeamResult != null && (team = createTeamResult.getTeam()) != null ? team.getId() : null));
        jsonObject.put("city", (Object) (cityItem != null ? cityItem.getCity() : null));
        // String.valueOf on a null Double gives the text "null", so without a location lat and lon
        // are sent as that string. A latitude of 30.5 is sent as "30.5".
        jsonObject.put("lat", (Object) String.valueOf(cityItem != null ? Double.valueOf(cityItem.getLatitude()) : null));
        jsonObject.put("lon", (Object) String.valueOf(cityItem != null ? Double.valueOf(cityItem.getLongitude()) : null));
        jsonObject.put("name", (Object) name);
        ApiClient apiClient = ApiClient.instance;
        // The LoadingView from the constructor is reused for this request. The CreateTeamResult
        // travels inside the callback so the listener receives both results together.
        ApiClient.postDefaults$default(apiClient, "https://image.example/potato/team/create", jsonObject, null, new CreateTeamCallback(this, createTeamResult, this.baseImpl), false, 16);
    }
}
