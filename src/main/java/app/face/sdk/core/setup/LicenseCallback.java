/*
 * Adapts the licenser's result to a FaceInitCallback. A code of 0 is reported as success, and any
 * other code goes to onInitFailure together with the licenser's message. The set-up object and
 * context it is built with are stored but not read here.
 */
package app.face.sdk.core.setup;

import android.content.Context;

import com.baidu.vis.unified.license.AndroidLicenser;

import app.face.sdk.FaceInitCallback;

/**
 * Passes the licence check's result on: the face screens can only run once it succeeds.
 */
public final class LicenseCallback implements AndroidLicenser.Callback {
    public final FaceSetup faceSetup;
    public final Context context;
    public final FaceInitCallback listener;

    public LicenseCallback(FaceSetup faceSetup, Context context, FaceInitCallback listener) {
        this.faceSetup = faceSetup;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String message) {
        // Example: onResult(0, msg) calls onInitSuccess, while onResult(-1, msg) passes -1 and msg
        // on unchanged.
        if (code == 0) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailure(code, message);
        }
    }
}
