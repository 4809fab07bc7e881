package com.braravel.potato.ui.activity.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;

import app.face.FaceSdkState;
import app.login.auth.AuthenticationCallback;
import app.main.module.face.FaceBaseAct;
import app.ui.login.callback.LoginAuthCallback;
import app.ui.login.callback.PermissionSettingsCallback;
import app.util2.ToastRunnable;

/**
 * Face check that a flagged account ("data", autonym 1) passes before it signs in. The captures go
 * up through AuthenticationCallback, which signs the user in or opens the error page.
 */
public final class LoginAuthenticationAct extends FaceBaseAct {
    public AuthenticationCallback callback;

    /**
     * Until the face SDK's licence is ready this only asks the user to wait, as the other face
     * screens do, so the account stays out. Then camera and storage are asked for, and
     * LoginAuthCallback opens this screen.
     */
    public static void start(Activity act, UserBean bean) {
        if (!FaceSdkState.ready) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(act, "请稍后", 0));
            return;
        }
        PermissionRequest request = AndPermission.with(act).runtime().permission(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
        request.onGranted(new LoginAuthCallback(act, bean));
        request.onDenied(new PermissionSettingsCallback(act));
        request.start();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_face_content;
    }

    @Override
    public void initView() {
        super.initView();
        callback = new AuthenticationCallback(this, this);
        callback.userBean = (UserBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onFaceStatus(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageMap, int value) {
        super.onFaceStatus(status, message, base64ImageCropMap, base64ImageMap, value);
        // Only a passed check uploads, with the token of the account signing in (it is not saved
        // as logged in yet).
        if (status == FaceStatusNewEnum.OK && this.needFaceCheck) {
            ArrayList<LocalMedia> medias = new ArrayList<>();
            for (String path : getBaseImages(base64ImageCropMap)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                medias.add(media);
            }
            UserBean bean = callback.userBean;
            callback.loginHelper.upload(bean == null ? null : bean.getToken(), medias, bean);
        }
    }
}
