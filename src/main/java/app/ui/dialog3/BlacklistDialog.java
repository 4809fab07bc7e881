/*
 * Confirms blocking or unblocking an IM user. configure shows the dialog, stores the target and
 * picks the prompt from the user's current blacklist status. onConfirm then sends the new state to
 * the server with a BlockUserCallback that reports through the LoadingView. The status is read
 * again at confirm time, so the request follows the blacklist as it stands at that moment.
 */
package app.ui.dialog3;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import app.base.web.callback.LoadingView;
import app.net.ApiClient;
import app.pay.result.BlockUserCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BlacklistDialog extends BaseConfirmDialog {
    public String account = "";
    public QueryUserMode queryUser;
    public int position = -1;
    public long userId;
    public final LoadingView listener;

    public BlacklistDialog(Context context, LoadingView loadingView) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadingView, "listener");
        this.listener = loadingView;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("提示");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
    }

    /**
     * show() runs before the fields and the content text are set. A null account leaves account,
     * position and queryUser unchanged and sets no prompt, while userId is still stored.
     */
    public final void configure(long userId, String account, QueryUserMode queryUser, int position) {
        show();
        this.userId = userId;
        if (account != null) {
            this.account = account;
            this.position = position;
            this.queryUser = queryUser;
            ((TextView) findViewById(R.id.content_tv)).setText(NIMClient.getService(FriendService.class).isInBlackList(account) ? "是否确定把他移除黑名单" : "确定拉黑此用户吗？\n\n黑名单在“我的”->“隐私设置”");
        }
    }

    @Override
    public void onConfirm() {
        Long id = this.userId;
        String account = this.account;
        QueryUserMode queryUser = this.queryUser;
        int position = this.position;
        LoadingView listener = this.listener;
        Intrinsics.checkNotNullParameter(account, "accout");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // configure sets queryUser only for a non-null account; without it, confirming sends
        // nothing.
        if (queryUser != null) {
            // state is 1 while the account is not blacklisted yet, 0 otherwise
            int state = !NIMClient.getService(FriendService.class).isInBlackList(account) ? 1 : 0;
            JSONObject params = new JSONObject();
            params.put("id", id);
            params.put("state", state);
            ApiClient.instance.put("https://image.example/potato/userPool/blacklistV200", params,
                    new BlockUserCallback(listener, state != 0, id, queryUser, position));
        }
    }
}
