/*
 * Holds the views waiting for download progress, keyed by URL, and the callback that turns byte
 * counts into percentages for them.
 */
package app.download.progress;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class ProgressRegistry {

    public static final ProgressRegistry instance;

    public static final Map<String, ProgressListener> progressListeners;
    public static OkHttpClient client;
    public static final ProgressResponseBody.ProgressCallback progressCallback;

    static {
        instance = new ProgressRegistry();
        progressListeners = Collections.synchronizedMap(new HashMap<>());
        progressCallback = new ProgressResponseBody.ProgressCallback() {
            @Override
            public void update(String key, long bytesRead, long totalBytes) {
                ProgressListener listener = null;
                if (!TextUtils.isEmpty(key) && progressListeners != null && !progressListeners.isEmpty()) {
                    listener = progressListeners.get(key);
                }

                // Gives the percent of bytes read, truncated, so 512 of 2048 gives 25. A
                // totalBytes of zero gives 0 from NaN when nothing is read, or a done value from
                // infinity otherwise, and a negative total gives a negative percent.
                int progress = (int) ((float) bytesRead * 1.0F / (float) totalBytes * 100.0F);
                boolean done = progress >= 100;
                // At 100 the listener is not called and the entry is only removed;
                // ImageLoadListener sends the completion callback.
                if (!done && listener != null) {
                    listener.onProgress(false, progress, bytesRead, totalBytes);
                }

                if (done && !TextUtils.isEmpty(key)) {
                    progressListeners.remove(key);
                }

            }
        };
    }
}
