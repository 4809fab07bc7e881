/*
 * Uploads files and then submits their key in an authentication request. The UploadManager built
 * in the constructor reports back to this object as its UploadListener, and onSuccess sends a PUT
 * whose reply returns to onSuccessData on the same object. That final step marks the cached login
 * user and replaces the index screen with the status screen. Upload failures are ignored.
 */
package app.pay.result;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;
import com.braravel.potato.ui.activity.user.YanIndexAct;
import com.braravel.potato.ui.activity.user.YanStatusAct;

import java.util.List;

import app.base.web.callback.LoadingView;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.user.login.UserUtils;
import app.util2.ActivityStackKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExcellentAuthCallback extends BaseHttpCallback<String> implements UploadListener {
    public final Context context;
    public UploadManager<String> uploader;

    @Override // app.photo.unlock.UploadListener
    public void onFailure(Object obj) {
    }

    public ExcellentAuthCallback(Context context2, LoadingView loadingView) {
        super(loadingView, 0, null, 6);
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(loadingView, "listener");
        this.context = context2;
        // The manager gets this object as its listener, so upload results arrive in onSuccess and
        // onFailure below.
        this.uploader = new UploadManager<>(context2, loadingView, this);
    }

    @Override // app.photo.unlock.UploadListener
    public void onSuccess(Object obj, List list) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(list, "data");
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("path", (Object) str);
        // Each put replaces the same "path" key, so the body carries only the last file's key;
        // with an empty list the key keeps the value passed in as obj.
        for (UpLoadFileMode upLoadFileMode : (List<UpLoadFileMode>) list) {
            jSONObject.put("path", upLoadFileMode.getFileKey());
        }
        ApiClient.instance.put("https://backend.example/potato/userFeats/authExcellent", jSONObject, this);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(String obj, int i) {
        UserBean loginUser = UserUtils.Companion.getUserUtils(this.context).getLoginUser();
        // The cached user gets excellent set to 3; saveUser is still called when no user is logged
        // in, and then receives null.
        if (loginUser != null) {
            loginUser.setExcellent(3);
        }
        UserUtils.Companion.getUserUtils(this.context).saveUser(loginUser);
        // The status screen is started before the index screen is finished, leaving the status
        // screen in its place.
        this.context.startActivity(new Intent(this.context, YanStatusAct.class));
        ActivityStackKt.finishActivity(YanIndexAct.class);
    }
}
