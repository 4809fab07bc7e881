/*
 * Handles a user-query result tied to a stored mail entry. When the result is non-null and someone
 * is logged in, the result is saved as mail if its IM user is a friend; otherwise the mailData
 * given at construction is deleted. Any non-null result is then posted on the default EventBus. A
 * null result and any toast request become listener.showError, and the message text is ignored.
 */
package app.user.action;

import android.content.Context;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.sql.SQLException;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.user.mail.MailUtils;
import org.greenrobot.eventbus.EventBus;

public final class MailQueryCallback extends BaseHttpCallback<QueryUserMode> {
  public final Context context;
  public final Object mailData;
  public final LoadingView listener;

  public MailQueryCallback(Context context, Object mailData, LoadingView listener) {
    this.context = context;
    this.mailData = mailData;
    this.listener = listener;
  }

  @Override
  public void onSuccessData(QueryUserMode obj, int responseType) throws SQLException {
    QueryUserMode queryUserMode = (QueryUserMode) obj;
    UserBean loginUser = UserUtils.Companion.getUserUtils(this.context).getLoginUser();
    if (queryUserMode == null) {
      // Returns before the EventBus post, so subscribers never receive a null result.
      showToast("数据异常");
      return;
    }
    // Keep the stored mail entry in step with the current friend relation
    if (loginUser != null) {
      if (NIMClient.getService(FriendService.class).isMyFriend(queryUserMode.getImUserId())) {
        MailUtils.Companion.getMailUtils(this.context).saveMail(this.context, queryUserMode);
      } else {
        // Deletes the entry passed in at construction, not the query result, so the caller must
        // supply the entry to remove.
        MailUtils.Companion.getMailUtils(this.context).delMail(this.context, this.mailData);
      }
    }
    // Posted even when no user is logged in and storage was left unchanged.
    EventBus.getDefault().post(queryUserMode);
  }

  @Override
  public void showToast(String str) {
    LoadingView loadingView = this.listener;
    // The listener may be null, in which case errors pass without any visible sign.
    if (loadingView != null) {
      loadingView.showError();
    }
  }
}
