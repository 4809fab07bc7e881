/*
 * Saves a photo-sharing setting and keeps a switch in step with it. On success it sets the switch
 * from the requested value and stores that value on the cached login user. On failure it posts a
 * fixed toast and sets the switch the opposite way. The switch is checked on success exactly when
 * the requested value equals currentValue.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.login.UserBean;
import com.suke.widget.SwitchButton;

import app.base.BaseApplication;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class SharePhotoCallback extends BaseHttpCallback {
    /**
     * The value that counts as checked: the switch state comes from comparing it with
     * sharePhotoValue.
     */
    public final int currentValue;
    public final int sharePhotoValue;
    public final SwitchButton switchButton;

    public SharePhotoCallback(SwitchButton switchButton2, int i, int i2) {
        super(null, 0, null, 7);
        this.switchButton = switchButton2;
        this.sharePhotoValue = i;
        this.currentValue = i2;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
        // Example: requesting 1 with currentValue 1 checks the switch; requesting 0 with
        // currentValue 1 unchecks it.
        this.switchButton.setChecked(this.sharePhotoValue == this.currentValue);
        UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        if (loginUser != null) {
            loginUser.setOtherSharePhoto(this.sharePhotoValue);
        }
        // When no user is logged in, saveUser receives null.
        UserUtils.Companion.getUserUtils(BaseApplication.appContext).saveUser(loginUser);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        Context context = BaseApplication.appContext;
        if (context != null) {
            String str2 = "设置失败";
            if (!TextUtils.isEmpty(str2)) {
                AppHelpers.postContextTask(context, str2, 0, new Handler(Looper.getMainLooper()));
            }
        }
        boolean z = false;
        // The reverse of the success rule: requesting 1 with currentValue 1 leaves the switch
        // unchecked, and requesting 0 checks it.
        if (this.sharePhotoValue != this.currentValue) {
            z = true;
        }
        this.switchButton.setChecked(z);
    }
}
