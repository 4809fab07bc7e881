package com.braravel.potato.ui.activity.im.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.observer.BaseActivity;
import app.ui.team.callback.TeamGroupNameCallback;
import app.ui.team.callback.TeamNameCallback;
import app.ui.team.callback.TeamNameLengthWatcher;
import app.user.login.UserUtils;
import app.util2.AppUtils;

/**
 * Changes a name in a team: with extra "1" = "1" the team's name (the creator's screen), otherwise
 * the user's own nickname in the team. "data" is the current name and "sessionID" the team.
 */
public final class UpdateNameInTeamAct extends BaseActivity implements View.OnClickListener {
    public final Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public String sessionId;
    public boolean teamName;

    @Override
    public void initView() {
        sessionId = getIntent().getStringExtra("sessionID");
        teamName = "1".equals(getIntent().getStringExtra("1"));
        setContentLayout(R.layout.activity_update_name_in_team);
        setTitleLayout(R.layout.view_title_team_manager);
        ((TextView) _$_findCachedViewById(R.id.team_id)).setText(teamName ? "群名称" : "我在本群的昵称");
        ((TextView) _$_findCachedViewById(R.id.tvUpdate)).setText("保存");
        EditText nameEdit = (EditText) _$_findCachedViewById(R.id.etUpdateName);
        // The watcher comes after the prefill, so a current name over 20 characters stays whole
        // until it is edited.
        nameEdit.setText(getIntent().getStringExtra("data"));
        nameEdit.addTextChangedListener(new TeamNameLengthWatcher(this));
        setGoBackView(_$_findCachedViewById(R.id.close_act_button));
        AppUtils.setSafeClickListener(_$_findCachedViewById(R.id.tvUpdate), this);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void onClick(View view) {
        String name = ((EditText) _$_findCachedViewById(R.id.etUpdateName)).getText().toString();
        TeamService teamService = NIMClient.getService(TeamService.class);
        // The result callbacks toast, close this screen on success and tell the team screen.
        if (teamName) {
            teamService.updateTeam(sessionId, TeamFieldEnum.Name, name).setCallback(new TeamGroupNameCallback(this, name));
        } else {
            UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
            String account = loginUser != null ? loginUser.getImUserId() : null;
            teamService.updateMemberNick(sessionId, account, name).setCallback(new TeamNameCallback(this));
        }
    }

    public View _$_findCachedViewById(int id) {
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                _$_findViewCache.put(id, view);
            }
        }
        return view;
    }
}
