/*
 * Binds an image or video message row. It sizes the thumbnail from the attachment's dimensions,
 * using density-based fallbacks and a cap. It shows or hides the video badges and an mm:ss
 * duration, loads the thumbnail for file attachments, and sets the burn mark from the CHAT_BURN
 * local flag. The thumbnail side comes from comparing the sender with the session id, while the
 * other widgets compare the sender with the logged-in user's IM id. observeStatus ties
 * progressObserver to the SDK's attachment-progress stream, so each call with true should be
 * matched by one with false.
 */
package app.chat.notify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment;
import com.braravel.potato.utils.im.attachment.SnapVideoChatAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.snap.SnapMessageUtils;
import app.helper.ChatHelper;
import app.user.login.UserUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MediaMessageHolder extends ImMsgViewHolder {
    /**
     * Milliseconds per minute, used to split a video duration into minutes and seconds.
     */
    public final int millisPerMinute = 60000;
    /**
     * Created once per holder so observeStatus registers and unregisters the same instance.
     */
    public final Observer<AttachmentProgress> progressObserver = new AttachmentProgressObserver(this);

    @Override
    public void bind(IMMessage iMMessage) {
        int i;
        int i2;
        super.bind(iMMessage);
        // The right thumbnail is used when sender and session id are equal; for a null message
        // both sides are null and also compare equal, so the right one is picked.
        View findView = findView(Intrinsics.areEqual(iMMessage != null ? iMMessage.getFromAccount() : null, iMMessage != null ? iMMessage.getSessionId() : null) ? R.id.messageItemThumbRight : R.id.messageItemThumbLeft);
        MsgAttachment attachment = iMMessage != null ? iMMessage.getAttachment() : null;
        if (attachment != null && (attachment instanceof ImageAttachment)) {
            i2 = ((ImageAttachment) attachment).getHeight();
            i = ((ImageAttachment) attachment).getWidth();
        } else if (attachment == null || !(attachment instanceof VideoAttachment)) {
            i2 = 0;
            i = 0;
        } else {
            i2 = ((VideoAttachment) attachment).getHeight();
            i = ((VideoAttachment) attachment).getWidth();
        }
        if (i2 <= 0) {
            // Converts dp to px with rounding: 150 dp at density 2.0 gives (int)(300 + 0.5) = 300
            // px. With no context the density is 0, so the result is 0; the fallback is 150 dp
            // tall and 120 dp wide.
            i2 = (int) (((itemView.getContext() == null ? 0 : itemView.getContext().getResources().getDisplayMetrics().density) * 150.0f) + 0.5f);
        }
        if (i <= 0) {
            i = (int) (((itemView.getContext() == null ? 0 : itemView.getContext().getResources().getDisplayMetrics().density) * 120.0f) + 0.5f);
        }
        // Snap attachments ignore their real size and use a fixed box 150 dp wide and 120 dp tall.
        if ((attachment instanceof SnapImgChatAttachment) || (attachment instanceof SnapVideoChatAttachment)) {
            i2 = (int) (((itemView.getContext() == null ? 0 : itemView.getContext().getResources().getDisplayMetrics().density) * 120.0f) + 0.5f);
            i = (int) (((itemView.getContext() == null ? 0 : itemView.getContext().getResources().getDisplayMetrics().density) * 150.0f) + 0.5f);
        }
        // i3 is the 150 dp cap for either side.
        int i3 = (int) (((itemView.getContext() == null ? 0 : itemView.getContext().getResources().getDisplayMetrics().density) * 150.0f) + 0.5f);
        // Inside the cap, the size is written straight into the existing params without calling
        // setLayoutParams.
        if (i2 <= i3 && i <= i3) {
            ViewGroup.LayoutParams layoutParams = findView != null ? findView.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.width = i;
            }
            if (layoutParams != null) {
                layoutParams.height = i2;
            }
        } else {
            // Scale down proportionally so neither side exceeds the maximum
            if (i > i3) {
                // Width over the cap scales the height by cap / width: at density 1, a 300 by 200
                // image becomes width 150 and height 200 * 150 / 300 = 100.
                i2 = (i2 * i3) / i;
                i = i3;
            }
            if (i2 > i3) {
                // If the height is still over the cap, the width shrinks by cap / height and i3
                // stays the cap as height; 100 by 400 becomes 100 * 150 / 400 = 37 by 150.
                // Otherwise i3 takes the height, so i3 is always the final height.
                i = (i * i3) / i2;
            } else {
                i3 = i2;
            }
            ViewGroup.LayoutParams layoutParams2 = findView != null ? findView.getLayoutParams() : null;
            if (layoutParams2 != null) {
                layoutParams2.width = i;
            }
            if (layoutParams2 != null) {
                layoutParams2.height = i3;
            }
            if (findView != null) {
                // This branch calls setLayoutParams, so the new size triggers a relayout.
                findView.setLayoutParams(layoutParams2);
            }
        }
        // The video badges depend only on whether the attachment is a VideoAttachment.
        if (attachment == null || !(attachment instanceof VideoAttachment)) {
            ImageView findImageView = findImageView(R.id.messageItemVideoIndicator);
            if (findImageView != null) {
                findImageView.setVisibility(8);
            }
            ImageView findImageView2 = findImageView(R.id.messageItemVideoPlay);
            if (findImageView2 != null) {
                findImageView2.setVisibility(8);
            }
        } else {
            ImageView findImageView3 = findImageView(R.id.messageItemVideoIndicator);
            if (findImageView3 != null) {
                findImageView3.setVisibility(0);
            }
            ImageView findImageView4 = findImageView(R.id.messageItemVideoPlay);
            if (findImageView4 != null) {
                findImageView4.setVisibility(0);
            }
        }
        UserBean loginUser = UserUtils.Companion.getUserUtils(itemView.getContext()).getLoginUser();
        // True when the logged-in user sent the message, which selects the right-side play image,
        // duration text and blast view.
        boolean areEqual = Intrinsics.areEqual(loginUser != null ? loginUser.getImUserId() : null, iMMessage != null ? iMMessage.getFromAccount() : null);
        ImageView findImageView5 = findImageView(!areEqual ? R.id.messageItemVideoPlayLeft : R.id.messageItemVideoPlayRight);
        TextView findTextView = findTextView(!areEqual ? R.id.messageItemVideoIndicatorLeft : R.id.messageItemVideoIndicatorRight);
        View findView2 = findView(!areEqual ? R.id.messageItemBlastLeft : R.id.messageItemBlastRight);
        // Only file attachments load a thumbnail from the local attachment path. When
        // isSnapFromOthers(message, false) holds, the blast view is shown; otherwise it is hidden.
        if (attachment instanceof FileAttachment) {
            String attachmentFilePath = SnapMessageUtils.getAttachmentFilePath((FileAttachment) attachment);
            if (SnapMessageUtils.isSnapFromOthers(iMMessage, false)) {
                if (SnapMessageUtils.isSnapFromOthers(iMMessage, false)) {
                    ChatHelper.loadRoundedAvatar(attachmentFilePath, 4, findImageView5);
                } else {
                    ChatHelper.loadRoundedAvatarSafe(attachmentFilePath, 4, findImageView5);
                }
                if (findView2 != null) {
                    findView2.setVisibility(0);
                }
            } else {
                ChatHelper.loadRoundedAvatarSafe(attachmentFilePath, 4, findImageView5);
                if (findView2 != null) {
                    findView2.setVisibility(8);
                }
            }
        }
        if (attachment == null || !(attachment instanceof VideoAttachment)) {
            if (findTextView != null) {
                findTextView.setVisibility(8);
            }
        } else {
            if (findTextView != null) {
                findTextView.setVisibility(0);
            }
            if (findTextView != null) {
                Long duration = ((VideoAttachment) attachment).getDuration();
                // 125000 ms gives 125000 / 60000 = 2, shown as "02", and (125000 % 60000) / 1000 =
                // 5, shown as "05", so the text is 02:05. Minutes past 99 print in full, and a
                // null duration shows 00:00.
                findTextView.setText(duration == null ? "00:00" : ((duration.longValue() / this.millisPerMinute) < 10 ? "0" + (duration.longValue() / this.millisPerMinute) : String.valueOf(duration.longValue() / this.millisPerMinute)) + ":" + ((((duration.longValue() % this.millisPerMinute) / 1000) < 10 ? "0" + ((duration.longValue() % this.millisPerMinute) / 1000) : String.valueOf(((duration.longValue() % this.millisPerMinute) / 1000)))));
            }
        }
        UserBean loginUser2 = UserUtils.Companion.getUserUtils(itemView.getContext()).getLoginUser();
        // Negated: true when someone else sent the message, which selects messageItemBlastRight
        // and no text view. False selects messageItemBlast and messageItemTextBlast.
        boolean areEqual2 = Intrinsics.areEqual(loginUser2 != null ? loginUser2.getImUserId() : null, iMMessage != null ? iMMessage.getFromAccount() : null) ^ true;
        ImageView findImageView6 = findImageView(!areEqual2 ? R.id.messageItemBlast : R.id.messageItemBlastRight);
        TextView findTextView2 = !areEqual2 ? findTextView(R.id.messageItemTextBlast) : null;
        // The burned state needs a file attachment plus Boolean.TRUE under CHAT_BURN. Anything
        // else, including a null message, gets the other drawable, label and colour below.
        if (iMMessage != null && (iMMessage.getAttachment() instanceof FileAttachment) && iMMessage.getLocalExtension() != null && Boolean.TRUE.equals(iMMessage.getLocalExtension().get("CHAT_BURN"))) {
            if (findImageView6 != null) {
                findImageView6.setBackgroundResource(R.drawable.b_blast);
            }
            if (findTextView2 != null) {
                findTextView2.setText("已焚烧");
            }
            if (findTextView2 == null) {
                // The drawable is already applied; without a text view there is no label colour to
                // set.
                return;
            }
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            findTextView2.setTextColor(ContextCompat.getColor(context, R.color.black_444444));
            return;
        }
        if (findImageView6 != null) {
            findImageView6.setBackgroundResource(R.drawable.b_blasted);
        }
        if (findTextView2 != null) {
            findTextView2.setText("阅后即焚");
        }
        if (findTextView2 == null) {
            return;
        }
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        findTextView2.setTextColor(ContextCompat.getColor(context2, R.color.orange_FF5F00));
    }

    public MediaMessageHolder(TeamNotificationAdapter teamNotificationAdapter, View view) {
        super(teamNotificationAdapter, view, R.layout.item_student_card_right, R.layout.item_student_card_left);
        Intrinsics.checkNotNullParameter(teamNotificationAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    @Override
    public void observeStatus(boolean z) {
        super.observeStatus(z);
        // Passes z through, so true registers the progress observer and false removes it, after
        // the base call.
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(this.progressObserver, z);
    }
}
