/*
 * Holds a notice row without binding logic of its own. TeamApplyCallback and TeamRemoveCallback
 * write into it via setText once user records arrive, checked against itemView's tag.
 */
package app.chat.notify;

import android.view.View;

import app.adapter.base.BaseViewHolder;
import app.model.chat.ChatMessage;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationMessageHolder extends BaseViewHolder<ChatMessage> {
    public NotificationMessageHolder(TeamNotificationAdapter teamNotificationAdapter, View view) {
        super(teamNotificationAdapter, view);
        Intrinsics.checkNotNullParameter(teamNotificationAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
    }
}
