/*
 * Handles a reply carrying a new QR code address. It reads the "data" field from the raw JSON
 * text, stores it on the cached login user and saves that user. It then starts a background thread
 * that renders into the image view, and posts a fixed toast on the main looper.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.braravel.potato.bd.user.login.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeCallback extends BaseHttpCallback<String> {
    public final Context context;
    public final ImageView imageView;

    public QrCodeCallback(LoadingView loadingView, Context context2, ImageView imageView2) {
        super(loadingView, 0, null, 6);
        this.context = context2;
        this.imageView = imageView2;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(String obj, int i) throws JSONException {
        // The reply arrives as raw JSON text; a missing "data" field throws JSONException here,
        // before the user is changed or saved.
        String string = new JSONObject((String) obj).getString("data");
        UserBean loginUser = UserUtils.Companion.getUserUtils(this.context).getLoginUser();
        if (loginUser != null) {
            loginUser.setQrCodeUrl(string);
        }
        // When no user is logged in, saveUser receives null.
        UserUtils.Companion.getUserUtils(this.context).saveUser(loginUser);
        ImageView imageView2 = this.imageView;
        Intrinsics.checkNotNullParameter(imageView2, "image");
        Context context2 = imageView2.getContext();
        // The renderer gets the image view's own context rather than the callback's, and starts
        // only after the new address has been saved.
        new Thread(new QrCodeRenderer(context2, imageView2)).start();
        Context context3 = this.context;
        if (context3 != null) {
            String str = "重置成功";
            if (!TextUtils.isEmpty(str)) {
                AppHelpers.postContextTask(context3, str, 0, new Handler(Looper.getMainLooper()));
            }
        }
    }
}
