/*
 * Lets the user pick friends from a list and create a team chat with them. The picks live in
 * selectedUsers, a SparseArray keyed by list position that the adapter also reads. onResume calls
 * getData, which either asks ChatHelper to load friends or goes straight to onEvent(ErrorInfo)
 * with code 22; that handler sorts the cached list, re-keys the picks and fills the adapter. The
 * create button checks that someone is picked and then shows the CreateTeamTipHelper dialog.
 * onStringPayload turns a team name, a place and the picks into a createTeam2 call, and onSuccess,
 * onException or onFailed report the result, while places arriving through onResult, refresh or
 * EventBus are shown in the GroupNameDialog.
 */
package com.braravel.potato.ui.activity.im.team;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.ui.activity.userother.SearchFriendAct;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.listener.ItemClickListener;
import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.helper.ChatHelper;
import app.user.login.UserUtils;
import app.user.mail.MailUtils;
import app.ui.callback.ResultCallback;
import app.ui.chat.async.ListCallback;
import app.ui.chat.async.Refreshable;
import app.ui.callback.coin.StringPayloadCallback;
import app.location.GroupLocationHelper;
import app.team.detail.CreateTeamTipHelper;
import app.team.detail.TeamCreator;
import app.model.ModelBase;
import app.model.event.ErrorInfo;
import app.ui.dialog2.GroupNameDialog;
import app.ui.contact.adapter.QueryUserAdapter;
import app.ui.observer.BaseActivity;
import app.util.text.AppHelpers;
import com.amap.api.location.AMapLocation;
import app.base.BaseApplication;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SelectContactAct extends BaseActivity implements 
        View.OnClickListener,
        ItemClickListener<QueryUserMode>,
        ListCallback,
        Refreshable, StringPayloadCallback, ResultCallback {

    /**
     * Created in initView; the methods below throw the uninitialized-property exception if it is
     * still null, so they rely on initView having run first.
     */
    public QueryUserAdapter adapter;
    /**
     * Keys are adapter data positions and values are the users at those positions. The adapter
     * gets this same instance, so it is cleared and refilled but never replaced.
     */
    public SparseArray<QueryUserMode> selectedUsers = new SparseArray<>();

    /**
     * Puts the number of picked users into a format string from the app resources, so with 3 picks
     * the string is formatted with 3. checkNotNull throws if the app context or its resources were
     * missing and no format string was loaded.
     */
    public final void updateCountButton() {
        int num = selectedUsers.size();
        Context currentContext2 = BaseApplication.appContext;
        String formatString = null;
        if (currentContext2 != null) {
            Resources res4 = currentContext2.getResources();
            if (res4 != null) {
                formatString = res4.getString(2131820884);
            }
        }
        Button button = (Button) findViewById(R.id.btn_create_group_and_disply_count);
        Intrinsics.checkNotNull(formatString);
        String buttonText = String.format(formatString, Arrays.copyOf(new Object[]{Integer.valueOf(num)}, 1));
        Intrinsics.checkNotNullExpressionValue(buttonText, "format(format, *args)");
        button.setText(buttonText);
    }

    /**
     * Built in initView with this activity as both arguments; onItemClick and onStringPayload go
     * through it.
     */
    public TeamCreator selectContactController;


    public CreateTeamTipHelper createTeamController;


    public GroupLocationHelper listenerController = null;

    public GroupNameDialog presenter = null;

    /**
     * The last place passed to onResult, kept so refresh can show it in the dialog again.
     */
    public AMapLocation pendingEvent = null;


    /**
     * If the cached mail list is empty, this asks ChatHelper to load friends when logged in.
     * Otherwise it calls onEvent directly with code 22, which runs the same sort-and-fill path
     * without waiting for a posted event.
     */
    public void getData(int page, int pageSize) {
        if (MailUtils.Companion.getMailUtils(BaseApplication.appContext).getMailList(BaseApplication.appContext).size() <= 0) {
            ChatHelper.loadFriendsIfLogin(BaseApplication.appContext);
        } else {
            onEvent(new ErrorInfo(22));
        }
    }


    @Override
    public void initView() {
        Resources res7;
        Resources res2;
        // The title and content layouts are set first, because every findViewById below looks
        // inside them.
        setTitleLayout(2131493191);
        FrameLayout titleView = getTitleView();
        String stringData = null;
        TextView tvTitle = titleView != null ? (TextView) titleView.findViewById(R.id.tv_title) : null;
        if (tvTitle != null) {
            tvTitle.setText(getResources().getString(2131820852));
        }
        setContentLayout(2131492945);
        setGoBackView((ImageView) findViewById(R.id.close_act_button));
        updateCountButton();
        // The adapter gets the selectedUsers instance, so the rows and the click handling read and
        // write the same picks.
        adapter = new QueryUserAdapter(selectedUsers);
        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(BaseApplication.appContext));
        RecyclerView uIView = (RecyclerView) findViewById(R.id.recyclerView);
        QueryUserAdapter adapter = SelectContactAct.this.adapter;
        if (adapter != null) {
            uIView.setAdapter(adapter);
            BaseAdapter baseAdapter = SelectContactAct.this.adapter;
            if (baseAdapter != null) {
                baseAdapter.itemClickListener = this;
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.find_button);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "find_button");
                AppUtils.setSafeClickListener(linearLayout, this);
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ra_authentication);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "ra_authentication");
                AppUtils.setSafeClickListener(relativeLayout, this);
                Button button = (Button) findViewById(R.id.btn_create_group_and_disply_count);
                Intrinsics.checkNotNullExpressionValue(button, "btn_create_group_and_disply_count");
                AppUtils.setSafeClickListener(button, this);
                // The four helpers are created only after the adapter is attached, and each gets
                // this activity as both of its arguments.
                selectContactController = new TeamCreator(this, this);
                createTeamController = new CreateTeamTipHelper(this, this);
                listenerController = new GroupLocationHelper(this, this);
                presenter = new GroupNameDialog(this, this);
                // The tip text depends on the login user. If sex is 1, a vip value of 1 selects
                // one string and any other value, including null, selects another. If sex is not 1
                // and autonym is 1, a third string is used. In every other case a fourth string is
                // used, including when there is no login user.
                boolean isMan = false;
                UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
                if (loginUser != null) {
                    Integer sex = loginUser.getSex();
                    if (sex != null && sex == 1) {
                        isMan = true;
                    }
                }
                if (isMan) {
                    // loginUser cannot be null here, because isMan is set to true only after
                    // loginUser has been checked.
                    Integer vip = loginUser.getVip();
                    if (vip == null || vip != 1) {
                        TextView textView = (TextView) findViewById(R.id.tv_authentication_tips);
                        Context currentContext2 = BaseApplication.appContext;
                        if (currentContext2 != null) {
                            Resources res6 = currentContext2.getResources();
                            if (res6 != null) {
                                stringData = res6.getString(2131820551);
                            }
                        }
                        textView.setText(stringData);
                    } else {
                        TextView textView2 = (TextView) findViewById(R.id.tv_authentication_tips);
                        Context currentContext3 = BaseApplication.appContext;
                        if (currentContext3 != null) {
                            Resources res5 = currentContext3.getResources();
                            if (res5 != null) {
                                stringData = res5.getString(2131820607);
                            }
                        }
                        textView2.setText(stringData);
                    }
                } else {
                    boolean isVerified = false;
                    if (loginUser != null) {
                        Integer autonym = loginUser.getAutonym();
                        if (autonym != null && autonym == 1) {
                            isVerified = true;
                        }
                    }
                    TextView textView3 = (TextView) findViewById(R.id.tv_authentication_tips);
                    if (isVerified) {
                        Context currentContext4 = BaseApplication.appContext;
                        if (currentContext4 != null && (res7 = currentContext4.getResources()) != null) {
                            stringData = res7.getString(2131820606);
                        }
                    } else {
                        Context currentContext5 = BaseApplication.appContext;
                        if (!(currentContext5 == null || (res2 = currentContext5.getResources()) == null)) {
                            stringData = res2.getString(2131820544);
                        }
                    }
                    textView3.setText(stringData);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }


    /**
     * Toggles the clicked row. For example, a click on position 4 with no entry stores the
     * adapter's item 4 under key 4, and a second click removes that entry. The adapter and the
     * creator must already exist, or the uninitialized-property exception is thrown.
     */
    @Override
    public void onItemClick(View v, BaseViewHolder<QueryUserMode> baseViewHolder) {
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        TeamCreator teamCreator = SelectContactAct.this.selectContactController;
        if (teamCreator != null) {
            SparseArray<QueryUserMode> sparseArray = SelectContactAct.this.selectedUsers;
            QueryUserAdapter adapter2 = SelectContactAct.this.adapter;
            if (adapter2 != null) {
                Objects.requireNonNull(teamCreator);
                Intrinsics.checkNotNullParameter(sparseArray, "selectedUserSparseArray");
                Intrinsics.checkNotNullParameter(adapter2, "adapter");
                Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
                // Toggle the clicked user in the selection
                int position = baseViewHolder.getDataPosition();
                if (sparseArray.get(position) == null) {
                    sparseArray.put(position, adapter2.dataController.getItem(position));
                } else {
                    sparseArray.remove(position);
                }
                // Notifies the creator's listener after each toggle so the count and the rows can
                // be refreshed; onPrepare in this class does exactly that.
                teamCreator.createListener.onPrepare();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectContactController");
            throw null;
        }
    }


    /**
     * Compares the clicked view's raw id against two values. One id opens SearchFriendAct. The
     * other shows a toast when nothing is picked and otherwise opens the create-team dialog. A
     * null view or any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Integer vId = v != null ? Integer.valueOf(v.getId()) : null;
        if (vId == null || vId.intValue() != 2131296696) {
            if (vId != null) {
                if (vId.intValue() == 2131296449) {
                    boolean isNull = SelectContactAct.this.selectedUsers.size() == 0;
                    if (isNull) {
                        Context currentContext2 = BaseApplication.appContext;
                        if (currentContext2 != null && !TextUtils.isEmpty("请先选择联系人")) {
                            AppHelpers.postContextTask(currentContext2, "请先选择联系人", 0, new Handler(Looper.getMainLooper()));
                        }
                    } else {
                        CreateTeamTipHelper createTeamTipHelper = SelectContactAct.this.createTeamController;
                        if (createTeamTipHelper != null) {
                            createTeamTipHelper.showCreateTeamDialog();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("createTeamController");
                            throw null;
                        }
                    }
                }
            }
        } else {
            startActivity(new Intent(this, SearchFriendAct.class));
        }
    }


    @Override
    public boolean registerEventBus() {
        return true;
    }


    @Override
    public View statusBarView() {
        return getTitleView();
    }


    /**
     * Only code 22 is handled. Collections.sort reorders the cached list in place by the first
     * letter of each name's pinyin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ErrorInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.errorCode == 22) {
            List<QueryUserMode> friendsList = MailUtils.Companion.getMailUtils(BaseApplication.appContext).getMailList(BaseApplication.appContext);
            Collections.sort(friendsList, new PinyinNameComparator());
            QueryUserAdapter adapter2 = SelectContactAct.this.adapter;
            if (adapter2 != null) {
                // Re-keying has to happen before setList, so the stored positions match the new
                // order by the time the rows are bound.
                rekeySelection(friendsList);
                adapter2.dataController.setList(friendsList);
                updateCountButton();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }

    /**
     * Moves each selected user to its position in the given list, keeping the same SparseArray
     * instance that the adapter reads. Users no longer in the list are dropped.
     */
    private void rekeySelection(List<QueryUserMode> list) {
        // The new keys are collected in a separate array, because writing them into selectedUsers
        // while iterating over it could overwrite entries that have not been read yet.
        SparseArray<QueryUserMode> rekeyed = new SparseArray<>();
        for (int i = 0; i < selectedUsers.size(); i++) {
            QueryUserMode user = selectedUsers.valueAt(i);
            for (int j = 0; user != null && j < list.size(); j++) {
                // Users are matched by IM user id, and the first index that matches wins. For
                // example, a user stored under key 2 who is now at index 5 ends up under key 5,
                // holding the object from the new list.
                if (Objects.equals(user.getImUserId(), list.get(j).getImUserId())) {
                    rekeyed.put(j, list.get(j));
                    break;
                }
            }
        }
        // selectedUsers is cleared and refilled instead of reassigned, because the adapter keeps a
        // reference to this instance.
        selectedUsers.clear();
        for (int i = 0; i < rekeyed.size(); i++) {
            selectedUsers.put(rekeyed.keyAt(i), rekeyed.valueAt(i));
        }
    }

    /**
     * Treats the payload as a CreateTeamResult. It shows a success toast on the main thread and
     * opens the team chat with the team id, which is null if the result or its team is missing. It
     * then closes this screen and posts custom event 25 on the default EventBus.
     */
    @Override
    public void onSuccess(Object item, String item1, Integer num) {
        CreateTeamResult createTeamResult = (CreateTeamResult) item;

        if (!TextUtils.isEmpty("创建群聊成功")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(SelectContactAct.this, "创建群聊成功", 0));
        }
        Team team;
        String teamId = createTeamResult == null || (team = createTeamResult.getTeam()) == null ? null : team.getId();
        ChatAct.Companion.startChat(SelectContactAct.this, teamId, null, SessionTypeEnum.Team);
        finish();
        AppHelpers.postCustomEvent(25, EventBus.getDefault());
    }


    /**
     * Shows an error toast through a main-thread Handler, so the callback can arrive on any
     * thread.
     */
    @Override
    public void onException(Throwable e2) {
        if (!TextUtils.isEmpty("创建群聊异常")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(SelectContactAct.this, "创建群聊异常", 0));
        }
    }

    /**
     * Shows a failure toast on the main thread, whatever the error code is.
     */
    @Override
    public void onFailed(int error) {
        if (!TextUtils.isEmpty("创建群聊失败")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(SelectContactAct.this, "创建群聊失败", 0));
        }
    }


    /**
     * Remembers the place before showing it, so refresh can show it again later. If the dialog has
     * not been built yet, the place is only stored.
     */
    @Override
    public void onResult(AMapLocation place) {
        this.pendingEvent = place;
        GroupNameDialog userInfoProfilePresenter = SelectContactAct.this.presenter;
        if (userInfoProfilePresenter != null) {
            userInfoProfilePresenter.showPlace(place);
        }
    }


    /**
     * Shows any remembered place in the dialog again, after a location permission request.
     */
    @Override
    public void refresh() {
        // Requests the location permission through the helper, passing this activity, and then
        // shows pendingEvent again if one is stored.
        GroupLocationHelper groupLocationHelper = SelectContactAct.this.listenerController;
        if (groupLocationHelper != null) {
            groupLocationHelper.requestLocationPermission(this);
        }
        AMapLocation it = pendingEvent;
        if (it != null) {

            GroupNameDialog userInfoProfilePresenter = SelectContactAct.this.presenter;
            if (userInfoProfilePresenter != null) {
                userInfoProfilePresenter.showPlace(it);
            }

        }
    }


    /**
     * Places that come from EventBus go straight to the dialog and are not stored in pendingEvent,
     * so refresh does not show them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(AMapLocation data) {
        Intrinsics.checkNotNullParameter(data, "data");
        GroupNameDialog userInfoProfilePresenter = SelectContactAct.this.presenter;
        if (userInfoProfilePresenter != null) {
            userInfoProfilePresenter.showPlace(data);
        }
    }


    /**
     * Subscribes to ModelBase events but does nothing with them beyond the null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ModelBase data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }


    /**
     * Runs after each toggle: the count label is updated and every row is rebound so it shows its
     * current pick state.
     */
    @Override
    public void onPrepare() {
        updateCountButton();
        QueryUserAdapter adapter2 = SelectContactAct.this.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }


    /**
     * Reloads on each resume, so friends added on the search screen can appear when the user comes
     * back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData(0, 0);
    }

    /**
     * Builds the team from the dialog's name and place. Anyone may invite, invitees join without
     * approval, join requests need verification, the type is Advanced and the name is the given
     * text.
     */
    @Override
    public void onStringPayload(String text, AMapLocation place) {
        Triple<HashMap<TeamFieldEnum, Object>, TeamTypeEnum, List<String>> parseResult;
        String text2 = text;
        AMapLocation place2 = place;

        Intrinsics.checkNotNullParameter(text2, "tag");
        HashMap fieldMap = new HashMap();
        TeamTypeEnum teamTypeEnum =  TeamTypeEnum.Advanced;

        List members = (List) new ArrayList();
        SparseArray<QueryUserMode> sparseArray = SelectContactAct.this.selectedUsers;
        int i = 0;
        int i2 = sparseArray.size();
        // Member ids follow SparseArray key order, which is ascending position. For example, picks
        // {1: A, 4: B} give [A's id, B's id].
        while (i < i2) {
            int key = sparseArray.keyAt(i);
            QueryUserMode value = sparseArray.valueAt(i);
            members.add(value.getImUserId());
            i++;
        }

        fieldMap.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
        fieldMap.put(TeamFieldEnum.Name, text2);
        fieldMap.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.All);
        fieldMap.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Apply);
        parseResult = new Triple<>(fieldMap, teamTypeEnum, members);

        Triple $dstr$fieldMap$teamType$members = parseResult;
        HashMap fieldMap2 = (HashMap) $dstr$fieldMap$teamType$members.component1();
        TeamTypeEnum tt = (TeamTypeEnum) $dstr$fieldMap$teamType$members.component2();
        List members2 = (List) $dstr$fieldMap$teamType$members.component3();
        // With no members, only a toast is shown and no team is created. Otherwise createTeam2
        // gets the fields, the type, an empty string, the member ids, the place and the name
        // again.
        if (members2.isEmpty()) {
            Context currentContext2 = BaseApplication.appContext;
            if (currentContext2 == null || TextUtils.isEmpty("请选择联系人")) {
                return;
            }
            AppHelpers.postContextTask(currentContext2, "请选择联系人", 0, new Handler(Looper.getMainLooper()));
        } else {
            TeamCreator teamCreator = SelectContactAct.this.selectContactController;
            if (teamCreator != null) {
                teamCreator.createTeam2(fieldMap2, tt, "", members2, place2, text2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectContactController");
                throw null;
            }
        }
    }
}
