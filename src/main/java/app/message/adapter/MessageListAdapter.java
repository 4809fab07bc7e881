/*
 * Binds one row for each list item, and chooses the branch by the class of the item's data rather
 * than by view type. An IM session fills its content, its relative time and its unread count at
 * once. Its name and avatar are bound later by a callback that holds the same view holder. A
 * system entry gets a title looked up from its push type and no time. Both branches end by showing
 * or hiding the same unread badge.
 */
package app.message.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.bd.sys.SysMessageBean;
import com.braravel.potato.utils.im.ImUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.MultiTypeAdapter;
import app.model.chat.RecentContactItem;
import app.net.TimeLabelUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The message tab's list: system entries (type 1, one per push type) above the IM sessions
 * (type 2). Both share one row layout.
 */
public final class MessageListAdapter extends MultiTypeAdapter<RecentContactItem> {
    public final Activity activity;
    public final RecyclerView recyclerView;

    public MessageListAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // Both view types map to the same layout, so every view id that convert uses must exist in
        // item_message_list.
        typeLayouts.put(1, R.layout.item_message_list);
        typeLayouts.put(2, R.layout.item_message_list);
    }

    @Override
    public void convert(BaseViewHolder<RecentContactItem> holder, RecentContactItem item, int position) {
        // These checks throw at once when holder or item is null.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        long unread;
        if (item.data instanceof RecentContact) {
            RecentContact contact = (RecentContact) item.data;
            holder.setText(R.id.tv_content, contact.getContent());
            holder.setText(R.id.tv_time, TimeLabelUtils.formatRelativeTime(contact.getTime()));
            unread = contact.getUnreadCount();
            // Name and avatar arrive later from the IM user or team lookup.
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                // The team lookup is asynchronous, so TeamInfoCallback writes into the holder
                // after convert has already returned.
                NIMClient.getService(TeamService.class).searchTeam(contact.getContactId()).setCallback(new TeamInfoCallback(holder));
            } else {
                ImUtil.loadUserInfo(contact.getContactId(), new TeamUserInfoBinder(holder));
            }
        } else {
            // Any data that is not a RecentContact must be a SysMessageBean for this cast to hold.
            SysMessageBean bean = (SysMessageBean) item.data;
            holder.setText(R.id.tv_nickname, sysTitle(bean.getType()));
            holder.setText(R.id.tv_content, bean.getContent());
            // Clears the time text so a recycled row that last showed a session does not keep its
            // old time.
            holder.setText(R.id.tv_time, null);
            // A null unread size counts as 0, which hides the badge.
            unread = bean.getUnReadSize() == null ? 0 : bean.getUnReadSize();
        }
        TextView count = holder.findTextView(R.id.unreadCount);
        // A layout without the unreadCount view simply gets no badge.
        if (count != null) {
            count.setText(String.valueOf(unread));
            // Example: an unread count of 3 shows "3"; a count of 0 hides the badge and frees its
            // space.
            count.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The title of the screen that RecentContactController opens for this push type.
     */
    private static String sysTitle(Integer type) {
        // A null type maps to -1, which matches no case and falls through to the default title.
        int t = type == null ? -1 : type;
        switch (t) {
            case 2:
                return "\u62a5\u540d\u901a\u77e5";
            case 3:
            // Types 3 and 10 share one title. Any type not listed here gets the default title.
            case 10:
                return "收到点赞";
            case 5:
                return "好友申请";
            case 7:
                return "个人资料申请通知";
            case 11:
                return "评论";
            case 12:
                return "群聊申请";
            default:
                return "官方通知";
        }
    }
}
