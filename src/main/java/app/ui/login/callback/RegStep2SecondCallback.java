/*
 * Provides a shared permission Action for registration step 2; onAction reads the static
 * RegStep2Act.uploadedAvatar into a local variable and returns without changing any state.
 */
package app.ui.login.callback;

import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.Action;
import com.braravel.potato.ui.activity.login.RegStep2Act;

import java.util.List;

public final class RegStep2SecondCallback implements Action<List<String>> {
    /**
     * The class keeps no state, so one shared instance is enough.
     */
    public static final RegStep2SecondCallback instance = new RegStep2SecondCallback();

    @Override
    public final void onAction(List<String> result) {
        List<String> it = (List<String>) result;
        LocalMedia avatar = RegStep2Act.uploadedAvatar;
    }
}
