/*
 * Groups static helpers: a device identifier, recursive delete and size of directories, a package
 * version lookup, and a click listener that ignores rapid repeat clicks through the shared
 * lastClickTime.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import app.util.text.AppHelpers;

import java.io.File;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtils {
    /**
     * Time in milliseconds of the last accepted click, shared by every listener set with
     * setSafeClickListener, so a click on one view also blocks clicks on others for the next 500
     * ms.
     */
    public static long lastClickTime;

    public static final String getDeviceId(Context context) {
        String deviceId = null;
        // A null context skips all lookups and yields the fixed fallback string.
        if (TextUtils.isEmpty(null) && context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // Without an Android ID, derive one from build properties and the serial number
            if (TextUtils.isEmpty(androidId)) {
                StringBuilder builder = AppHelpers.newBuilderWithString("35");
                AppHelpers.appendLengthModulo(Build.BOARD, 10, builder);
                AppHelpers.appendLengthModulo(Build.BRAND, 10, builder);
                AppHelpers.appendLengthModulo(Build.CPU_ABI, 10, builder);
                AppHelpers.appendLengthModulo(Build.DEVICE, 10, builder);
                AppHelpers.appendLengthModulo(Build.DISPLAY, 10, builder);
                AppHelpers.appendLengthModulo(Build.HOST, 10, builder);
                AppHelpers.appendLengthModulo(Build.ID, 10, builder);
                AppHelpers.appendLengthModulo(Build.MANUFACTURER, 10, builder);
                AppHelpers.appendLengthModulo(Build.MODEL, 10, builder);
                AppHelpers.appendLengthModulo(Build.PRODUCT, 10, builder);
                AppHelpers.appendLengthModulo(Build.TAGS, 10, builder);
                AppHelpers.appendLengthModulo(Build.TYPE, 10, builder);
                // The builder ends with a digit from the user name's length; for example a USER of
                // length 7 appends 7, and one of length 12 appends 2.
                androidId = builder.append(Build.USER.length() % 10).toString();
                try {
                    // Reading the serial can throw, and a null serial would fail on hashCode;
                    // either way the catch builds the UUID from the hash of a fixed word instead.
                    String serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
                    androidId = new UUID(androidId.hashCode(), serial.hashCode()).toString();
                } catch (Exception e) {
                    androidId = new UUID(androidId.hashCode(), "serial".hashCode()).toString();
                }
            }
            deviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
        }
        return TextUtils.isEmpty(deviceId) ? "0000000000" : deviceId;
    }

    /**
     * Deletes depth first and stops at the first entry that cannot be removed, returning false and
     * leaving the rest in place; an unlistable directory or null also returns false.
     */
    public static final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            if (list == null) {
                return false;
            }
            Intrinsics.checkNotNullExpressionValue(list, "dir.list()");
            int length = list.length;
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                if (!deleteRecursively(new File(file, list[i]))) {
                    return false;
                }
                i = i2;
            }
            return file.delete();
        } else if (file == null) {
            return false;
        } else {
            return file.delete();
        }
    }

    public static final double getDirSize(File file) {
        File[] listFiles;
        double d = 0.0d;
        // Returns 0 for null, an unlistable path or an empty directory; only file lengths are
        // summed, so a folder holding a 100-byte file and a subfolder with a 50-byte file gives
        // 150.0.
        if (file != null && (listFiles = file.listFiles()) != null && listFiles.length != 0) {
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                File file2 = listFiles[i];
                if (file2.isDirectory()) {
                    d += getDirSize(file2);
                } else {
                    d += (double) file2.length();
                }
                i = i2;
            }
        }
        return d;
    }

    public static final int getVersionCode(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "packageName");
        int i = 0;
        try {
            // Any failure, such as an unknown package name, is printed and reported as version 0.
            return context.getPackageManager().getPackageInfo(str, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    public static final void setSafeClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        view.setOnClickListener(new DebouncedClickListener(onClickListener, view));
    }
}
