/*
 * Binds a voice-message row. After the base binding, it writes the clip length in whole seconds
 * into both the left and right duration labels. It then shows or hides the unread dot from the
 * message's local extension. refreshReadStatus is public so the dot can be updated again on its
 * own when the read flag changes, without rebinding the row.
 */
package app.chat.notify;

import android.view.View;

import com.braravel.potato.R;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AudioMessageHolder extends ImMsgViewHolder {
    public AudioMessageHolder(TeamNotificationAdapter teamNotificationAdapter, View view) {
        super(teamNotificationAdapter, view, R.layout.item_snapinfo_card_right, R.layout.item_snapinfo_card_left);
        Intrinsics.checkNotNullParameter(teamNotificationAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    @Override
    public void bind(IMMessage iMMessage) {
        super.bind(iMMessage);
        MsgAttachment attachment = iMMessage != null ? iMMessage.getAttachment() : null;
        if (attachment instanceof AudioAttachment) {
            AudioAttachment audioAttachment = (AudioAttachment) attachment;
            // Both side labels are written whatever the sender; getDuration() / 1000 truncates, so
            // a 2,999 ms clip shows 2.
            setText(R.id.messageItemAudioDurationLeft, Intrinsics.stringPlus(String.valueOf(audioAttachment.getDuration() / 1000), "“"));
            setText(R.id.messageItemAudioDurationRight, Intrinsics.stringPlus("“", Long.valueOf(audioAttachment.getDuration() / 1000)));
        }
        // Runs even for a non-audio attachment, where refreshReadStatus then changes nothing.
        refreshReadStatus(iMMessage);
    }

    public final void refreshReadStatus(IMMessage iMMessage) {
        MsgAttachment attachment = iMMessage != null ? iMMessage.getAttachment() : null;
        if (attachment instanceof AudioAttachment) {
            Map<String, Object> localExtension = iMMessage.getLocalExtension();
            // Only an explicit Boolean.TRUE under CHAT_AUDIO_READ counts as read; a missing
            // extension, a missing key or any other value leaves the dot visible.
            if (localExtension != null && Intrinsics.areEqual(localExtension.get("CHAT_AUDIO_READ"), Boolean.TRUE)) {
                View findView = findView(R.id.messageItemAudioUnreadIndicator);
                if (findView == null) {
                    return;
                }
                // 8 is View.GONE, so the hidden dot also gives up its layout space; 0 below is
                // View.VISIBLE.
                findView.setVisibility(8);
                return;
            }
            View findView2 = findView(R.id.messageItemAudioUnreadIndicator);
            if (findView2 == null) {
                return;
            }
            findView2.setVisibility(0);
        }
    }
}
