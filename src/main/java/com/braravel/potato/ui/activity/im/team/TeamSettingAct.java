/*
 * A settings screen for one team chat, driven by the team id read from the "sessionID" intent
 * extra. Team data is loaded asynchronously through the NIM TeamService whenever onEvent receives
 * an ErrorInfo with code 26 or 27, which initView triggers directly and each successful switch
 * change triggers again by posting code 26. The loaded Team is kept in a field that the switch and
 * click handlers read, so handlers that need it reload instead when it is still null. Switches
 * change the mute mode and the join verification type. Row clicks open the rename, nickname,
 * report and announcement screens, or quit or dismiss the team, with creator-only actions gated by
 * comparing the team creator with the logged-in user's IM id.
 */
package com.braravel.potato.ui.activity.im.team;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.report.ReportSingleAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.suke.widget.SwitchButton;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseApplication;
import app.util2.AppUtils;
import app.util2.ToastRunnable;
import app.util.text.AppHelpers;
import app.user.login.UserUtils;
import app.model.event.ErrorInfo;
import app.net.ApiClient;
import app.ui.observer.BaseActivity;
import app.ui.team.callback.TeamInviteModeCallback;
import app.ui.team.callback.TeamQuitCallback;
import app.ui.team.callback.TeamQuitChatCallback;
import app.ui.dialog3.DismissTeamDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

public final class TeamSettingAct extends BaseActivity implements SwitchButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Null until the first successful searchTeam callback assigns it; it is replaced on every
     * reload and read by both the switch handler and the click handler.
     */
    public Team team;
    /**
     * Built once in initView; only the creator's exit path shows it.
     */
    public DismissTeamDialog drawer;
    /**
     * Team id for every TeamService call, taken from the "sessionID" extra; if the extra is
     * missing it stays null and refreshTeamInfo loads nothing.
     */
    public String sessionId;
    /**
     * View cache keyed by resource id, filled lazily by _$_findCachedViewById.
     */
    public Map<Integer, View> cachedViews;



    /**
     * The title container is used as the status bar view, so it is only non-null after initView
     * has called setTitleLayout.
     */
    @Override
    public View statusBarView() {
        return getTitleView();
    }

    /**
     * The cache exists before initView, so lookups never meet a null map.
     */
    public TeamSettingAct() {
        cachedViews = new LinkedHashMap<Integer, View>();
    }


    /**
     * onEvent only receives posted ErrorInfo events while this activity is registered on the
     * default EventBus; returning true requests that registration.
     */
    @Override
    public boolean registerEventBus() {
        return true;
    }

    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    /**
     * On a miss the view comes from findViewById and is stored only when found, so a view that is
     * absent is looked up again on every call. On a hit the stored view is returned even if the
     * layout has been replaced since.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = cachedViews;
        View cached = cache.get(id);
        View view;
        if (cached == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        } else {
            view = cached;
        }

        return view;
    }

    /**
     * The steps run in a fixed order: layouts first, then view lookups, then sessionId, then
     * listeners, and refreshTeamInfo last, because it needs both sessionId and the views.
     */
    @Override
    public void initView() {
        setTitleLayout(2131493191);

        FrameLayout titleView = getTitleView();
        TextView title = titleView != null ? (TextView) titleView.findViewById(R.id.tvTitle) : null;
        if (title != null) {
            title.setText(getResources().getString(2131820559));
        }
        // The content layout must be set before the cached lookups below; otherwise the lookups
        // return null and the casts or null checks that follow throw.
        setContentLayout(2131492948);

        // Both the title view and the content views are lookups on this activity, so the close
        // button can come from either layout.
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));

        // This must happen before refreshTeamInfo, which reads sessionId to choose the team to
        // load.
        this.sessionId = getIntent().getStringExtra("sessionID");

        // Both switches share this activity as listener, and onCheckedChanged tells them apart by
        // view id.
        TeamSettingAct listener = this;
        ((SwitchButton) _$_findCachedViewById(R.id.swTeamMute)).setOnCheckedChangeListener(this);
        ((SwitchButton) _$_findCachedViewById(R.id.swTeamInvited)).setOnCheckedChangeListener(listener);
        RelativeLayout layout = (RelativeLayout) _$_findCachedViewById(R.id.rlTeamSetting);
        // checkNotNullExpressionValue throws a NullPointerException naming the view if the layout
        // lacks this row, so a missing row fails here at startup rather than on click.
        Intrinsics.checkNotNullExpressionValue(layout, "rlTeamSetting");
        AppUtils.setSafeClickListener(layout, listener);
        layout = (RelativeLayout) _$_findCachedViewById(R.id.rlMyTeamNickname);
        Intrinsics.checkNotNullExpressionValue(layout, "rlMyTeamNickname");
        AppUtils.setSafeClickListener(layout, listener);
        layout = (RelativeLayout) _$_findCachedViewById(R.id.rlTeamAccusation);
        Intrinsics.checkNotNullExpressionValue(layout, "rlTeamAccusation");
        AppUtils.setSafeClickListener(layout, listener);
        TextView exitView = (TextView) _$_findCachedViewById(R.id.tvExitTeam);
        Intrinsics.checkNotNullExpressionValue(exitView, "tvExitTeam");
        AppUtils.setSafeClickListener(exitView, listener);
        layout = (RelativeLayout) _$_findCachedViewById(R.id.rlTeamAnnouncement);
        Intrinsics.checkNotNullExpressionValue(layout, "rlTeamAnnouncement");
        AppUtils.setSafeClickListener(layout, listener);


        // The dialog is given this activity at construction and gets the team id and callback only
        // when it is shown.
        this.drawer = new DismissTeamDialog(listener);

        // This runs the first load synchronously through onEvent's code path.
        this.refreshTeamInfo();
    }

    /**
     * This calls onEvent directly rather than posting to EventBus, so only this activity reloads,
     * on the caller's thread.
     */
    public final void refreshTeamInfo() {
        this.onEvent(new ErrorInfo(26));
    }

    /**
     * The mute switch is handled first and the invite switch second; any other id does nothing.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        Integer viewId = view.getId();
        // A null or other id falls through to the invite-switch check; only an exact swTeamMute id
        // reaches the mute branch at the end.
        if ((viewId == null || viewId.intValue() != R.id.swTeamMute)) {
            if (viewId != null && viewId.intValue() == R.id.swTeamInvited) {
                Log.e("tag", "isChecked:" + isChecked);
                // Without a loaded team no update is sent. The team is reloaded instead, which
                // resets the switch from server state once searchTeam succeeds.
                if (this.team != null) {
                    String sessionId;
                    TeamFieldEnum field;
                    VerifyTypeEnum value;
                    RequestCallback<Void> callback;
                    // Checked maps to VerifyTypeEnum.Apply and unchecked to Free; the two branches
                    // differ only in that value and in their success handling.
                    if (isChecked) {
                        sessionId = this.sessionId;
                        field = TeamFieldEnum.VerifyType;
                        value = VerifyTypeEnum.Apply;
                        callback = new RequestCallback<Void>() {
                            @Override
                            public void onException(Throwable exception) {
                                TeamSettingAct act = TeamSettingAct.this;
                                // The message is a non-empty literal, so this check always passes
                                // and the message is always posted to the main looper.
                                if (act != null && !TextUtils.isEmpty("修改邀请方式失异常")) {
                                    AppHelpers.postTeamTask(act, "修改邀请方式失异常", 0, new Handler(Looper.getMainLooper()));
                                }

                            }

                            @Override
                            public void onFailed(int code) {
                                TeamSettingAct act = TeamSettingAct.this;
                                if (act != null && !TextUtils.isEmpty("修改邀请方式失败")) {
                                    AppHelpers.postTeamTask(act, "修改邀请方式失败", 0, new Handler(Looper.getMainLooper()));
                                }

                            }

                            @Override
                            public void onSuccess(Void aVoid) {
                                // In this branch success posts no message. It reloads through
                                // event 26, then sends dnd 1 to the server.
                                AppHelpers.postCustomEvent(26, EventBus.getDefault());
                                TeamSettingAct act = TeamSettingAct.this;
                                Team team = act.team;
                                // isChecked is captured from the enclosing call, so here it is
                                // always true and dnd is 1. team.getId() is read when the callback
                                // runs, not when the switch changed.
                                TeamSettingAct.modifyApplyJoin(act, isChecked ? 1 : 0, team != null ? team.getId() : null);
                            }
                        };
                        // The result arrives later through the callback; the switch keeps its new
                        // state meanwhile, whether or not the update succeeds.
                        NIMClient.getService(TeamService.class).updateTeam(sessionId, field, value).setCallback(callback);
                    } else {
                        sessionId = this.sessionId;
                        field = TeamFieldEnum.VerifyType;
                        value = VerifyTypeEnum.Free;
                        callback = new RequestCallback<Void>() {
                            @Override
                            public void onException(Throwable exception) {
                                TeamSettingAct act = TeamSettingAct.this;
                                if (act != null && !TextUtils.isEmpty("修改邀请方式失异常")) {
                                    AppHelpers.postTeamTask(act, "修改邀请方式失异常", 0, new Handler(Looper.getMainLooper()));
                                }

                            }

                            @Override
                            public void onFailed(int code) {
                                TeamSettingAct act = TeamSettingAct.this;
                                if (act != null && !TextUtils.isEmpty("修改邀请方式失败")) {
                                    AppHelpers.postTeamTask(act, "修改邀请方式失败", 0, new Handler(Looper.getMainLooper()));
                                }

                            }

                            @Override
                            public void onSuccess(Void aVoid) {
                                TeamSettingAct act = TeamSettingAct.this;
                                if (act != null && !TextUtils.isEmpty("修改邀请方式成功")) {
                                    AppHelpers.postTeamTask(act, "修改邀请方式成功", 0, new Handler(Looper.getMainLooper()));
                                }

                                AppHelpers.postCustomEvent(26, EventBus.getDefault());
                                TeamSettingAct settingAct = TeamSettingAct.this;
                                Team team = settingAct.team;
                                TeamSettingAct.modifyApplyJoin(settingAct, isChecked ? 1 : 0, team != null ? team.getId() : null);
                            }
                        };
                        NIMClient.getService(TeamService.class).updateTeam(sessionId, field, value).setCallback(callback);
                    }
                } else {
                    // The invite switch was toggled before the team loaded, so the team is loaded
                    // instead of updated.
                    this.refreshTeamInfo();
                }
            }
        } else if (this.team != null) {
            String sessionId;
            TeamMessageNotifyTypeEnum notifyType;
            RequestCallback<Void> callback;
            if (isChecked) {
                sessionId = this.sessionId;
                // Checked maps to TeamMessageNotifyTypeEnum.Mute and unchecked to All, the same
                // values that onEvent compares against when it sets the switch.
                notifyType = TeamMessageNotifyTypeEnum.Mute;
                callback = new RequestCallback<Void>() {
                    @Override
                    public void onException(Throwable exception) {
                        TeamSettingAct act = TeamSettingAct.this;
                        if (act != null && !TextUtils.isEmpty("关闭群消息提醒异常")) {
                            AppHelpers.postTeamTask(act, "关闭群消息提醒异常", 0, new Handler(Looper.getMainLooper()));
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        TeamSettingAct act = TeamSettingAct.this;
                        if (act != null && !TextUtils.isEmpty("关闭群消息提醒失败")) {
                            AppHelpers.postTeamTask(act, "关闭群消息提醒失败", 0, new Handler(Looper.getMainLooper()));
                        }

                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        TeamSettingAct act = TeamSettingAct.this;
                        if (act != null && !TextUtils.isEmpty("关闭群消息提醒成功")) {
                            AppHelpers.postTeamTask(act, "关闭群消息提醒成功", 0, new Handler(Looper.getMainLooper()));
                        }

                        // Posting 26 reaches onEvent on the main thread and reloads both the team
                        // and the member list.
                        AppHelpers.postCustomEvent(26, EventBus.getDefault());
                    }
                };
                // muteTeam changes the notify type for the current user on this team; nothing is
                // sent to the app server, unlike the invite switch.
                NIMClient.getService(TeamService.class).muteTeam(sessionId, notifyType).setCallback(callback);
            } else {
                // This is the unmute path: it mirrors the mute branch with All as the notify type.
                sessionId = this.sessionId;
                notifyType = TeamMessageNotifyTypeEnum.All;
                callback = new RequestCallback<Void>() {
                    @Override
                    public void onException(Throwable exception) {
                        TeamSettingAct act = TeamSettingAct.this;
                        if (act != null && !TextUtils.isEmpty("打开群消息提醒异常")) {
                            AppHelpers.postTeamTask(act, "打开群消息提醒异常", 0, new Handler(Looper.getMainLooper()));
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        TeamSettingAct act = TeamSettingAct.this;
                        if (act != null && !TextUtils.isEmpty("打开群消息提醒失败")) {
                            AppHelpers.postTeamTask(act, "打开群消息提醒失败", 0, new Handler(Looper.getMainLooper()));
                        }

                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        TeamSettingAct act = TeamSettingAct.this;
                        if (act != null && !TextUtils.isEmpty("打开群消息提醒成功")) {
                            AppHelpers.postTeamTask(act, "打开群消息提醒成功", 0, new Handler(Looper.getMainLooper()));
                        }

                        AppHelpers.postCustomEvent(26, EventBus.getDefault());
                    }
                };
                NIMClient.getService(TeamService.class).muteTeam(sessionId, notifyType).setCallback(callback);
            }
        } else {
            this.refreshTeamInfo();
        }

    }

    /**
     * Each branch matches one view id; an id that matches none, or a null view, does nothing.
     */
    @Override
    public void onClick(View v) {
        // A null view yields a null id, which matches no branch.
        Integer viewId = v != null ? v.getId() : null;


        if (viewId != null && viewId.intValue() == R.id.rlTeamSetting) {
            UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
            String imUserId = loginUser != null ? loginUser.getImUserId() : null;
            Team team = this.team;
            String creator = team != null ? team.getCreator() : null;

            // Intrinsics.areEqual is null-safe. If the team is not loaded, creator is null and a
            // signed-in user does not match, so the permission message is shown. If both creator
            // and user id are null, they match.
            if (Intrinsics.areEqual(creator, imUserId)) {
                // The name passed on is the text last displayed by onEvent, not a fresh value from
                // the server.
                String teamName = ((TextView) _$_findCachedViewById(R.id.tvTeamName)).getText().toString();
                String sessionId = this.sessionId;
                if (sessionId != null) {
                    Intent intent = new Intent(this, UpdateNameInTeamAct.class);
                    // toLowerCase uses the default locale; the lowered id is what the next screen
                    // receives.
                    String lowerSessionId = sessionId.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerSessionId, "this as java.lang.String).toLowerCase()");
                    intent.putExtra("sessionID", lowerSessionId);
                    // The same activity serves team rename and nickname edit; extra "1" is "1"
                    // here and "2" in the nickname branch.
                    intent.putExtra("1", "1");
                    intent.putExtra("data", teamName);
                    this.startActivity(intent);
                }
            } else if (!TextUtils.isEmpty("非群主无此操作权限")) {
                Handler handler = new Handler(Looper.getMainLooper());
                ToastRunnable toast = new ToastRunnable(this, "非群主无此操作权限", 0);
                handler.post(toast);
            }
        } else if (viewId != null && viewId.intValue() == R.id.rlMyTeamNickname) {
            // Any member may edit their own nickname, so there is no creator check here. The
            // current value is the text onEvent's member query filled in.
            String text = ((TextView) _$_findCachedViewById(R.id.tvMyTeamNickname)).getText().toString();
            String sessionId = this.sessionId;
            if (sessionId != null) {
                Intent intent = new Intent(this, UpdateNameInTeamAct.class);
                String lowerSessionId = sessionId.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerSessionId, "this as java.lang.String).toLowerCase()");
                intent.putExtra("sessionID", lowerSessionId);
                intent.putExtra("1", "2");
                intent.putExtra("data", text);
                this.startActivity(intent);
            }
        } else if (viewId != null && viewId.intValue() == R.id.rlTeamAccusation) {
            // The team id is parsed as a long for the report screen; Long.parseLong throws
            // NumberFormatException if the id is not decimal digits.
            Long reportId = null;
            Team team = this.team;
            if (team != null) {
                String teamId = team.getId();
                if (teamId != null) {
                    reportId = Long.parseLong(teamId);
                }
            }
            // If the team has not loaded yet, reportId is still null and the team is reloaded
            // instead.
            if (reportId == null) {
                // With no loaded team there is no id to report, so the team is reloaded and the
                // click is dropped.
                this.refreshTeamInfo();
                return;
            }
            // Unboxing is safe here because the null case returned above.
            long localUid = reportId;

            Intent reportIntent = new Intent(this, ReportSingleAct.class);
            reportIntent.putExtra("ID", localUid);
            // The report type is passed as the literal 4L, as the report screen expects.
            reportIntent.putExtra("TYPE", 4L);
            this.startActivity(reportIntent);
        } else if (viewId != null && viewId.intValue() == R.id.tvExitTeam) {
            // The login user comes from the application context here, while the other branches
            // pass this activity.
            UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            String imUserId = loginUser != null ? loginUser.getImUserId() : null;
            Team team = this.team;
            String creator = team != null ? team.getCreator() : null;

            // The creator gets the dismiss dialog; any other member quits at once without a
            // dialog.
            if (Intrinsics.areEqual(creator, imUserId)) {
                DismissTeamDialog dialog = this.drawer;
                if (dialog != null) {
                    String teamId = this.sessionId;
                    TeamQuitChatCallback drawerListener = new TeamQuitChatCallback(this);
                    Intrinsics.checkNotNullParameter(drawerListener, "drawerListener");
                    // teamId and callback are set just after show, so they must not be needed
                    // while the dialog is being shown, only later.
                    dialog.show();
                    dialog.teamId = teamId;
                    dialog.callback = drawerListener;
                }
            } else {
                String teamId = this.sessionId;
                TeamQuitCallback callback = new TeamQuitCallback(this);
                Intrinsics.checkNotNullParameter(callback, "callback");
                // quitTeam's result goes to TeamQuitCallback, bound to this activity; the raw cast
                // fits it to the SDK's generic callback type.
                NIMClient.getService(TeamService.class).quitTeam(teamId).setCallback((RequestCallback) callback);
            }
        } else if (viewId != null && viewId.intValue() == R.id.rlTeamAnnouncement) {
            UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
            String imUserId = loginUser != null ? loginUser.getImUserId() : null;
            Team team = this.team;
            String creator = team != null ? team.getCreator() : null;

            // Only the creator may open the announcement editor; others get the same permission
            // message as for renaming.
            if (Intrinsics.areEqual(creator, imUserId)) {
                String teamId = this.sessionId;
                Team currentTeam = this.team;
                String announcement = currentTeam != null ? currentTeam.getAnnouncement() : null;

                // The intent is built from the application context but started from this activity,
                // so no new-task flag is needed.
                Intent intent = new Intent(BaseApplication.appContext, TeamAnnouncementAct.class);
                String lowerSessionId = null;
                // A null sessionId leaves the extra null rather than skipping the launch, unlike
                // the rename and nickname branches.
                if (teamId != null) {
                    lowerSessionId = teamId.toLowerCase();
                }

                intent.putExtra("sessionID", lowerSessionId);
                intent.putExtra("data", announcement);

                this.startActivity(intent);

            } else if (!TextUtils.isEmpty("非群主无此操作权限")) {
                Handler handler = new Handler(Looper.getMainLooper());
                ToastRunnable toast = new ToastRunnable(this, "非群主无此操作权限", 0);
                handler.post(toast);
            }
        }

    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 网易云信 SDK <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEvent(ErrorInfo data) {
        // Event codes other than 26 and 27 are ignored. The team query and the member query run
        // independently, so either callback may finish first.
        Intrinsics.checkNotNullParameter(data, "data");
        // The event reuses ErrorInfo.errorCode as its event id.
        int eventId = data.errorCode;
        if (eventId == 26 || eventId == 27) {
            String sessionId = this.sessionId;
            if (sessionId != null) {
                String teamId = sessionId;
                RequestCallback<Team> teamCallback = new RequestCallback<Team>() {
                    // Errors and failures are ignored, so the screen and the team field keep their
                    // previous values.
                    @Override
                    public void onException(Throwable exception) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onSuccess(Team team) {
                        // checkNotNull throws if the SDK reports success with a null team.
                        Intrinsics.checkNotNull(team);
                        // The field is set before the views, so handlers running after this
                        // callback see the new team.
                        TeamSettingAct.this.team = team;
                        ((TextView) TeamSettingAct.this._$_findCachedViewById(R.id.tvTeamName)).setText(team.getName());
                        ((TextView) TeamSettingAct.this._$_findCachedViewById(R.id.tvaAnnouncement)).setText(team.getAnnouncement());
                        ((SwitchButton) TeamSettingAct.this._$_findCachedViewById(R.id.swTeamMute)).setChecked(team.getMessageNotifyType() ==
                                TeamMessageNotifyTypeEnum.Mute);
                        ((SwitchButton) TeamSettingAct.this._$_findCachedViewById(R.id.swTeamInvited)).setChecked(team.getVerifyType() ==
                                VerifyTypeEnum.Apply);
                        // Only the creator sees the invite-confirmation row and its tip; everyone
                        // else has them set to GONE.
                        UserBean loginUser = UserUtils.Companion.getUserUtils(TeamSettingAct.this).getLoginUser();
                        String imUserId;
                        if (loginUser != null) {
                            imUserId = loginUser.getImUserId();
                        } else {
                            imUserId = null;
                        }
                        if (Intrinsics.areEqual(team.getCreator(), imUserId)) {
                            ((RelativeLayout)TeamSettingAct.this._$_findCachedViewById(R.id.rlTeamInvitedConfirm)).setVisibility(View.VISIBLE);
                            ((TextView)TeamSettingAct.this._$_findCachedViewById(R.id.tvTeamInvitedTips)).setVisibility(View.VISIBLE);
                        } else {
                            ((RelativeLayout)TeamSettingAct.this._$_findCachedViewById(R.id.rlTeamInvitedConfirm)).setVisibility(View.GONE);
                            ((TextView)TeamSettingAct.this._$_findCachedViewById(R.id.tvTeamInvitedTips)).setVisibility(View.GONE);
                        }
                    }
                };
                Intrinsics.checkNotNullParameter(teamId, "teamId");
                Intrinsics.checkNotNullParameter(teamCallback, "callback");
                // searchTeam fetches the team by id; its callback updates the name, announcement
                // and both switches from server state.
                NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(teamCallback);
            }

            // sessionId is read again into the same local, as the first block did.
            if ((sessionId = this.sessionId) != null) {
                String teamId = sessionId;
                // Member-list errors are ignored too, which leaves the nickname text unchanged.
                RequestCallback<List<TeamMember>> membersCallback = new RequestCallback<List<TeamMember>>() {

                    @Override
                    public void onException(Throwable exception) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onSuccess(List<TeamMember> teamMembers) {
                        Intrinsics.checkNotNullParameter(teamMembers, "teamMembers");
                        // Matching is by account against the login user's IM id turned into a
                        // string. The loop stops at the first match; with no match the nickname
                        // text keeps its old value.
                        for (TeamMember teamMember : teamMembers) {
                            String account = teamMember.getAccount();
                            // The login user is fetched anew for each member rather than once
                            // before the loop.
                            UserBean loginUser = UserUtils.Companion.getUserUtils(TeamSettingAct.this).getLoginUser();
                            // A missing login user is compared as the text "null"
                            if (Intrinsics.areEqual(account, String.valueOf(loginUser != null ? loginUser.getImUserId() : null))) {
                                ((TextView) TeamSettingAct.this._$_findCachedViewById(R.id.tvMyTeamNickname))
                                        .setText(teamMember.getTeamNick());
                                break;
                            }
                        }
                    }
                };
                Intrinsics.checkNotNullParameter(teamId, "teamId");
                Intrinsics.checkNotNullParameter(membersCallback, "callback");
                // queryMemberList returns the members the callback scans for the current user's
                // nickname.
                NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(membersCallback);
            }
        }
    }

   // Sends the team's changed join setting to the server
   public static final void modifyApplyJoin(TeamSettingAct act, int dnd, String tid) {

       // Callers pass dnd 1 after switching to Apply and 0 after Free. tid is the loaded team's id
       // and is null if no team is set when the callback runs.
       JSONObject jsonParam = new JSONObject();
       jsonParam.put("dnd", dnd);
       jsonParam.put("tid", tid);

       // The request goes through ApiClient's PUT with the JSON body. Its result is handled by a
       // TeamInviteModeCallback bound to this activity, not here.
       ApiClient.instance.put("https://image.example/potato/team/modifyApplyjoin", jsonParam, new TeamInviteModeCallback(act));
    }

}
