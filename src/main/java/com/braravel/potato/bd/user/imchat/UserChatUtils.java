/*
 * Counts chat traffic per IM conversation and inserts a follow-up hint after a run of incoming
 * messages. As a NIM message observer, onEvent moves each received batch to the main thread. Each
 * message there goes through saveSendReceiveNumber, which loads or creates the UserChatBean for
 * the pair (logged-in user, session) through getBeanNotEntry, updates its counters and persists it
 * through save. When the in-a-row receive count reaches 3 for a P2P message, a hint text message
 * is built and tagged. Calls reach one shared instance through Companion.getUtils.
 */
package com.braravel.potato.bd.user.imchat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.attachment.BusinessCardAttachment;
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment;
import com.braravel.potato.utils.im.attachment.SnapVideoChatAttachment;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseApplication;
import app.helper.ChatHelper;
import app.user.chat.UserChatDao;
import app.user.login.UserUtils;

public final class UserChatUtils implements Observer<List<? extends IMMessage>> {


    //单例对象
    private static UserChatUtils userUtils;
    /**
     * The DAO is created once in the constructor and used for every query and save.
     */
    private final UserChatDao userChatDao;

    public static final UserChatUtils.UserChatUtilsCompanion Companion = new UserChatUtils.UserChatUtilsCompanion();

    public static final class UserChatUtilsCompanion {

        private UserChatUtilsCompanion() {
        }

        /**
         * The instance is created on the first call with that call's context; later contexts are
         * ignored.
         */
        public UserChatUtils getUtils(Context context) {
            if (UserChatUtils.userUtils == null) {
                UserChatUtils.userUtils = new UserChatUtils(context);
            }

            return  (UserChatUtils.userUtils);
        }

    }

    public UserChatUtils(Context context) {
        this.userChatDao = new UserChatDao(context);
    }

    /**
     * Looks up the row whose sendImId and receiveImId both match and returns the first one, or
     * null. A thrown exception is logged and leaves the empty list, so the result is still null.
     */
    private final UserChatBean getBean(String sendImId, String receiveImId) {
        List<UserChatBean> userChatBeans=new ArrayList<>();
        try{
            StatementBuilder queryBuilder;
            Where where;
            Where sendWhere;
            Where andWhere;
            Where receiveWhere;
            // Each step of the query chain is null-checked before the next is built.
            if (userChatDao != null && (queryBuilder = userChatDao.getQueryBuilder()) != null
                    && (where = queryBuilder.where()) != null && (sendWhere = where.eq("sendImId", sendImId)) != null
                    && (andWhere = sendWhere.and()) != null && (receiveWhere = andWhere.eq("receiveImId", receiveImId)) != null) {
                userChatBeans = receiveWhere.query();
            } else {
                userChatBeans = null;
            }
        }catch (Exception e){
            Log.e("==``",e.toString());
        }
        return userChatBeans != null && userChatBeans.size() > 0 ? userChatBeans.get(0) : null;
        }

    /**
     * Never returns null. When no row exists it gives a new bean with zero counters and _id 0.
     */
    public final UserChatBean getBeanNotEntry(String sendImId, String receiveImId) {
        UserChatBean userBean=getBean(sendImId,receiveImId);
        return userBean == null ? new UserChatBean(sendImId,receiveImId) : userBean;
    }

    public final UserChatDao getUserDao() {
        return this.userChatDao;
    }

    // 连续收到3条及以上单聊消息时，插入一条续聊提示
    private static void handleContinuityHint(final List<? extends IMMessage> messages) {
        // Each message in the batch updates the counters, so one batch can both raise the count
        // and trigger hints for several messages.
        for (IMMessage message : messages) {
            // The && order matters: the counter is saved for every non-business-card message, P2P
            // or not, before the session type is checked. Example: a third incoming message with
            // no send in between returns 3 and passes.
            if (!(message.getAttachment() instanceof BusinessCardAttachment)
                    && Companion.getUtils(BaseApplication.appContext).saveSendReceiveNumber(message.getSessionId(), false) >= 3
                    && message.getSessionType() == SessionTypeEnum.P2P) {
                String content;
                // Text messages and non-snap, non-location attachments use the message content, or
                // the literal "11" when that is empty.
                if (message.getMsgType() == MsgTypeEnum.text) {
                    content = TextUtils.isEmpty(message.getContent()) ? "11" : message.getContent();
                } else {
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment instanceof SnapImgChatAttachment || attachment instanceof SnapVideoChatAttachment) {
                        content = "[阅后即焚]";
                    } else if (attachment instanceof LocationAttachment) {
                        content = "[定位]";
                    } else {
                        content = TextUtils.isEmpty(message.getContent()) ? "11" : message.getContent();
                    }
                }

                IMMessage hintMessage = ChatHelper.createTextMessage(message.getSessionId(), content, message.getSessionType());
                // The hint is tagged CHAT_CONTINUITY_HINT with fail status and the original
                // message time plus 300.
                ChatHelper.updateMessageExtensionDefault(hintMessage, MsgStatusEnum.fail, "CHAT_CONTINUITY_HINT", true, message.getTime() + 300, false, 32);
            }
        }
    }


    /**
     * 保存记录，已存在相同会话的记录时沿用其_id
     */
    public final void save(UserChatBean chatBean) {
        // The bean is given the key of any existing row for its pair, so a stored pair is not
        // saved under a fresh key.
        if (chatBean == null) return;
        UserChatBean oldChatBean=getBean(chatBean.getSendImId(),chatBean.getReceiveImId());
        if (oldChatBean!=null){
            chatBean.set_id(oldChatBean.get_id());
        }
        if (userChatDao != null) {
            userChatDao.save(chatBean);
        }
    }

    /**
     * 保存发送或者接收数，返回连续接收数
     */
    public final int saveSendReceiveNumber(String sessionId, boolean isSend) {
        // Stays null when no user is logged in, and then the lookup runs with a null sender id.
        String myImId= null;
        UserBean userBean = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        if (userBean != null) {
            myImId = userBean.getImUserId();
        }

        // Works through the shared instance, not this one.
        UserChatUtils utils = UserChatUtils.Companion.getUtils(BaseApplication.appContext);
        UserChatBean bean = utils.getBeanNotEntry(myImId,sessionId);
        // A send resets the in-a-row count; a receive adds 1 to it. Example: receive, receive,
        // send, receive gives 1, 2, 0, 1.
        if (isSend) {
            bean.setSendNumber(bean.getSendNumber().intValue() + 1);
            bean.setContinuityReceiveNumber(0);
        } else {
            bean.setReceiveNumber(bean.getReceiveNumber().intValue() + 1);
            bean.setContinuityReceiveNumber(1 + bean.getContinuityReceiveNumber());
        }

        UserChatUtils.Companion.getUtils(BaseApplication.appContext).save(bean);
        Number continuityReceiveNumber = bean.getContinuityReceiveNumber();
        return continuityReceiveNumber.intValue();
    }

    @Override
    public void onEvent(List<? extends IMMessage> messages) {
        // The list is used as passed. The 100 ms delayed post runs counting and hint creation on
        // the main looper.
        if (messages == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> handleContinuityHint(messages), 100L);
    }

}
