/*
 * Submits a user contribution after its images are uploaded. The constructor builds an
 * UploadManager that reports back to this object. Its onSuccess passes the form JSON and the
 * upload results to submitContribution, which adds the file keys under imgs and posts the form
 * with a ContributionSuccessHandler as callback. Upload failures get no handling here.
 */
package app.ui.fraud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.util.ArrayList;
import java.util.List;

import app.base.web.callback.LoadingView;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.net.ApiClient;
import app.util.text.AppHelpers;

public final class ContributionPresenter implements UploadListener {

    public final Context context;
    public final LoadingView listener;

    public ContributionPresenter(Context context, LoadingView listener) {
        this.context = context;
        this.listener = listener;
        this.contributionCallback = new UploadManager<>(context, listener, this);
    }

    public void submitContribution(JSONObject params, List<UpLoadFileMode> data) {
        // Null params dismisses the loading view and shows a fixed error message instead of
        // posting.
        if (params == null) {
            listener.disLoading();
            String str = "数据异常";
            if (context != null && !TextUtils.isEmpty(str)) {
                AppHelpers.postContextTask(context, str, 0,
                        new Handler(Looper.getMainLooper()));
            }
            return;
        }
        ArrayList<String> uploadImgs = new ArrayList<>();
        // Keys keep upload order, and an empty upload list posts an empty imgs array.
        for (UpLoadFileMode item : data) {
            uploadImgs.add(item.getFileKey());
        }
        params.put("imgs", uploadImgs);
        ApiClient.postDefaults$default(ApiClient.instance, "https://files.example/potato/copywriter/contribute", params, null,
                new ContributionSuccessHandler(listener), false, 16);
    }

    @Override
    public void onSuccess(Object o, List list) {
        // The upload's extra value has to be the form JSONObject, since any other type fails this
        // cast.
        submitContribution((JSONObject) o, list);
    }

    @Override
    public void onFailure(Object o) {
    }

    public final UploadManager<JSONObject> contributionCallback;
}
