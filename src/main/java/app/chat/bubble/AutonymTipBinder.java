/*
 * Receives a chat user's profile and toggles a real-name warning label. The label is hidden when
 * the profile's extension data marks the user verified, and otherwise shown with a fixed warning
 * text.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.ui.chat.ImUserCallback;

public final class AutonymTipBinder implements ImUserCallback {

    public final TextView tipView;

    public AutonymTipBinder(TextView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onImUserSuc(NimUserInfo msgUser) {
        // A null profile leaves the label as it was.
        if (msgUser == null) {
            return;
        }
        Map<String, Object> extensionMap = msgUser.getExtensionMap();
        // A missing extension map is treated as empty, so the user counts as unverified and the
        // warning shows.
        if (extensionMap == null) {
            extensionMap = new HashMap<>();
        }
        // Show the warning unless the user is verified
        if (Objects.equals(extensionMap.get("autonym"), 1)) {
            // Reached only when the value is the Integer 1. A Long 1 or the string "1" fails
            // Objects.equals and shows the warning instead.
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText("对方暂未真人认证，请注意提高防范意识");
        }
    }
}
