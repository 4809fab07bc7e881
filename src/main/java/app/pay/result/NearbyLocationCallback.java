/*
 * After a successful request, posts a fixed toast on the main looper and finishes the nearby user
 * find screen through the activity stack helper.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.userfind.NearbyUserFindAct;

import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;
import app.util2.ActivityStackKt;

public final class NearbyLocationCallback extends BaseHttpCallback {
    public final Context context;

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
        Context context2 = this.context;
        // A null context skips only the toast; the screen is still finished.
        if (context2 != null) {
            String str = "清楚位置成功";
            if (!TextUtils.isEmpty(str)) {
                AppHelpers.postContextTask(context2, str, 0, new Handler(Looper.getMainLooper()));
            }
        }
        ActivityStackKt.finishActivity(NearbyUserFindAct.class);
    }

    public NearbyLocationCallback(Context context2) {
        super(null, 0, null, 7);
        this.context = context2;
    }
}
