/*
 * Delivers a submitted team's name, notice, stadium id, type and NewTeamMode together.
 */
package app.ui.callback;

import com.braravel.potato.mvp.mode.user.NewTeamMode;

/**
 * description：创建团队回调
 */
public interface TeamCreateCallback {

    void onTeamSubmitted(String name, String notice, Integer stadiumId, int teamType, NewTeamMode mode);
}
