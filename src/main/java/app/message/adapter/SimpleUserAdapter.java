/*
 * Binds a team member row with an avatar and a single name line.
 */
package app.message.adapter;

import android.text.TextUtils;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;
import app.model.chat.TeamMemberItem;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleUserAdapter extends SingleTypeAdapter {
    public SimpleUserAdapter() {
        super(2131493110);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        TeamMemberItem member = (TeamMemberItem) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(member, "item");
        ChatHelper.loadImageUrlDefault(member.avatar, holder.findImageView(2131297721), 0, 4);
        // The team nickname is shown when present; a null or empty one falls back to the member's
        // name.
        holder.setText(2131297590, TextUtils.isEmpty(member.teamNick) ? member.name : member.teamNick);
    }
}
