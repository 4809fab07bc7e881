/*
 * Plays a video from a chat IMMessage held in the "data" argument, using its file attachment path
 * as both video and cover. The local extension key CHAT_BURN records whether the message has been
 * burned. Burn-on-read applies to snap image or video attachments from other senders, and viewing
 * is refused once CHAT_BURN is true. onRefresh sets that flag, saves the message through the NIM
 * message service, posts it on EventBus and tells the overlay the burn succeeded.
 */
package app.video.preview;

import android.os.Bundle;
import android.view.View;

import app.base.BaseApplication;
import app.user.login.UserUtils;
import app.chat.snap.SnapMessageUtils;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment;
import com.braravel.potato.utils.im.attachment.SnapVideoChatAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public final class ChatBurnFragment extends BaseVideoFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void releaseResources() {
        viewCache.clear();
    }

    /**
     * Chat messages carry no id, price or timer burn here, so those hooks return fixed 0 or false.
     */
    @Override
    public long getItemId() {
        return 0;
    }

    @Override
    public boolean isBurnOnRead() {
        Bundle bundle = this.getArguments();
        Object msg = null;
        if (bundle != null) {
            msg = bundle.getSerializable("data");
        }
        // Equivalent to: the attachment is non-null and is a SnapImgChatAttachment or a
        // SnapVideoChatAttachment; any other message gives false.
        boolean isSnap = msg != null && msg instanceof IMMessage && !((((IMMessage) msg).getAttachment() == null) || !(((IMMessage) msg).getAttachment() instanceof SnapImgChatAttachment) && !(((IMMessage) msg).getAttachment() instanceof SnapVideoChatAttachment));
        if (!isSnap) {
            return false;
        }
        // only snap messages sent by someone other than the logged-in user
        UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        // With no logged-in user the left side is null, so the result is true unless the sender
        // account is also null.
        return !Objects.equals(loginUser != null ? loginUser.getImUserId() : null, ((IMMessage) msg).getFromAccount());
    }

    @Override
    public boolean isLookAllowed() {
        Bundle bundle = this.getArguments();
        Object msg1 = null;
        if (bundle != null) {
            msg1 = bundle.getSerializable("data");
        }
        // A message that cannot carry the flag, or has no local extension yet, is viewable. For
        // example, a FileAttachment message whose extension lacks CHAT_BURN gives true, while one
        // with CHAT_BURN set to true gives false.
        if (msg1 == null || !(msg1 instanceof IMMessage) || ((((IMMessage) msg1).getAttachment() == null) || !(((IMMessage) msg1).getAttachment() instanceof FileAttachment)) || ((IMMessage) msg1).getLocalExtension() == null) {
            return true;
        }
        Object isBurn = ((IMMessage) msg1).getLocalExtension().get("CHAT_BURN");
        return !(isBurn != null && isBurn instanceof Boolean && (boolean) isBurn);
    }

    @Override
    public String getVideoPath() {
        return SnapMessageUtils.getFileAttachmentPath(this.getArguments());
    }

    @Override
    public String getCoverPath() {
        // The same lookup as getVideoPath, so the overlay receives the video file's path as its
        // cover.
        return SnapMessageUtils.getFileAttachmentPath(this.getArguments());
    }

    @Override
    public long getGold() {
        return 0;
    }

    @Override
    public boolean isBurnOnTimer() {
        return false;
    }

    @Override
    public void onRefresh() {
        Bundle bundle = this.getArguments();
        Object msg = null;
        if (bundle != null) {
            msg = bundle.getSerializable("data");
        }
        if (msg != null && msg instanceof IMMessage) {
            Map<String, Object> map =
                    ((IMMessage) msg).getLocalExtension();
            // A message without a local extension gets a fresh map, which setLocalExtension then
            // attaches.
            if (map == null) {
                map = new HashMap<>();
            }
            Object isBurn = map.get("CHAT_BURN");
            // mark the message as burned once and broadcast the update
            if (!(isBurn != null && isBurn instanceof Boolean && (boolean) isBurn)) {
                map.put("CHAT_BURN", true);
                ((IMMessage) msg).setLocalExtension(map);
                // The same object is persisted and then posted, so subscribers receive it with
                // CHAT_BURN already set.
                NIMClient.getService(MsgService.class).updateIMMessage((IMMessage) msg);
                EventBus.getDefault().post(msg);
            }
        }
        // Runs even when the message was already burned or is absent.
        if (burnController != null)
            burnController.setBurnSuc(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Caches each found view by id; a miss returns null without caching, so it is searched again
     * later.
     */
    @Override
    public View findCachedView(int id) {
        View view = viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root != null) {
                View findViewById = root.findViewById(id);
                if (findViewById != null) {
                    viewCache.put(Integer.valueOf(id), findViewById);
                    return findViewById;
                }
            }
            return null;
        }
        return view;
    }

}
