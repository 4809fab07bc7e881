/*
 * Handles the server reply to a block or unblock request. For a block it shows a tip, deletes the
 * stored mail entry for mailId and posts a BlockSucMode event. For an unblock it reads the integer
 * under "data", shows a tip, and restores the user locally when that flag is 1, then posts the
 * event. EventBus subscribers learn the outcome through the BlockSucMode flags.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.im.BlockSucMode;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;
import app.user.mail.MailUtils;
import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

public final class BlockUserCallback extends BaseHttpCallback<String> {
    /**
     * True when the request blocked the user and false when it unblocked; it picks the branch
     * taken in onSuccessData.
     */
    public final boolean block;
    public final int blockType;
    public final Long mailId;
    public final QueryUserMode queryUser;

    @Override
    public void onSuccessData(String data, int code) throws SQLException, JSONException {
        String data1 = (String) data;
        String tip;
        // A null body only shows the data-error tip, and no event is posted.
        if (data1 == null) {
            tip = "数据异常";
            this.showToast(tip);
        } else {
            Context context;
            JSONObject jsonObject;
            int resultFlag;
            if (this.block) {
                context = BaseApplication.appContext;
                tip = "拉黑成功";
                if (context != null && !TextUtils.isEmpty(tip)) {
                    AppHelpers.postContextTask(context, tip, 0, new Handler(Looper.getMainLooper()));
                }

                // On a block, delMail is called with mailId before the event goes out.
                MailUtils.Companion.getMailUtils(BaseApplication.appContext).delMail(BaseApplication.appContext, mailId);
                // Block events pass false and true for the two flags, while unblock events pass
                // (resultFlag == 1) and false.
                BlockSucMode sucMode = new BlockSucMode(queryUser, false, true, blockType);
                EventBus.getDefault().post(sucMode);
            } else {
                jsonObject = new JSONObject(data1);
                // A missing or null "data" field ends the call silently, with no tip and no event.
                if (!jsonObject.isNull("data")) {
                    resultFlag = jsonObject.getInt("data");
                    context = BaseApplication.appContext;
                    tip = "取消拉黑成功";
                    if (context != null && !TextUtils.isEmpty(tip)) {
                        AppHelpers.postContextTask(context, tip, 0, new Handler(Looper.getMainLooper()));
                    }

                    // Local state is restored only when the flag is 1: saveMail with queryUser
                    // when it is present, otherwise lookHerProfile for mailId.
                    if (resultFlag == 1) {
                        if (queryUser != null) {
                            MailUtils.Companion.getMailUtils(BaseApplication.appContext).saveMail(BaseApplication.appContext, queryUser);
                        } else {
                            ChatHelper.lookHerProfile(BaseApplication.appContext, mailId, null);
                        }
                    }
                    BlockSucMode sucMode = new BlockSucMode(queryUser, resultFlag == 1, false, blockType);
                    EventBus.getDefault().post(sucMode);
                }
            }

        }
    }

    public BlockUserCallback(LoadingView loading, boolean block, Long mailId, QueryUserMode queryUser, int blockType) {
        super(loading,0,null,6);
        this.block = block;
        this.mailId = mailId;
        this.queryUser = queryUser;
        this.blockType = blockType;
    }
}
