/*
 * An HTTP callback that ignores the response body and writes a fixed success line to the log;
 * error handling stays with the base class.
 */
package app.photo.upload;

import android.util.Log;

import app.net.callback.BaseHttpCallback;

public final class LogSuccessCallback extends BaseHttpCallback<String> {
    public LogSuccessCallback() {
        super(null, 0, null, 7);
    }

    @Override
    public void onSuccessData(String data, int i2) {
        String str = (String) data;
        Log.e("tag", "onSuccess");
    }
}
