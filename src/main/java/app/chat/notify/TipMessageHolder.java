/*
 * Forwards the adapter and row view to BaseViewHolder after null checks, with no fields or binding
 * code of its own.
 */
package app.chat.notify;

import android.view.View;

import app.adapter.base.BaseViewHolder;
import app.model.chat.ChatMessage;
import kotlin.jvm.internal.Intrinsics;

public final class TipMessageHolder extends BaseViewHolder<ChatMessage> {
    public TipMessageHolder(TeamNotificationAdapter teamNotificationAdapter, View view) {
        super(teamNotificationAdapter, view);
        Intrinsics.checkNotNullParameter(teamNotificationAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
    }
}
