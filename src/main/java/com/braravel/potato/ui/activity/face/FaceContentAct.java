/*
 * Runs the face-capture step and uploads its result. FaceBaseAct reports capture states to
 * onFaceStatus; on an OK status with needFaceCheck set, the crop image paths and the photo path
 * from the "PATH" extra go to the presenter's UploadManager with the logged-in user's token. As
 * the presenter's LoadingCallback, the activity gets onLoadStart, which marks the stored user as
 * verified and routes by that flag, and onLoadFinish, which posts an event and opens
 * FaceResultAct. Launcher checks FaceSdkState and runtime permissions before any capture starts,
 * and onDestroy deletes the stored image files.
 */
package com.braravel.potato.ui.activity.face;

import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.braravel.potato.bd.user.login.UserBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.baidu.idl.face.platform.model.ImageInfo;

import app.base.BaseApplication;
import app.user.login.UserUtils;
import app.model.event.ErrorInfo;
import app.face.FaceSdkState;
import app.ui.authentication.AuthenticationPresenter;
import app.photo.unlock.UploadManager;
import app.ui.callback.LoadingCallback;
import app.ui.face.util.FaceActivityStarter;
import app.ui.face.util.FaceFragmentStarter;
import app.ui.face.util.FacePermissionToast;
import app.ui.face.util.FacePermissionToastContext;
import app.main.module.face.FaceBaseAct;
import app.util.text.AppHelpers;

import org.greenrobot.eventbus.EventBus;

public final class FaceContentAct extends FaceBaseAct implements LoadingCallback {
    /**
     * Created in initView; onFaceStatus skips the upload while it is still null.
     */
    public AuthenticationPresenter presenter;
    /**
     * Holds the crop image paths from the latest OK status; onDestroy deletes the files listed
     * here.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return 2131492900;
    }

    @Override
    public void initView() {
        super.initView();
        // The activity is passed twice because it serves both as the context and as the
        // LoadingCallback that gets the upload progress.
        this.presenter = new AuthenticationPresenter(this, this);
    }

    @Override
    public void onFaceStatus(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageMap, int value) {
        super.onFaceStatus(status, message, base64ImageCropMap, base64ImageMap, value);
        StringBuilder sb = new StringBuilder();
        sb.append(status);
        sb.append("   ");
        FaceStatusNewEnum faceStatusNewEnum = FaceStatusNewEnum.OK;
        sb.append(faceStatusNewEnum);
        sb.append("  ");
        sb.append(this.needFaceCheck);
        Log.e("==``", sb.toString());
        // Only an OK status with needFaceCheck set starts an upload; every other status is handled
        // by the base class alone.
        if (status == faceStatusNewEnum && this.needFaceCheck) {
            ArrayList<String> baseImages = getBaseImages(base64ImageCropMap);
            // The new crop paths replace the list, so onDestroy cleans up the set from the latest
            // capture.
            this.imagePaths = baseImages;
            AuthenticationPresenter authenticationPresenter = this.presenter;
            if (authenticationPresenter != null) {
                String stringExtra = getIntent().getStringExtra("PATH");
                // A missing "PATH" extra becomes an empty path, so the upload still gets one media
                // entry.
                if (stringExtra == null) {
                    stringExtra = "";
                }
                ArrayList<String> arrayList = this.imagePaths;
                // The UploadManager is made on the first OK status and kept on the presenter, so
                // later captures reuse it.
                if (authenticationPresenter.uploadManager == null) {
                    authenticationPresenter.uploadManager = new UploadManager<>(authenticationPresenter.context, authenticationPresenter.faceListener, authenticationPresenter);
                }
                UserBean loginUser = UserUtils.Companion.getUserUtils(authenticationPresenter.context).getLoginUser();
                // With no stored user, a blank UserBean stands in, and whatever token it returns
                // is passed on.
                if (loginUser == null) {
                    loginUser = new UserBean();
                }
                // The chosen photo goes as a one-element LocalMedia list, next to the crop paths.
                ArrayList<LocalMedia> arrayList2 = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setPath(stringExtra);
                arrayList2.add(media);
                UploadManager<List<String>> uploadManager = authenticationPresenter.uploadManager;
                if (uploadManager != null) {
                    uploadManager.upload(loginUser.getToken(), arrayList2, arrayList);
                }
            }
        }
    }

    @Override
    public void onLoadFinish() {
        // The ErrorInfo(7) event is posted before FaceResultAct opens; this screen then hides its
        // loading state and closes.
        EventBus.getDefault().post(new ErrorInfo(7));
        startActivity(new Intent(this, FaceResultAct.class));
        disLoading();
        finish();
    }

    public static final class Launcher {
        // Requests storage and camera permissions before handing the photo path on.
        public static final void requestPermissionsAndStart(Object target, String path) {
            // If the face SDK is not ready, a short message is posted on the main looper through
            // the application context, and no permissions are requested.
            if (!FaceSdkState.ready) {
                Context context = BaseApplication.appContext;
                if (context != null && !TextUtils.isEmpty("\u8bf7\u7a0d\u540e")) {
                    AppHelpers.postContextTask(context, "\u8bf7\u7a0d\u540e", 0, new Handler(Looper.getMainLooper()));
                }
                return;
            }
            PermissionRequest request;
            Action<List<String>> deniedAction;
            // Fragment and Activity callers request the same three permissions; only the granted
            // and denied handlers differ by caller type.
            if (target instanceof Fragment) {
                Fragment fragment = (Fragment) target;
                RuntimeOption source = AndPermission.with(fragment).runtime();
                PermissionRequest permissionRequest = source
                        .permission(new String[][]{{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}});
                FaceFragmentStarter grantedAction = new FaceFragmentStarter(target, path);
                request = permissionRequest;
                request.onGranted(grantedAction);
                deniedAction = new FacePermissionToast(target);
            } else {
                // Any other kind of caller gets no request and no callback.
                if (!(target instanceof Activity)) {
                    return;
                }
                RuntimeOption option = AndPermission.with((Activity) target).runtime();
                String[][] permissions = {{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}};
                PermissionRequest permissionRequest = option.permission(permissions);
                FaceActivityStarter grantedAction = new FaceActivityStarter(target, path);
                request = permissionRequest;
                request.onGranted(grantedAction);
                deniedAction = new FacePermissionToastContext(target);
            }
            // Both handlers are attached before start(), so the result always reaches one of them.
            request.onDenied(deniedAction);
            request.start();
        }
    }

    @Override
    public void onLoadStart() {
        UserUtils.Companion aVar = UserUtils.Companion;
        // Sets both verification flags to 1 on the stored user, saves it, and posts custom event
        // 7.
        UserBean loginUser = aVar.getUserUtils(this).getLoginUser();
        if (loginUser != null) {
            loginUser.setAutonym(1);
        }
        if (loginUser != null) {
            loginUser.setAutonymed(1);
        }
        aVar.getUserUtils(this).saveUser(loginUser);
        AppHelpers.postCustomEvent(7, EventBus.getDefault());
        // The re-read user picks the next screen: autonym 1 opens FaceResultAct, a missing or
        // other value opens FaceStep1Act, and a logged-out state opens nothing.
        if (aVar.getUserUtils(this).isLogin(this)) {
            UserBean loginUser2 = aVar.getUserUtils(this).getLoginUser();
            Integer autonym = loginUser2 != null ? loginUser2.getAutonym() : null;
            if (autonym != null && autonym.intValue() == 1) {
                startActivity(new Intent(this, FaceResultAct.class));
            } else {
                startActivity(new Intent(this, FaceStep1Act.class));
            }
        }
        // The activity closes on every path.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each listed file that still exists is deleted; missing files are skipped.
        Iterator<String> it = this.imagePaths.iterator();
        while (it.hasNext()) {
            File file = new File(it.next());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
