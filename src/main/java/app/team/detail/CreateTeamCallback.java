/*
 * Passes the app server's reply to a team-registration request on to the creator's listener. It
 * pairs the reply string with the NIM creation result captured when the callback was built.
 */
package app.team.detail;

import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;


public final class CreateTeamCallback extends BaseHttpCallback<String> {
    public final CreateTeamResult createResult;
    public final TeamCreator creator;

    @Override
    public void onSuccessData(String obj, int i) {
        // The listener gets the NIM result, the server's string and the int the base class
        // supplied.
        this.creator.createListener.onSuccess(this.createResult, (String) obj, i);
    }

    public CreateTeamCallback(TeamCreator teamCreator, CreateTeamResult createTeamResult, LoadingView loadingView) {
        super(loadingView, 0, null, 6);
        this.creator = teamCreator;
        this.createResult = createTeamResult;
    }
}
