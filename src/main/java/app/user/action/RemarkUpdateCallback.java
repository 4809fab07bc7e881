/*
 * After the server accepts a new remark for a friend, updates the local friend record, stores it,
 * broadcasts it and closes the remark screen. A success shows a fixed message and writes friendId,
 * remark and aliasName into the given QueryUserMode. The record is saved through MailUtils only
 * when the IM friend service lists its IM user as a friend. The same object is then posted on the
 * default EventBus and SettingDescribeRemarksAct is finished.
 */
package app.user.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.userother.SettingDescribeRemarksAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import app.util2.ActivityStackKt;
import app.net.callback.BaseHttpCallback;
import app.user.mail.MailUtils;
import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

public final class RemarkUpdateCallback extends BaseHttpCallback {
    public final Context context;
    public final QueryUserMode friend;
    public final long friendId;
    public final String remark;
    public final String aliasName;

    @Override
    public void onSuccessData(Object respData, int id) {
        Context context = this.context;
        if (context != null && !TextUtils.isEmpty("设置成功"))
            AppHelpers.postContextTask(context, "设置成功", 0, new Handler(Looper.getMainLooper()));

        // The record is changed in place before the save and the post, so both carry the new id,
        // remark and alias.
        this.friend.setId(Long.valueOf(friendId));
        this.friend.setRemark(this.remark);
        QueryUserMode queryUserMode = this.friend;
        queryUserMode.setAliasName(aliasName);

        // The check uses the record's IM user id, not friendId. A non-friend still gets the event
        // and the screen is still closed.
        if (NIMClient.getService(FriendService.class).isMyFriend(queryUserMode.getImUserId())) {
            MailUtils.Companion.getMailUtils(this.context).saveMail(this.context, this.friend);
        }
        // The event is the QueryUserMode instance itself, so subscribers for that type receive the
        // updated object.
        EventBus.getDefault().post(this.friend);
        ActivityStackKt stack = ActivityStackKt.instance;
        ActivityStackKt.finishActivity(SettingDescribeRemarksAct.class);
    }

    public RemarkUpdateCallback(Context context, QueryUserMode queryUserMode, long j, String str, String aliasName) {
        super(null, 0, null, 7);
        this.context = context;
        this.friend = queryUserMode;
        this.friendId = j;
        this.remark = str;
        this.aliasName = aliasName;
    }
}
