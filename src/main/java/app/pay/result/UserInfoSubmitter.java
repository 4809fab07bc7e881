/*
 * Submits a new user's profile. submitProfile checks name, birthday and sex, builds a JSON body,
 * and then either binds the current head image at once or uploads a picked photo first. The
 * UploadManager created in the constructor reports back through onSuccess or onFailure, and a
 * successful upload binds the returned file key. bindHeadimg posts the body with the user's token
 * and passes the returned UserBean to the UserCallback. openImagePicker sets up a single-image,
 * cropping picker whose result goes to the caller's listener.
 */
package app.pay.result;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import app.net.ApiClient;
import app.net.ImageLoader;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.ui.callback.UserCallback;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoSubmitter implements UploadListener<JSONObject> {
    public final Context context;
    public final UserBean userBean;
    public final UserCallback listener;

    /**
     * This field is not final; submitProfile reads it into a local and skips the upload when it is
     * null.
     */
    public UploadManager<JSONObject> uploader;

    public UserInfoSubmitter(Context context, UserBean userBean, UserCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userBean, "userBean");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.userBean = userBean;
        this.listener = listener;

        // Registers this as the upload listener, so the postJo given to uploadFiles comes back in
        // onSuccess or onFailure.
        uploader = new UploadManager<>(context,listener,this);
    }

    public final void submitProfile(String name, String birthday, String sex, LocalMedia photo) {
        // The name is trimmed before the empty check, so a name made only of spaces is rejected;
        // for example, "  " trims to "" and shows the nickname tip.
        if (TextUtils.isEmpty(name != null ? StringsKt.trim(name).toString() : null)) {
            Context context = this.context;
            if (context != null && !TextUtils.isEmpty("请输入昵称")) {
                AppHelpers.postContextTask(context, "请输入昵称", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        // Each failed check posts its own tip and returns before any request is made.
        if (TextUtils.isEmpty(birthday)) {
            Context context = this.context;
            if (context != null && !TextUtils.isEmpty("请选择出生日期")) {
                AppHelpers.postContextTask(context, "请选择出生日期", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            Context context = this.context;
            if (context != null && !TextUtils.isEmpty("请选择性别")) {
                AppHelpers.postContextTask(context, "请选择性别", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }

        JSONObject postJo = new JSONObject();
        // The stored name is the trimmed one, while birthday and sex go in unchanged.
        postJo.put("name", name != null ? StringsKt.trim(name).toString() : null);
        postJo.put("birthday", birthday);
        postJo.put("sex", sex);

        if (photo == null) {
            // 直接绑定（使用现有头像）
            bindHeadimg(postJo, userBean.getHeadimg());
        } else {
            // 上传新头像
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(photo);
            UploadManager<JSONObject> uploader = this.uploader;
            if (uploader != null) {
                // postJo travels along with the upload and comes back in onSuccess, where the
                // first file key is bound.
                uploader.upload(userBean.getToken(), list, postJo);
            }
        }
    }

    public final void openImagePicker(Activity act, OnResultCallbackListener<LocalMedia> listener) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(listener, "listener");

        PictureSelector selector = PictureSelector.create(act);
        PictureSelectionModel model = new PictureSelectionModel(selector, 1);
        // 设置图片加载引擎
        if (ImageLoader.instance == null) {
            // The second null check inside the lock stops two threads from each creating a loader.
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader();
                }
            }
        }
        ImageLoader imageLoader = ImageLoader.instance;
        // The image engine is a static setting, so this also changes it for later pickers.
        if (PictureSelectionConfig.imageEngine != imageLoader) {
            PictureSelectionConfig.imageEngine = imageLoader;
        }

        model.isEnableCrop(true);
        // The model's config is the shared instance the constructor just reset.
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        // These writes must follow the model's creation, or its reset would undo them.
        config.isSingleDirectReturn = true;
        config.imageSpanCount = 4;
        config.rotateEnabled = false;
        config.isAndroidQTransform = true;
        config.selectionMode = 1;
        config.maxSelectNum = 1;
        config.enablePreview = true;
        config.isCamera = true;
        config.minSelectNum = 1;
        config.maxVideoSelectNum = config.chooseMode == 2 ? 0 : 1;
        config.isCompress = true;
        config.freeStyleCropEnabled = false;
        config.circleDimmedLayer = false;
        config.showCropFrame = true;
        config.showCropGrid = false;
        // 执行选择
        model.forResult(listener);
    }

    /**
     * Adds headimg to the body and posts it with the user's token. The UserCallback is passed
     * where other callbacks take a LoadingView, and only a non-null UserBean reaches onUserLoaded.
     */
    public final void bindHeadimg(JSONObject postJo, String headImgKey) {
        postJo.put("headimg", headImgKey);
        ApiClient.instance.post("https://api-server.example/potato/userOperation/bindUserInfo/encrypt", postJo, userBean.getToken(), new BaseHttpCallback<UserBean>(listener, 0, null, 6) {
            @Override
            public void onSuccessData(UserBean result, int codeType) {
                UserBean userBean = (UserBean) result;
                if (userBean != null) {
                    UserInfoSubmitter.this.listener.onUserLoaded(userBean);
                }
            }
        },true);

    }

    @Override
    public void onSuccess(JSONObject postJo, List<UpLoadFileMode> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An upload that returns no files, or that comes back without postJo, only hides loading
        // and binds nothing.
        if (postJo != null && data.size() > 0) {
            bindHeadimg(postJo, ((UpLoadFileMode) data.get(0)).getFileKey());
        } else {
            listener.disLoading();
        }
    }

    @Override
    public void onFailure(JSONObject postJo) {
        // A failure only hides loading; no tip is posted here.
        listener.disLoading();
    }
}
