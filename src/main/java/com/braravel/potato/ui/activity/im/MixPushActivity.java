/*
 * Handles a tapped push notification. It turns the launching intent's link query parameters, or
 * else its extras, into a string map. It hands that map to NotificationHandler and then closes,
 * even when there is no intent.
 */
package com.braravel.potato.ui.activity.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Set;

import app.main.core.util.push.NotificationHandler;

public final class MixPushActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            Bundle extras = intent.getExtras();
            // push parameters come from the link's query or from the extras
            HashMap<String, String> params;
            if (data != null) {
                Set<String> queryParameterNames = data.getQueryParameterNames();
                // The map is sized as size·4/3+1 so that all entries fit under the default 0.75
                // load factor; for example, 3 parameters give 12/3+1 = 5.
                params = new HashMap<>((queryParameterNames.size() << 2) / 3 + 1);
                for (String name : queryParameterNames) {
                    String queryParameter = data.getQueryParameter(name);
                    // Parameters whose value is null are left out.
                    if (queryParameter == null) {
                        continue;
                    }
                    params.put(name, queryParameter);
                }
            } else if (extras != null) {
                params = new HashMap<>((extras.size() << 2) / 3 + 1);
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    // Each extra is turned into text with String.valueOf, so a null value becomes
                    // the text "null".
                    params.put(key, String.valueOf(value));
                }
            } else {
                // With neither a link nor extras, the handler still gets an empty map.
                params = new HashMap<>(0);
            }
            new NotificationHandler().onNotificationClicked(this, params);
        }
        finish();
    }
}
