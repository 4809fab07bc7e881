/*
 * Supplies the preview settings for a chat message attachment, read from the IMMessage stored
 * under "data" in the fragment arguments. Burn mode applies to snap image and snap video
 * attachments sent by someone other than the logged-in user. Look mode stays on unless a file
 * attachment's local extension carries CHAT_BURN set to true, and onReset sets that flag once,
 * saves the message through the SDK and posts it on the EventBus. A click closes the host
 * activity.
 */
package app.preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment;
import com.braravel.potato.utils.im.attachment.SnapVideoChatAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.base.BaseApplication;
import app.user.login.UserUtils;
import app.chat.snap.SnapMessageUtils;

import org.greenrobot.eventbus.EventBus;

public final class ImPreviewFragment extends BasePreviewFragment {
    public Map<Integer, View> viewCache22 = new LinkedHashMap<>();

    @Override
    public long getBurnId() {
        return 0;
    }

    @Override
    public boolean isBurnMode() {

        boolean b = false;
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable("data");
            if (null != serializable && serializable instanceof IMMessage) {
                IMMessage imMessage = (serializable instanceof IMMessage) ? (IMMessage)serializable : null;
                if (imMessage != null) {
                    MsgAttachment messageAttachment = imMessage.getAttachment();
                    if (messageAttachment != null && ((messageAttachment instanceof SnapImgChatAttachment ||
                                messageAttachment instanceof SnapVideoChatAttachment))) {                
                        UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
                        // Compares the logged-in user's IM id with the sender account; with no
                        // logged-in user the left side is null, so any non-null sender yields
                        // true.
                        b = !Objects.equals(loginUser != null ? loginUser.getImUserId() : null, imMessage.getFromAccount());
                    }
                }
            }
        }
        return b;
    }

    @Override
    public boolean isBurnAfterRead() {
        return false;
    }

    @Override
    public boolean isLookMode() {

        // The default is true, and only a file attachment already flagged CHAT_BURN switches it
        // off; a missing or non-IMMessage argument keeps look mode on.
        boolean b = true;
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable("data");
                if (null != serializable && serializable instanceof IMMessage) {
                    IMMessage imMessage = (serializable instanceof IMMessage) ? (IMMessage)serializable : null;
                    if (imMessage != null) {
                        MsgAttachment messageAttachment = imMessage.getAttachment();
                        if (messageAttachment != null && messageAttachment instanceof FileAttachment) {
                            Map<String, Object> msg = imMessage.getLocalExtension();
                            if (msg != null) {
                                Object obj = msg.get("CHAT_BURN");
                                // Only a Boolean true counts; any other value type leaves look
                                // mode on.
                                if (obj != null && (obj instanceof Boolean) && (Boolean)obj) {
                                    b = false;
                                }
                            }
                        }
                    }
                }
            }
            return b;        
    }

    @Override
    public String getPath2() {
        // The whole arguments bundle is handed over and the helper derives the attachment path
        // from it.
        return SnapMessageUtils.getFileAttachmentPath(getArguments());
    }

    @Override
    public long getGoldCount() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void releaseResources() {
        viewCache22.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache22.clear();
    }

    @Override
    public void onReset() {

        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable("data");
            if (null != serializable && serializable instanceof IMMessage) {
                IMMessage imMessage = (serializable instanceof IMMessage) ? (IMMessage)serializable : null;
                if (imMessage != null) {
                    Map<String, Object> ext = imMessage.getLocalExtension();
                    // A message with no local extension gets a fresh map, so the flag can still be
                    // set and saved.
                    if (null == ext) {
                        ext = new HashMap<>();
                    }
                    Object obj = ext.get("CHAT_BURN");
                    // An already-true flag skips the update and the post, so repeated resets write
                    // and notify only once.
                    if (null == obj || !(obj instanceof Boolean) || !(Boolean)obj) {
                        ext.put("CHAT_BURN", Boolean.TRUE);
                        imMessage.setLocalExtension(ext);
                        NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
                        // Posts the same message object that now carries the flag, so subscribers
                        // see the updated extension.
                        EventBus.getDefault().post(serializable);
                    }
                }
            }
        }
    }
}
