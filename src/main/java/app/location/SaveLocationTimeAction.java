/*
 * Handles a denied location permission for AmapLocationHelper. It signals failure when no fix is
 * cached and stores the time of the denial.
 */
package app.location;

import com.yanzhenjie.permission.Action;
import android.app.Activity;

import app.model.ModelBase;

import com.braravel.potato.ui.activity.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class SaveLocationTimeAction implements Action<List<String>> {
    public final AmapLocationHelper owner;
    public final Activity activity;

    public SaveLocationTimeAction(AmapLocationHelper amapLocationHelper, Activity activity) {
        this.owner = amapLocationHelper;
        this.activity = activity;
    }

    @Override
    public final void onAction(List<String> obj) {
        List<String> list = (List) obj;
        AmapLocationHelper amapLocationHelper = this.owner;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(amapLocationHelper, "this$0");
        // When a cached fix exists, requestLocationPermission has already posted it, so no failure
        // event is sent.
        if (amapLocationHelper.lastLocation == null) {
            EventBus.getDefault().post(new ModelBase());
        }
        // The time is stored only when the activity is MainActivity, as epoch milliseconds under
        // "PERMISSIONLOCATION" in the private "potato" preferences. apply() writes it
        // asynchronously.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).getSharedPreferences("potato", 0).edit().putLong("PERMISSIONLOCATION", System.currentTimeMillis()).apply();
        }
    }
}
