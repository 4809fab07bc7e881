/*
 * Builds and drives the message list, with system-notice rows placed ahead of recent chat sessions
 * from the NIM SDK, and handles row taps and swipe-delete. System rows come from the logged-in
 * user's per-type push counts. The constructor wires the adapter and shows the system rows at
 * once. getData then queries sessions asynchronously, and onSuccess replaces the whole list with
 * system rows followed by sessions. onEvent re-queries on any session change, and notifySys
 * rebuilds from the sessions already held. Deleting a system row clears it on the server and in
 * local stores; deleting a session removes it through the SDK.
 */
package com.braravel.potato.mvp.controller.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braravel.potato.R;
import com.braravel.potato.bd.sys.SysMessageBean;
import com.braravel.potato.bd.sysnotice.SysNoticeMessageBean;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.dynamic.apply.DynamicApplyListAct;
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbAct;
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbCommentAct;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.ui.activity.user.NoticeSysAct;
import com.braravel.potato.ui.activity.userother.InfoApplyListAct;
import com.braravel.potato.ui.activity.userother.NewFriendAct;
import com.braravel.potato.ui.activity.userother.NewTeamAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.braravel.potato.view.im.ChatMessageRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sysnotice.SysNoticeMessageUtils;
import app.sysmessage.SysMessageUtils;
import app.user.login.UserUtils;
import app.net.ApiClient;
import app.model.chat.RecentContactItem;
import app.net.callback.BaseHttpCallback;
import app.message.adapter.MessageListAdapter;
import app.util.text.AppHelpers;
import app.adapter.decoration.DividerDecoration;
import app.adapter.manager.DataController;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemChildClickListener;
import lib.swipe.menu.layout.SwipeItemLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, session-query callback and session-change observer, so the query
 * and observer paths end by replacing the adapter's whole list.
 */
public final class RecentContactController implements ItemChildClickListener<RecentContactItem>, RequestCallback<List<RecentContact>>, Observer<List<? extends RecentContact>> {
    private final Activity act;
    private final ChatMessageRecyclerView recyclerView;


    public final MessageListAdapter getAdapter() {
        return adapter;
    }

    private final MessageListAdapter adapter;

    public RecentContactController(Activity act, ChatMessageRecyclerView recyclerView) {
        this.act = act;
        this.recyclerView = recyclerView;
        this.adapter = new MessageListAdapter(act, recyclerView);
        this.initAdapter();
    }


    private final List<SysMessageBean> getSysBean() {
        SysMessageUtils.Companion companion = SysMessageUtils.Companion;
        Context context = this.recyclerView.getContext();
        return companion.getSysMessageUtils(context).findOneSysMessageFormTypes(this.recyclerView.getContext(), companion.getSysTypes());
    }

    /**
     * Builds one system row per push-count type, keyed by the type string. For example, with
     * counts {"3":2,"5":0} and received {"5":true}, both types are returned. With received empty,
     * only "3" is returned, and it is then marked received. A null login user yields an empty
     * list, but the notice bean is still saved.
     */
    private final List<SysMessageBean> getSysBean1() {
        ArrayList<SysMessageBean> list = new ArrayList<>();
        UserBean loginUser = UserUtils.Companion.getUserUtils(this.recyclerView.getContext()).getLoginUser();
        HashMap<String, Long> msgPushNum;
        if (loginUser != null) {
            msgPushNum = loginUser.getMsgPushNum();
        } else {
            msgPushNum = null;
        }
        SysNoticeMessageBean sysNoticeMessageBean = SysNoticeMessageUtils.Companion.getSysNoticeMessageUtils(this.recyclerView.getContext()).getRecievedMessageFromUserId();
        HashMap<String, Boolean> msgReceived = sysNoticeMessageBean.getMsgReceived();
        if (msgPushNum != null && msgPushNum.size() > 0) {
            for (Map.Entry<String, Long> entry : msgPushNum.entrySet()) {
                // 已标记为收到的类型总是显示，其余类型只在有未读数时显示
                if (msgReceived.get(entry.getKey()) == null || !Boolean.TRUE.equals(msgReceived.get(entry.getKey()))) {
                    Long value = entry.getValue();
                    if (value <= 0L) {
                        continue;
                    }
                }
                // Marking the type received keeps it listed on later rebuilds even after its
                // unread count falls to zero.
                SysMessageBean bean = new SysMessageBean();
                String key = entry.getKey();
                // Keys must be decimal integer strings; Integer.parseInt throws
                // NumberFormatException otherwise.
                bean.setType(Integer.parseInt(key));
                bean.setUnReadSize(entry.getValue());
                list.add(bean);
                Map<String, Boolean> received = sysNoticeMessageBean.getMsgReceived();
                received.put(entry.getKey(), Boolean.TRUE);
            }
        }

        // Saving after the loop persists the received flags set above, so the next rebuild sees
        // them.
        SysNoticeMessageUtils.Companion.getSysNoticeMessageUtils(this.recyclerView.getContext()).saveNoticMessage(sysNoticeMessageBean);
        return list;
    }

    private final void initAdapter() {
        ChatMessageRecyclerView recyclerView = this.recyclerView;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Context decorationContext = this.recyclerView.getContext();
        DividerDecoration decoration = new DividerDecoration(decorationContext, R.color.color_divide, 0.0F, R.color.white_ffffff, 0.6F, 1);
        this.recyclerView.addItemDecoration(decoration);
        this.recyclerView.setAdapter(this.adapter);
        // Only these two child ids reach onItemChildClick: btnDelect deletes the row and
        // messageItemView opens it.
        this.adapter.setChildClickListener(this, new int[]{R.id.btnDelect, R.id.messageItemView});
        View view = LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.layout_no_message, null);
        ((ImageView) view.findViewById(R.id.ivNoMessage)).setImageResource(R.drawable.empty10);
        TextView tvReload = (TextView) view.findViewById(R.id.tvReload);
        if (tvReload != null) {
            tvReload.setText("还没有消息哦～");
        }

        DataController<RecentContactItem> listHelper = this.adapter.dataController;
        // Shown only while the list is empty.
        listHelper.setEmptyView(view);
        // System rows are shown before any session query has returned, so the list is not blank
        // while the query runs.
        ArrayList<RecentContactItem> items = new ArrayList<>();
        List<SysMessageBean> sysBeans = this.getSysBean1();
        if (sysBeans != null && !sysBeans.isEmpty()) {
            for (SysMessageBean bean : sysBeans) {
                items.add(new RecentContactItem(bean));
            }
        }

        this.adapter.dataController.setList(items);
    }

    @Override
    public void onFailed(int code) {
        // On failure, any rows already shown are kept; the list is reset to empty only when it has
        // no rows.
        if (this.adapter.dataController.getCount() <= 0) {
            this.adapter.dataController.setList(new ArrayList<>());
        }

    }

    @Override
    public void onSuccess(List<RecentContact> contacts) {
        ArrayList<RecentContact> contactList = new ArrayList<>();
        if (contacts != null) {
            contactList.addAll(contacts);
        }

        // System rows always precede sessions, and the whole list is replaced rather than merged.
        ArrayList<RecentContactItem> items = new ArrayList<>();
        List<SysMessageBean> sysBeans = this.getSysBean1();
        if (sysBeans != null && !sysBeans.isEmpty()) {
            for (SysMessageBean bean : sysBeans) {
                items.add(new RecentContactItem(bean));
            }
        }

        for (RecentContact contact : contactList) {
            items.add(new RecentContactItem(contact));
        }

        this.adapter.dataController.setList(items);
    }

    @Override
    public void onEvent(List<? extends RecentContact> t) {//最近会话变化时重新获取
        // The changed contacts passed in are ignored; the full session list is queried again.
        this.getData();
    }

    //（云信调用）获取云信会话列表
    public final void getData() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(this);
    }

    @Override
    public void onException(Throwable exception) {
        // An exception is handled like a failure with code 0.
        this.onFailed(0);
    }

    @Override
    public void onItemChildClick(View view, BaseViewHolder<RecentContactItem> holder) {
        // The item is looked up by data position, so header rows do not shift the index; a null
        // item stops the click.
        RecentContactItem item = holder.adapter.dataController.getItem(holder.getDataPosition());

        if (item == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnDelect:
                delMessage(holder);
                break;
            case R.id.messageItemView:
                openMessage(holder);
                break;
        }

    }


    private final void delMessage(BaseViewHolder<RecentContactItem> holder) {
        RecentContactItem item = holder.adapter.dataController.getItem(holder.getDataPosition());

        if (item == null) {
            return;
        }

        SwipeItemLayout swipeLayout = (SwipeItemLayout) holder.findView(R.id.messageItemView);
        if (swipeLayout != null) {
            swipeLayout.close(false, true);
        }

        // Sessions are deleted locally through the SDK, while system rows are cleared on the
        // server by type.
        Object itemData = item.data;
        if (itemData instanceof RecentContact) {
            NIMClient.getService(MsgService.class).deleteRecentContact2(((RecentContact) item.data).getContactId(),
                    ((RecentContact) item.data).getSessionType());
        } else if (itemData instanceof SysMessageBean) {
            final SysMessageBean sysMessageBean = (SysMessageBean) itemData;
            HashMap<String, String> params = new HashMap<>();
            params.put("types", String.valueOf(sysMessageBean.getType()));
            // On success, the local unread count and received flag for that type are cleared, and
            // custom event 15 is posted on the default EventBus.
            ApiClient.instance.delete("https://image.api.example/potato/msgPush/clearByType", params, new BaseHttpCallback<String>(null, 0, null, 7) {
                @Override
                public void onSuccessData(String data, int code) {
                    String result = (String) data;
                    SysMessageUtils.Companion companion = SysMessageUtils.Companion;
                    Context context = recyclerView.getContext();
                    companion.getSysMessageUtils(context).upDateUnRead(recyclerView.getContext(), String.valueOf(sysMessageBean.getType()));

                    SysNoticeMessageUtils.Companion.getSysNoticeMessageUtils(recyclerView.getContext()).updateRecievedMessageFromUserID(String.valueOf(sysMessageBean.getType()));
                    AppHelpers.postCustomEvent(15, EventBus.getDefault());

                }
            });
        }


        // The row is removed right away, without waiting for the server clear to return.
        holder.adapter.dataController.removeItem(holder.getDataPosition());
    }

    private final void openMessage(BaseViewHolder<RecentContactItem> holder) {
        final Context context = holder.itemView.getContext();
        RecentContactItem item = holder.adapter.dataController.getItem(holder.getDataPosition());

        if (item == null) {
            return;
        }
        SwipeItemLayout swipeLayout = (SwipeItemLayout) holder.findView(R.id.messageItemView);
        if (swipeLayout != null) {
            swipeLayout.close(false, true);
        }

        Object itemData = item.data;
        // System rows open a screen chosen by type; session rows open the chat with that contact
        // and session type.
        if (itemData instanceof SysMessageBean) {
            //判断类型跳转
            startActivityFromTtye(item, context, holder);
        } else if (itemData instanceof RecentContact) {
            ChatAct.Companion launcher = ChatAct.Companion;
            String identify = ((RecentContact) itemData).getContactId();
            SessionTypeEnum sessionType = ((RecentContact) item.data).getSessionType();
            launcher.startChat(context, identify, null, sessionType);

        }

    }

    /**
     * Maps the row type to a screen: 5 opens NewFriendAct, 3 or 10 opens NoticeThumbAct, 11 opens
     * NoticeThumbCommentAct, 2 opens DynamicApplyListAct, 7 opens InfoApplyListAct, and 12 opens
     * NewTeamAct. Any other type, including null, opens NoticeSysAct.
     */
    private final void startActivityFromTtye(RecentContactItem item, Context context, BaseViewHolder<RecentContactItem> holder) {
        SysMessageBean sysMessageBean = (SysMessageBean) item.data;

        Integer typeInt = sysMessageBean.getType();

        Intent intent;
        if (typeInt != null && typeInt == 5) {//好友添加申请
            intent = new Intent(context, NewFriendAct.class);
        } else if (!((typeInt == null || typeInt != 3) && (typeInt == null || typeInt != 10))) {//点赞图像和动态
            intent = new Intent(context, NoticeThumbAct.class);
        } else if (typeInt == null || typeInt != 11) {
            if (!(typeInt == null || typeInt != 2)) {
                intent = new Intent(context, DynamicApplyListAct.class);
            } else if (!(typeInt == null || typeInt != 7)) {//个人资料申请
                intent = new Intent(context, InfoApplyListAct.class);
            } else if (!(typeInt == null || typeInt != 12)) {
                intent = new Intent(context, NewTeamAct.class);
            } else {
                // The adapter position adds the header count to the data position, so the refresh
                // hits the tapped row.
                adapter.notifyItemChanged(holder.getDataPosition() + adapter.dataController.getHeadCount());
                intent = new Intent(context, NoticeSysAct.class);
            }
        } else {
            intent = new Intent(context, NoticeThumbCommentAct.class);//评论的
        }

        context.startActivity(intent);
    }

    /**
     * Rebuilds the list from the sessions already held, without a new SDK query, so system rows
     * are re-read from the current push counts.
     */
    public final void notifySys() {
        ArrayList<RecentContact> temp = new ArrayList<RecentContact>();
        for (RecentContactItem item : adapter.dataController.datas) {
            Object obj = item.data;
            if (obj instanceof RecentContact) {
                temp.add((RecentContact) obj);
            }
        }
        onSuccess(temp);
    }

}
