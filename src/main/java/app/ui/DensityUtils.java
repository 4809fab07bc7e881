/*
 * Converts dp to pixels rounding to nearest, so 30 dp at density 2.75 gives 82.5 + 0.5, which
 * truncates to 83; a null context gives 0.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {

    public static final int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        Resources r = context.getResources();
        return (int) ((dp * r.getDisplayMetrics().density) + 0.5f);
    }
}
