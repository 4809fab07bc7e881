/*
 * Wraps an OkHttp ResponseBody so reads of its content pass through ProgressInputStream, tagged
 * with the request URL and a ProgressCallback such as ProgressRegistry.progressCallback. Length
 * and type come straight from the wrapped body.
 */
package app.download.progress;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 包装 ResponseBody，通过自定义 Source 监听返回 body 的读取进度。
 */
public final class ProgressResponseBody extends ResponseBody
{
    public final ProgressResponseBody.ProgressCallback callback;
    public final String url;
    public final ResponseBody responseBody;
    public final Handler handler;
    public BufferedSource bufferedSource;

    @Override
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.responseBody.contentType();
    }

    // 获得带进度监听的 Source 对象
    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller reads the same buffered stream; a second buffer
        // over the same source would lose bytes the first had already buffered.
        if (this.bufferedSource == null) {
            BufferedSource source = this.responseBody.source();
            this.bufferedSource = Okio.buffer(new ProgressInputStream(this, source, source));
        }

        return this.bufferedSource;
    }

    public ProgressResponseBody(String url, ProgressResponseBody.ProgressCallback callback, ResponseBody responseBody) {
        super();
        this.url = url;
        this.callback = callback;
        this.responseBody = responseBody;
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public interface ProgressCallback {
        void update(String url, long bytesRead, long totalBytes);
    }

}
