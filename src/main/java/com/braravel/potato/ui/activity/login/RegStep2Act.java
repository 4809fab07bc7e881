/*
 * Runs the second registration step, where the user picks an avatar and then submits the profile
 * built from the NAME, DATE and SEX intent extras through UserInfoSubmitter. A tap on the avatar
 * or the next button with no avatar opens PhotoPickDialog once; onOpen asks the submitter to open
 * the image picker, and onResult loads the first picked image. Later taps submit the profile.
 * onUserLoaded saves the returned user and then either sends it to the payment screen or logs in
 * to IM and opens MainActivity, closing the login and registration screens in both cases.
 */
package com.braravel.potato.ui.activity.login;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import app.photo.PictureHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util2.ActivityStackKt;
import app.util2.AppUtils;
import app.helper.ChatHelper;
import app.user.login.UserUtils;
import app.model.event.ErrorInfo;
import app.core.main.mvp.presenter.UserSyncPresenter;
import app.pay.result.UserInfoSubmitter;
import app.ui.callback.UserCallback;
import app.ui.callback.account.AccountStateCallback;
import app.ui.observer.BaseActivity;
import app.ui.login.callback.RegStep2FirstCallback;
import app.ui.login.callback.RegStep2SecondCallback;
import app.net.PushAliasTask;
import app.chat.send.LoginCallback;
import app.ui.dialog.avatar.AvatarDialog;
import app.ui.dialog.avatar.PhotoPickDialog;
import app.util.text.AppHelpers;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import org.greenrobot.eventbus.EventBus;

public final class RegStep2Act
    extends BaseActivity
    implements View.OnClickListener, OnResultCallbackListener<LocalMedia>, UserCallback, AccountStateCallback {

    /**
     * Static, so a picked avatar outlives this activity and is shown again when the screen is
     * rebuilt. Only loadAvatar sets it, and it is null whenever no existing image file backs it.
     */
    public static LocalMedia uploadedAvatar;

    public PhotoPickDialog uploadDialog;

    public UserBean userBean;

    public UserInfoSubmitter presenter;

    /**
     * Lets the picker dialog open automatically only on the first tap that has no avatar. On any
     * later tap the profile is submitted, even with a null avatar.
     */
    public boolean uploadStarted;

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public void onResult(List<LocalMedia> accounts) {
        // Only the first picked item is used. A null or empty result leaves the button text and
        // avatar unchanged.
        if (accounts != null && accounts.size() > 0) {
            TextView nextBtn = (TextView)_$_findCachedViewById(R.id.reg_next_button);
            nextBtn.setText("激活账号，进入土豆");

            // The button text has already switched before this call. loadAvatar may still reset
            // the static avatar to null if the picked file does not exist.
            loadAvatar(accounts.get(0));
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither branch.
        Integer id = v != null ? v.getId() : null;

        if (id != null && id == R.id.head_img) {
            String name = this.getIntent().getStringExtra("NAME");
            String date = this.getIntent().getStringExtra("DATE");
            String sex = this.getIntent().getStringExtra("SEX");
            LocalMedia avatar = uploadedAvatar;
            // Example: on the first tap with no avatar, the flag becomes true and the picker
            // dialog opens. On the second tap without picking, submitProfile runs with a null
            // avatar.
            if (avatar == null && !this.uploadStarted) {
                this.uploadStarted = true;
                Dialog dialog = this.uploadDialog;
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                UserInfoSubmitter submitter = this.presenter;
                if (submitter != null) {
                    submitter.submitProfile(name, date, sex, avatar);
                }
            }

            // Requested after every avatar tap, whichever branch ran above. The result goes to the
            // shared singleton callbacks.
            PermissionRequest request = AndPermission.with(this).runtime().permission(new String[]{"android.permission.READ_PHONE_STATE"});
            request.onGranted(RegStep2FirstCallback.instance);
            request.onDenied(RegStep2SecondCallback.instance);
            request.start();
        } else {
            if (id != null && id == R.id.reg_next_button) {
                String name = this.getIntent().getStringExtra("NAME");
                String date = this.getIntent().getStringExtra("DATE");
                String sex = this.getIntent().getStringExtra("SEX");
                LocalMedia avatar = uploadedAvatar;
                if (avatar == null && !this.uploadStarted) {
                    this.uploadStarted = true;
                    Dialog dialog = this.uploadDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    UserInfoSubmitter submitter = this.presenter;
                    if (submitter != null) {
                        submitter.submitProfile(name, date, sex, avatar);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        this.setContentLayout(2131492930);
        TextView close = (TextView)this._$_findCachedViewById(R.id.close);
        this.setGoBackView(close);

        ImageView headImage = (ImageView)this._$_findCachedViewById(R.id.head_img);
        AppUtils.setSafeClickListener(headImage, this);
        TextView nextButton = (TextView)this._$_findCachedViewById(R.id.reg_next_button);
        AppUtils.setSafeClickListener(nextButton, this);
        // The label depends on the static avatar, so a returning user who already picked one sees
        // the activation text at once.
        nextButton.setText(uploadedAvatar == null ? "上传头像" : "激活账号，进入土豆");

        // Redisplays an avatar kept from an earlier instance. If its file has disappeared, the
        // static is cleared.
        this.loadAvatar(uploadedAvatar);
        UserBean bean = (UserBean)this.getIntent().getSerializableExtra("data");
        // Without a "data" extra, the presenter and dialogs stay null, so the submit and dialog
        // steps in onClick and onOpen are skipped.
        if (bean == null) {
            return;
        }
        this.userBean = bean;

        this.getIntent().getStringExtra("SEX");
        if (this.userBean != null) {
            this.presenter = new UserInfoSubmitter((BaseActivity)this, this.userBean, (UserCallback)this);
        }

        new AvatarDialog(this, this);
        this.uploadDialog = new PhotoPickDialog(this, this);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void onOpen() {
        // Nothing opens when initView returned early and the presenter is null.
        UserInfoSubmitter submitter = this.presenter;
        if (submitter != null) {
            submitter.openImagePicker(this, this);
        }
    }

    @Override
    public void onUserLoaded(UserBean user) {
        Integer registerPay = user.getRegisterPay();
        // Example: registerPay null or 2 with vivoOppoPay 1 takes the payment branch. registerPay
        // 1, or vivoOppoPay 0, takes the main-screen branch.
        if ((registerPay == null || registerPay != 1) && user.getVivoOppoPay() != 0) {
            user.setLogin(true);
            UserUtils.Companion.getUserUtils(this).saveUser(user);
            UserBean serializableExtra = this.userBean;
            // Forwards the bean received through the intent, not the user just loaded.
            Intent intent = new Intent(this, RegPayActivity.class);
            intent.putExtra("data", serializableExtra);
            this.startActivity(intent);
            // Clears the whole login and registration chain, this activity included, so Back
            // cannot return to it.
            ActivityStackKt.finishActivity(RegStep1Act.class);
            ActivityStackKt.finishActivity(RegStep2Act.class);
            ActivityStackKt.finishActivity(ForgetPassAct.class);
            ActivityStackKt.finishActivity(LoginIndexAct.class);
            ActivityStackKt.finishActivity(LoginAct.class);
        } else {
            user.setLogin(true);
            UserUtils.Companion.getUserUtils(this).saveUser(user);
            String imUserId = user.getImUserId();
            String imUserSig = user.getImUserSig();
            // The IM account is the lowercased IM user id. A null id gives a null account.
            String account = imUserId != null ? imUserId.toLowerCase() : null;
            LoginInfo info = new LoginInfo(account, imUserSig);
            Log.e("==``", "开始登录");
            NIMClient.getService(AuthService.class).login(info).setCallback(new LoginCallback());
            PushAliasTask.instance.setAlias(user.getPushUserId(), user.getPushNewUserInfo() == 1);
            // Creates the shared sync presenter lazily, so the first login that needs it starts
            // it.
            if (UserSyncPresenter.instance == null) {
                UserSyncPresenter.instance = new UserSyncPresenter();
            }
            UserSyncPresenter syncPresenter = UserSyncPresenter.instance;
            if (syncPresenter != null) {
                syncPresenter.sync();
            }
            EventBus.getDefault().post(new ErrorInfo(8));
            this.startActivity(new Intent(this, MainActivity.class));
            ActivityStackKt.finishActivity(RegStep1Act.class);
            ActivityStackKt.finishActivity(RegStep2Act.class);
            ActivityStackKt.finishActivity(ForgetPassAct.class);
            ActivityStackKt.finishActivity(LoginIndexAct.class);
            ActivityStackKt.finishActivity(LoginAct.class);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Only non-null views are cached. An id with no view is searched again on every call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    /**
     * The avatar is shown and stored only when it has a path and the file exists. Otherwise the
     * static is reset to null and the image view keeps its current content.
     */
    public final void loadAvatar(LocalMedia avatar) {
        String path = PictureHelper.pathOf(avatar);
        if (path == null) {
            uploadedAvatar = null;
        } else {
            if (AppHelpers.fileExists(path) == false) {
                uploadedAvatar = null;
                return;
            }

            ChatHelper.loadAvatar(path, (ImageView)_$_findCachedViewById(R.id.head_img), 0, 4);
            uploadedAvatar = avatar;
        }
    }
}
