/*
 * Wraps one row of a list that mixes recent contacts with other rows. The wrapped object, set by
 * the constructor, alone decides the row's view type.
 */
package app.model.chat;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.jetbrains.annotations.NotNull;

import app.adapter.ViewTypeItem;

public final class RecentContactItem  implements ViewTypeItem {
    @NotNull
    public Object data;

    public RecentContactItem(@NotNull Object data) {
        this.data = data;
    }

    // recent contacts use view type 2, anything else type 1
    @Override
    public int getViewType() {
        return (data != null && (data instanceof RecentContact)) ? 2 : 1;
    }
}
