/*
 * Writes a receive-only-by-sex setting into the given user object once the server accepts it,
 * saves that object as the stored user, and posts a fixed success toast on the main looper.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.login.UserBean;

import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;

public final class OnlyReceiveSexCallback extends BaseHttpCallback {
    public final Context context;
    public final int onlyReceiveSex;
    public final UserBean user;

    public OnlyReceiveSexCallback(UserBean userBean, int i, Context context2) {
        super(null, 0, null, 7);
        this.user = userBean;
        this.onlyReceiveSex = i;
        this.context = context2;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
        // The user passed in is changed in place and saved as a whole, so it must be non-null and
        // should be the current user's object.
        this.user.setOnlyReceiveSex(this.onlyReceiveSex);
        UserUtils.Companion.getUserUtils(this.context).saveUser(this.user);
        Context context2 = this.context;
        // The null check guards only the toast; the save above has already used the context.
        if (context2 != null) {
            String str = "设置成功";
            if (!TextUtils.isEmpty(str)) {
                AppHelpers.postContextTask(context2, str, 0, new Handler(Looper.getMainLooper()));
            }
        }
    }
}
