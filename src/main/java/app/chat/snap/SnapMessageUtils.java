/*
 * Classifies IM chat messages passed around as Serializable, usually stored under a Bundle's
 * "data" key, and finds a usable file location for their attachments. getFileAttachmentPath
 * unwraps the Bundle and hands the file attachment to getAttachmentFilePath. That method uses
 * isUsablePath to prefer a local file that already exists over the remote URL. isSnapFromOthers
 * separately checks whether a message is a snap image or video and who sent it.
 */
package app.chat.snap;

import android.os.Bundle;
import android.text.TextUtils;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment;
import com.braravel.potato.utils.im.attachment.SnapVideoChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.Objects;

import app.user.login.UserUtils;
import app.base.BaseApplication;
import app.util.text.AppHelpers;

public final class SnapMessageUtils {
    /**
     * Returns true only for messages whose attachment is a snap image or snap video. With
     * fromOthers false, every such message qualifies. With fromOthers true, the sender account
     * must differ from the logged-in user's IM account.
     */
    public static final boolean isSnapFromOthers(Serializable serializable, boolean fromOthers) {
        if (serializable == null) {
            return false;
        }
        if (!(serializable instanceof IMMessage)) {
            return false;
        }
        MsgAttachment attachment = ((IMMessage) serializable).getAttachment();
        if (attachment == null) {
            return false;
        }
        if ((attachment instanceof SnapImgChatAttachment) || (attachment instanceof SnapVideoChatAttachment)) {
            UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            String imUserId = loginUser != null ? loginUser.getImUserId() : null;
            // Objects.equals treats two nulls as equal. So with no logged-in user and a null
            // sender account, the message counts as sent by me and is rejected when fromOthers is
            // true.
            boolean fromMyself = Objects.equals(imUserId, ((IMMessage) serializable).getFromAccount());
            if (!fromOthers || !fromMyself) {
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public static final boolean isUsablePath(String path) {
        return !TextUtils.isEmpty(path) && AppHelpers.fileExists(path);
    }

    /**
     * Returns null if the bundle is null, if "data" is missing or is not an IMMessage, or if the
     * attachment is not a FileAttachment.
     */
    public static final String getFileAttachmentPath(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable serializable = bundle.getSerializable("data");
        if (serializable == null || !(serializable instanceof IMMessage)) {
            return null;
        }
        FileAttachment fileAttachment = null;
        MsgAttachment msgAttachment = ((IMMessage) serializable).getAttachment();
        if ((msgAttachment instanceof FileAttachment)) {
            fileAttachment = (FileAttachment) msgAttachment;
        }
        if (fileAttachment == null) {
            return null;
        }
        return getAttachmentFilePath(fileAttachment);
    }

    /**
     * Tries the local path first, then the save path, and accepts each only when it is non-empty
     * and the file exists. If neither file exists it returns the URL unchecked. The attachment
     * must be non-null, because getPath is called on it directly.
     */
    public static final String getAttachmentFilePath(FileAttachment attachment) {
        String path = attachment.getPath();
        if (isUsablePath(path)) {
            return path;
        }
        String pathForSave = attachment.getPathForSave();
        if (isUsablePath(pathForSave)) {
            return pathForSave;
        }
        String url = attachment.getUrl();
        return url;
    }
}
