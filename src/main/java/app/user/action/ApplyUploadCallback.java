/*
 * Sends a user-info application after its files are uploaded, acting as both the upload listener
 * and the HTTP callback for the apply request. The constructor builds an UploadManager that
 * reports back to this object. When onSuccess receives the request body and the uploaded files, it
 * copies each file's key and size into the body and posts it. The apply reply then fires the
 * refresh callback.
 */
package app.user.action;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.util.Iterator;
import java.util.List;

import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.ui.callback.refresh.RefreshDoneCallback;

public final class ApplyUploadCallback extends BaseHttpCallback<String> implements UploadListener {
    public final Context context;
    public final RefreshDoneCallback applyListener;
    /**
     * Created in the constructor with this object as its listener, so upload results arrive in
     * onSuccess and onFailure.
     */
    public UploadManager<JSONObject> uploader;

    @Override
    public void onFailure(Object obj) {
        // Nothing to do once the upload finishes.
    }

    @Override
    public void onSuccess(Object obj, List list) {
        JSONObject jSONObject = (JSONObject) obj;
        // A null body sends nothing, so the refresh callback is never reached on that path.
        if (jSONObject != null) {
            Iterator it = list.iterator();
            // Each pass writes the same three keys, so with several files only the last file's
            // key, height and width are sent.
            while (it.hasNext()) {
                UpLoadFileMode upLoadFileMode = (UpLoadFileMode) it.next();
                jSONObject.put("img", (Object) upLoadFileMode.getFileKey());
                jSONObject.put("h", (Object) upLoadFileMode.getHeight());
                jSONObject.put("w", (Object) upLoadFileMode.getWidth());
            }
            ApiClient.postDefaults$default(ApiClient.instance, "https://api.example/app/userInfoApply/apply",
                    jSONObject, null, this, false, 16);
        }
    }

    /**
     * Called once the apply request succeeds. The refresh callback passed to the constructor is
     * the only listener notified.
     */
    @Override
    public void onSuccessData(String respData, int id) {
        this.applyListener.onRefreshDone();
    }

    public ApplyUploadCallback(Context context, RefreshDoneCallback refreshDoneCallback) {
        super(refreshDoneCallback, 0, null, 6);
        this.context = context;
        this.applyListener = refreshDoneCallback;
        this.uploader = new UploadManager<>(context, refreshDoneCallback, this);
    }
}
