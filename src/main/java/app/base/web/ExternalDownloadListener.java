/*
 * WebView download listener that hands the download URL to another app through an ACTION_VIEW
 * intent instead of downloading it in this app; the user agent, content disposition, MIME type and
 * length are ignored.
 */
package app.base.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class ExternalDownloadListener implements DownloadListener {
    public final Activity activity;

    public ExternalDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Activity host = this.activity;
        Uri uri = Uri.parse(url);
        try {
            host.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
            // No installed app can view this address; the download is not started.
        }
    }
}
