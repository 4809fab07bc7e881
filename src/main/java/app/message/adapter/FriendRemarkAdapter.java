/*
 * Binds a friend row with avatar, user tags, a display name that includes any alias, and the
 * remark text.
 */
package app.message.adapter;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRemarkAdapter extends SingleTypeAdapter {
    public FriendRemarkAdapter() {
        super(2131493123);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        QueryUserMode mode = (QueryUserMode) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(mode, "item");
        ChatHelper.loadImageUrlDefault(mode.getHeadimg(), holder.findImageView(2131297721), 0, 4);
        ChatHelper.showUserTags(holder.itemView, mode);
        holder.setText(2131297726, mode.getNameWithAlias());
        String remark = mode.getRemark();
        // A null remark shows a fixed placeholder; an empty string is shown as is, since only null
        // is checked.
        if (remark == null) {
            remark = "对方很懒哦~";
        }
        holder.setText(2131296608, remark);
    }
}
