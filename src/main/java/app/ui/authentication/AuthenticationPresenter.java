/*
 * Drives real-name verification in two rounds through the same upload callback. A callback with a
 * list of local paths stores the first uploaded file's key as the verification image and uploads
 * those paths. A callback with a null list sends that image key and all uploaded keys to the
 * verification endpoint, with this object as the HTTP callback. The server reply reaches
 * onSuccessData, which calls onLoadStart on result 1 and otherwise shows the reply's hint and
 * calls onLoadFinish. Failures and HTTP errors also end in onLoadFinish.
 */
package app.ui.authentication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;
import com.braravel.potato.mvp.mode.user.FaceMode;

import java.util.ArrayList;
import java.util.List;

import app.user.login.UserUtils;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.ui.callback.LoadingCallback;
import app.net.callback.BaseHttpCallback;
import app.net.ApiClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import app.util.text.AppHelpers;

/**
 * MVP 控制层，用于解释model层与view层。
 */
public final class AuthenticationPresenter extends BaseHttpCallback<FaceMode> implements UploadListener {

    public final Context context;
    public final LoadingCallback faceListener;

    public AuthenticationPresenter(Context context, LoadingCallback faceListener) {
        super(faceListener, 0, null, 6);
        this.context = context;
        this.faceListener = faceListener;
    }

    /**
     * Key of the first file from the earlier upload round. It is sent as autonymImg on submit, and
     * stays null if that round reported no files.
     */
    public String autonymImg;

    @Override
    public void onSuccess(Object o, List data) {
        // The first argument picks the branch: null means submit, and a list of paths means upload
        // those paths next.
        List<String> list = (List<String>) o;
        if (null == list) {
            // Upload finished: submit the uploaded file keys
            this.uploadFiles = data;
            JSONObject params = new JSONObject();
            params.put("autonymImg", autonymImg);
            JSONArray array = new JSONArray();
            // Size is 0 when no upload list was given, which submits an empty authenticationList.
            int size = uploadFiles != null ? uploadFiles.size() : 0;
            for (int i = 0; i < size; i++) {
                // Slot i holds the key of upload i, or null where that entry is null. For example,
                // uploads with keys a and b give [a, b].
                array.set(i, uploadFiles != null && uploadFiles.get(i) != null ? uploadFiles.get(i).getFileKey() : null);
            }
            params.put("authenticationList", array);
            ApiClient.postDefaults$default(ApiClient.instance, "https://files.example/potato/userOperation/authenticationV1",
                    params, null, this, false, 16);
        } else {
            // Remember the first uploaded key and upload the remaining local files
            UserBean bean = UserUtils.Companion.getUserUtils(context).getLoginUser();
            // Without a logged-in user an empty bean is used, so the upload gets that bean's
            // token.
            if (bean == null) {
                bean = new UserBean();
            }
            ArrayList<LocalMedia> mediaList = new ArrayList<>();
            for (String path : list) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                mediaList.add(media);
            }
            // Only the first result is kept. An empty result list leaves the earlier autonymImg
            // unchanged.
            if (data.size() > 0) {
                autonymImg = ((UpLoadFileMode) data.get(0)).getFileKey();
            }
            // uploadManager is not assigned in this class, so it has to be set from outside. While
            // it is null, the paths are not uploaded.
            if (uploadManager != null) {
                uploadManager.upload(bean.getToken(), mediaList, null);
            }
        }
    }
    

    /**
     * Upload results from the latest submit round, used to build authenticationList.
     */
    public List<UpLoadFileMode> uploadFiles;

    @Override
    public void onFailure(Object o) {
        faceListener.onLoadFinish();
    }

    @Override
    public void onSuccessData(FaceMode o, int errorCode) {
        FaceMode mode = (FaceMode) o;
        // Result 1 counts as success and calls onLoadStart. Anything else, including a null reply,
        // ends the loading.
        if (mode != null && mode.getResult() == 1) {
            faceListener.onLoadStart();
        } else {
            String hint = mode != null ? mode.getHint() : null;
            if (context != null && !TextUtils.isEmpty(hint)) {
                // The hint is posted through a main-looper handler so it shows on the UI thread.
                // An empty hint or a null context shows nothing.
                AppHelpers.postContextTask(context, hint, 0,
                        new Handler(Looper.getMainLooper()));
            }
            faceListener.onLoadFinish();
        }
    }

    public UploadManager<List<String>> uploadManager;

    @Override
    public void onError(Response<String> error) {
        // Base handling runs first, then the listener is told loading finished.
        super.onError(error);
        faceListener.onLoadFinish();
    }
}
