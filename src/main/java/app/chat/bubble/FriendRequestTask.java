/*
 * Finishes the answer to a pending friend request once the server reports success. A PendingItem
 * event carrying the mail id and the decision is posted on the EventBus first, in both cases.
 * Acceptance then only shows a toast. Refusal also deletes the local mail record and zeroes the
 * send and receive counters stored for the chat between the login user and imUserId.
 */
package app.chat.bubble;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.model.pending.PendingItem;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.user.mail.MailUtils;
import app.util2.ToastRunnable;

import com.braravel.potato.bd.user.imchat.UserChatBean;
import com.braravel.potato.bd.user.imchat.UserChatUtils;
import com.braravel.potato.bd.user.login.UserBean;

import java.sql.SQLException;
import org.greenrobot.eventbus.EventBus;

public final class FriendRequestTask extends BaseHttpCallback<String> {
    public final boolean agreed;
    public final String imUserId;
    public final Long mailId;

    public FriendRequestTask(LoadingView loadingView, Long mailId, boolean agreed, String imUserId) {
        super(loadingView, 0, null, 6);
        this.mailId = mailId;
        this.agreed = agreed;
        this.imUserId = imUserId;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(String data, int code) throws SQLException {
        // Posted before either branch, so subscribers learn the outcome even if a later step
        // returns early or throws.
        EventBus.getDefault().post(new PendingItem(this.mailId, this.agreed));
        if (this.agreed) {
            if (BaseApplication.appContext == null) {
                return;
            }
            if (TextUtils.isEmpty("申请成功")) {
                return;
            }
            // The toast goes through a main-looper Handler, so it is shown on the UI thread
            // whatever thread this callback runs on.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(BaseApplication.appContext, "申请成功", 0));
            return;
        }
        MailUtils.Companion.getMailUtils(BaseApplication.appContext).delMail(BaseApplication.appContext, this.mailId);
        String str2 = null;
        UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        if (loginUser != null) {
            str2 = loginUser.getImUserId();
        }
        UserChatUtils.UserChatUtilsCompanion companion = UserChatUtils.Companion;
        // The counters are reset only when a chat record exists for this pair; save writes the
        // changed record back.
        UserChatBean beanNotEntry = companion.getUtils(BaseApplication.appContext).getBeanNotEntry(str2, this.imUserId);
        if (beanNotEntry != null) {
            beanNotEntry.setSendNumber(0);
            beanNotEntry.setReceiveNumber(0);
            companion.getUtils(BaseApplication.appContext).save(beanNotEntry);
        }
        if (BaseApplication.appContext == null) {
            return;
        }
        if (TextUtils.isEmpty("删除成功")) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(BaseApplication.appContext, "删除成功", 0));
    }
}
