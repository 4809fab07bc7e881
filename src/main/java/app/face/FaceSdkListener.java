/*
 * Receives the face SDK's initialization result: success sets the static FaceSdkState.ready flag,
 * and failure logs the code and message and records them as a custom crash log.
 */
package app.face;

import android.util.Log;

import com.umeng.umcrash.UMCrash;

import app.face.sdk.FaceInitCallback;

public final class FaceSdkListener implements FaceInitCallback {
    @Override
    public void onInitSuccess() {
        FaceSdkState.ready = true;
        Log.e("tag", "百度人脸识别初始化成功");
    }

    @Override
    public void onInitFailure(int code, String message) {
        Log.e("==``", code + "----" + message);
        UMCrash.generateCustomLog(message, String.valueOf(code));
    }
}
