/*
 * Applies attachment transfer progress events to the circular progress view of one media message
 * holder. Each event is cast to AttachmentProgress. It is applied only when its uuid matches the
 * uuid of the message currently bound to the holder, so progress for other messages is ignored.
 */
package app.chat.notify;

import com.braravel.potato.view.im.CircleProgress;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentProgressObserver implements Observer, Serializable {
    public final MediaMessageHolder holder;

    public AttachmentProgressObserver(MediaMessageHolder mediaMessageHolder) {
        this.holder = mediaMessageHolder;
    }

    @Override
    public final void onEvent(Object obj) {
        AttachmentProgress attachmentProgress = (AttachmentProgress) obj;
        MediaMessageHolder mediaMessageHolder = this.holder;
        if (attachmentProgress != null) {
            IMMessage message = mediaMessageHolder.message;
            if (Intrinsics.areEqual(message != null ? message.getUuid() : null, attachmentProgress.getUuid())) {
                CircleProgress circleProgress = (CircleProgress) mediaMessageHolder.findView(2131297352);
                if (circleProgress != null) {
                    long total = attachmentProgress.getTotal();
                    // Percent is transferred * 100 / total in long arithmetic, so 512 of 2048
                    // bytes shows 25. A total of zero or less shows 0 rather than dividing by it.
                    circleProgress.setProgress(total > 0 ? (int) ((attachmentProgress.getTransferred() * 100) / total) : 0);
                }
            }
        }
    }
}
