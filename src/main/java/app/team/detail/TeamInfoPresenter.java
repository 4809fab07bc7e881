/*
 * Runs the team information drawer of a chat session. It binds the drawer's views, loads the team
 * and its members from the NIM team service, and routes taps to member profiles, the add and
 * remove contact screens, settings, leaving or dismissing the team, and switching notifications.
 * The constructor looks up views and attaches click handling, and loadTeamData then starts the
 * team search and member query and installs the adapter. Results come back through
 * TeamInfoCallback and FetchMembersCallback, which are both handed this presenter. The team field
 * is what the exit and notification actions read.
 */
package app.team.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemClickListener;
import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.message.adapter.SimpleUserAdapter;
import app.model.chat.TeamMemberItem;
import app.ui.chat.async.ResultCallback;
import app.ui.dialog3.DismissTeamDialog;
import app.user.login.UserUtils;
import app.util2.AppUtils;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.im.team.AddContactAct;
import com.braravel.potato.ui.activity.im.team.DeleteContactAct;
import com.braravel.potato.ui.activity.im.team.TeamSettingAct;
import com.braravel.potato.ui.activity.user.InfoMineAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TeamInfoPresenter implements View.OnClickListener, ItemClickListener<TeamMemberItem> {
    /**
     * Given to the dismiss dialog as its callback when the creator taps exit.
     */
    public final ResultCallback<Void> drawerListener;
    public final String sessionId;
    public final TextView tvTeamName;
    public final TextView tvMemberCount;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlMessageNotify;
    public final ImageView imgAddContacts;
    public final ImageView imgDeleteContacts;
    public final TextView tvExitGroup;
    public final ImageView imgHeader;
    public final ImageView imgSetting;
    /**
     * Read by the exit and notification handlers. While it is null, the creator check compares
     * against null and the notify tap always requests All.
     */
    public Team team;
    public DismissTeamDialog actionDialog;
    public DrawerLayout drawerLayout;
    public LoadingView baseImpl;
    /**
     * Null until loadTeamData creates it, and onItemClick throws an uninitialized-property
     * exception if it is still null.
     */
    public SimpleUserAdapter adapter;
    public final Context context;
    /**
     * Sent as the data extra to the add and delete contact screens. This class never assigns it,
     * so the extra is null unless another class sets it.
     */
    public ArrayList<NimUserInfo> selectedMembers;

    /**
     * Opens the tapped member's profile. The logged-in user's own row goes to InfoMineAct, and any
     * other row goes to ChatHelper.openInfo with that member's account.
     */
    @Override
    public void onItemClick(View view, BaseViewHolder<TeamMemberItem> holder) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(holder, "holder");
        BaseAdapter adapter = this.adapter;
        if (adapter != null) {
            TeamMemberItem memberItem = (TeamMemberItem) adapter.dataController.getItem(holder.getDataPosition());
            UserBean bean = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            // The comparison is null-safe, so a missing item and a missing login user compare
            // equal and open the own-profile screen.
            if (Intrinsics.areEqual(memberItem != null ? memberItem.account : null, bean != null ? bean.getImUserId() : null)) {
                context.startActivity(new Intent(BaseApplication.appContext, InfoMineAct.class));
            } else {
                ChatHelper.openInfo(recyclerView.getContext(), memberItem != null ? memberItem.account : null, baseImpl);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Looks up the drawer views from rootView and wires the five tappable ones to onClick.
     * sessionId may be null, unlike the other reference arguments.
     */
    public TeamInfoPresenter(Context mContext, String sessionId, RelativeLayout rootView, ResultCallback<Void> drawerListener, DrawerLayout drawerLayout, LoadingView baseImpl) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(drawerListener, "drawerListener");
        Intrinsics.checkNotNullParameter(drawerLayout, "drawerLayout");
        Intrinsics.checkNotNullParameter(baseImpl, "baseImpl");
        this.context = mContext;
        this.sessionId = sessionId;
        this.drawerListener = drawerListener;
        this.drawerLayout = drawerLayout;
        this.baseImpl = baseImpl;

        imgHeader = (ImageView) rootView.findViewById(R.id.imgHeader);
        imgSetting = (ImageView) rootView.findViewById(R.id.img_setting);
        ImageView view = (ImageView) rootView.findViewById(2131296797);
        tvTeamName = (TextView) rootView.findViewById(R.id.tv_team_name);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        imgAddContacts = (ImageView) rootView.findViewById(R.id.img_add_contacts);
        imgDeleteContacts = (ImageView) rootView.findViewById(R.id.img_delete_contacts);
        tvExitGroup = (TextView) rootView.findViewById(R.id.tv_exit_group);
        tvMemberCount = (TextView) rootView.findViewById(R.id.tv_member_count);
        rlMessageNotify = rootView.findViewById(R.id.rl_message_notify);

        // Taps from all five controls go through setSafeClickListener into onClick, which
        // dispatches on the view id.
        AppUtils.setSafeClickListener(imgAddContacts, this);
        AppUtils.setSafeClickListener(imgDeleteContacts, this);
        AppUtils.setSafeClickListener(tvExitGroup, this);
        AppUtils.setSafeClickListener(imgSetting, this);
        AppUtils.setSafeClickListener(rlMessageNotify, this);

        // The dismiss dialog is built once here and reused by each creator exit tap.
        this.actionDialog = new DismissTeamDialog(mContext);
    }

    /**
     * Must be called after construction to fill the drawer. The team search and member query
     * report back later through their callbacks, while the layout manager and adapter are
     * installed right away.
     */
    public final void loadTeamData(String sessionID) {
        Intrinsics.checkNotNullParameter(sessionID, "sessionID");
        TeamInfoCallback infoCallback = new TeamInfoCallback(this);
        NIMClient.getService(TeamService.class).searchTeam(sessionID).setCallback(infoCallback);
        // Each call creates a fresh adapter and registers this presenter again as its item
        // listener.
        this.adapter = new SimpleUserAdapter();
        this.adapter.itemClickListener = this;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.appContext));
        RecyclerView recyclerView1 = this.recyclerView;
        SimpleUserAdapter simpleUserAdapter2 = this.adapter;
        if (simpleUserAdapter2 != null) {
            recyclerView1.setAdapter(simpleUserAdapter2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Member results go to FetchMembersCallback, which is given this presenter so it can
        // update the drawer.
        FetchMembersCallback fetchMembersListener = new FetchMembersCallback(this);
        NIMClient.getService(TeamService.class).queryMemberList(sessionID)
                .setCallback((RequestCallback<List<TeamMember>>) (RequestCallback) fetchMembersListener);
    }

    @Override
    public void onClick(View view) {
        Team team1;

        // A null view gives a null id, which matches no branch, so the tap is ignored.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId.intValue() == R.id.img_add_contacts) {
            // The drawer is closed without animation before the next screen opens.
            if (drawerLayout.isDrawerOpen(5)) {
                drawerLayout.closeDrawer(5, false);
            }
            Intent intent = new Intent(BaseApplication.appContext, AddContactAct.class);
            // The session id is lower-cased before being passed on, so "ABC123" becomes "abc123".
            // A null session id is sent as a null extra.
            String lowerSessionId = null;
            if (sessionId != null) {
                lowerSessionId = sessionId.toLowerCase();
            }
            intent.putExtra("sessionID", lowerSessionId);
            intent.putExtra("data", selectedMembers);
            context.startActivity(intent);
        } else {
            if (viewId != null && viewId.intValue() == R.id.img_delete_contacts) {
                if (drawerLayout.isDrawerOpen(5)) {
                    drawerLayout.closeDrawer(5, false);
                }
                Intent intent = new Intent(BaseApplication.appContext, DeleteContactAct.class);
                String lowerSessionId = null;
                if (sessionId != null) {
                    lowerSessionId = sessionId.toLowerCase();
                }
                intent.putExtra("sessionID", lowerSessionId);
                intent.putExtra("data", selectedMembers);
                context.startActivity(intent);
            } else {
                if (viewId != null && viewId.intValue() == R.id.tv_exit_group) {
                    if (drawerLayout.isDrawerOpen(5)) {
                        drawerLayout.closeDrawer(5, false);
                    }

                    UserBean bean = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
                    // A missing login user gives a null id, which matches only a team whose
                    // creator is also null, such as when team itself is null.
                    final String userId = bean != null ? bean.getImUserId() : null;

                    team1 = this.team;

                    // Only the creator dismisses the team; other members just leave it
                    if (!Intrinsics.areEqual(team1 != null ? team1.getCreator() : null, userId)) {
                        QuietTeamCallback quietTeamListener = new QuietTeamCallback(this);
                        NIMClient.getService(TeamService.class).quitTeam(this.sessionId).setCallback(quietTeamListener);
                    } else if (this.actionDialog != null) {
                        DismissTeamDialog dismissTeamDialog = this.actionDialog;
                        String str = sessionId;
                        ResultCallback<Void> resultCallback = this.drawerListener;
                        Intrinsics.checkNotNullParameter(resultCallback, "drawerListener");
                        dismissTeamDialog.show();
                        dismissTeamDialog.teamId = str;
                        dismissTeamDialog.callback = resultCallback;
                    }
                } else if (viewId != null && viewId.intValue() == R.id.img_setting) {
                    // Unlike the contact screens, the settings screen opens first and the drawer
                    // closes afterwards, and no member list is passed.
                    Intent intent = new Intent(BaseApplication.appContext, TeamSettingAct.class);
                    String lowerSessionId = null;
                    if (sessionId != null) {
                        lowerSessionId = sessionId.toLowerCase();
                    }
                    intent.putExtra("sessionID", lowerSessionId);
                    context.startActivity(intent);

                    if (this.drawerLayout.isDrawerOpen(5)) {
                        this.drawerLayout.closeDrawer(5, false);
                    }
                } else if (viewId != null && viewId.intValue() == R.id.rl_message_notify) {
                    team1 = this.team;

                    // The tap toggles. A team set to All is muted, and any other type, including a
                    // null team, is set back to All, each with its own result callback.
                    if ((team1 != null ? team1.getMessageNotifyType() : null) == TeamMessageNotifyTypeEnum.All) {
                        NIMClient.getService(TeamService.class).muteTeam(this.sessionId, TeamMessageNotifyTypeEnum.Mute).setCallback(new MuteCallback(this));
                    } else {
                        NIMClient.getService(TeamService.class).muteTeam(this.sessionId, TeamMessageNotifyTypeEnum.All).setCallback(new NotifyCloseCallback(this));
                    }
                }
            }
        }
    }
}
