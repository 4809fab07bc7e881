/*
 * Binds a user card row by handing the whole item view and user to ChatHelper, first to fill the
 * card and then to show the user's tags. No view is looked up in this class.
 */
package app.message.adapter;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UserCardAdapter extends SingleTypeAdapter {
    public UserCardAdapter() {
        super(2131493070);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        QueryUserMode mode = (QueryUserMode) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(mode, "item");
        ChatHelper.bindUserCard(holder.itemView, mode);
        ChatHelper.showUserTags(holder.itemView, mode);
    }
}
