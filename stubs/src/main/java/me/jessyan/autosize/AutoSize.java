package me.jessyan.autosize;

import android.content.Context;

/**
 * Stand-in for AndroidAutoSize (not served): screen-density adaptation is a device concern, so
 * the one call the app makes accepts and changes nothing.
 */
public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
    }
}
