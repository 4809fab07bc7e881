/*
 * WebViewClient that tracks whether a page load hit an error, reports the outcome to a LoadingView
 * when the page finishes, and hands URLs starting with tel to another app instead of loading them.
 * hasError is reset in onPageStarted, set by onReceivedError and read in onPageFinished, so for
 * one load the calls must arrive in that order.
 */
package app.base.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.web.callback.LoadingView;

import kotlin.text.StringsKt;

public final class LoadStateWebViewClient extends WebViewClient {
    public LoadingView loadingListener;
    /**
     * Set by any resource error, subresources included, so one failed image can make the whole
     * page report an error.
     */
    public boolean hasError;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared for each load so that an error on an earlier page does not carry over.
        this.hasError = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.hasError) {
            LoadingView listener = this.loadingListener;
            if (listener != null) {
                listener.showError();
            }
        } else {
            LoadingView listener = this.loadingListener;
            if (listener != null) {
                listener.loadSuc();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // A null URL is reported as handled, so nothing is loaded.
            return true;
        }
        StringsKt.contains(url, "vedio", false);
        // When this check on the URL matches "tel", an ACTION_VIEW intent for it is started and
        // the URL is reported as handled, so the WebView does not load it.
        if (StringsKt.startsWith(StringsKt.trim(url).toString(), "tel", false)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // With no view or no context the intent is dropped, but the URL still counts as
            // handled.
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
            }
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError error) {
        super.onReceivedError(view, req, error);
        this.hasError = true;
    }

    public LoadStateWebViewClient(LoadingView loadingListener) {
        this.loadingListener = loadingListener;
    }
}
