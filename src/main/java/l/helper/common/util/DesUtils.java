package l.helper.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper of the share callbacks.
 */
public final class DesUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
