/*
 * Delivers a loaded List of NewTeamMode entries to the implementer.
 */
package app.ui.callback.user;

import com.braravel.potato.mvp.mode.user.NewTeamMode;

import java.util.List;

/**
 * description：列表回调
 */
public interface TeamListCallback {

    void onTeamListLoaded(List<NewTeamMode> list);
}
