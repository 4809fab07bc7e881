/*
 * Forwards an HTTP result to a UserLoginListener: the UserBean, possibly null, goes to
 * onUserLoaded, and any toast message goes to onError instead of being shown.
 */
package app.pay.result;

import com.braravel.potato.bd.user.login.UserBean;

import app.net.callback.BaseHttpCallback;
import kotlin.jvm.internal.Intrinsics;
import user.callback.UserLoginListener;

public final class DelegatingCallback extends BaseHttpCallback<UserBean> {
    public final UserLoginListener callback;

    @Override
    public void onSuccessData(UserBean data, int code) {
        this.callback.onUserLoaded(data);
    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        this.callback.onError(str);
    }


    public DelegatingCallback(UserLoginListener callback) {
        super(null, 0, null, 7);
        this.callback = callback;
    }
}
