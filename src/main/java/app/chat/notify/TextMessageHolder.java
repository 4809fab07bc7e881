/*
 * Binds a plain text row by writing the message content, with emoji rendering from setEmojiText,
 * into both the left and right body views. A null message or content becomes an empty string.
 */
package app.chat.notify;

import android.content.Context;
import android.view.View;

import com.braravel.potato.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.send.EmojiSpanKt;
import kotlin.jvm.internal.Intrinsics;

public final class TextMessageHolder extends ImMsgViewHolder {
    public TextMessageHolder(TeamNotificationAdapter teamNotificationAdapter, View view) {
        super(teamNotificationAdapter, view, R.layout.item_detect_card_right, R.layout.item_detect_card_left);
        Intrinsics.checkNotNullParameter(teamNotificationAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    @Override
    public void bind(IMMessage iMMessage) {
        super.bind(iMMessage);
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        String content = iMMessage == null ? null : iMMessage.getContent();
        // Both sides are filled on every bind without checking the sender, so whichever body view
        // the row's layout contains gets the text.
        EmojiSpanKt.setEmojiText(context, findTextView(R.id.messageItemTextBodyLeft), content == null ? "" : content);
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        String content2 = iMMessage != null ? iMMessage.getContent() : null;
        EmojiSpanKt.setEmojiText(context2, findTextView(R.id.messageItemTextBodyRight), content2 != null ? content2 : "");
    }
}
