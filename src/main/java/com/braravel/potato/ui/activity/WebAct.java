/*
 * Hosts a WebView screen that shows either a remote page or an HTML fragment passed through the
 * launching Intent. initView sets the layouts and configures the WebView. It attaches a fullscreen
 * chrome client, a load-state client fed by the file chooser helper's loading listener, and a
 * download listener. It then shows or hides the title bar from the TITLE extra before calling
 * reLoadData. reLoadData prefers the URL extra, falls back to CONTENT, and reports unusable input
 * through that same loading listener. onActivityResult passes results on to the helper.
 */
package com.braravel.potato.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.braravel.potato.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import app.base.web.FullscreenChromeClient;
import app.base.web.LoadStateWebViewClient;
import app.base.web.ExternalDownloadListener;
import app.base.web.FileChooserHelper;
import app.base.web.callback.LoadingView;
import app.base.activity.BaseFileChooserActivity;
import app.util.text.AppHelpers;

public final class WebAct extends BaseFileChooserActivity implements LoadingView {
    /**
     * Holds views by id so repeated lookups skip findViewById; it is filled lazily by
     * _$_findCachedViewById.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        // A view that is not found is never stored, so a later call for the same id searches the
        // hierarchy again and keeps returning null until the view exists.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public boolean statusBarDurk() {
        return true;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void initView() {
        int sdkVersion;
        int dimensionPixelSize;
        setContentLayout(2131492952);
        setTitleLayout(2131493191);
        setErrorLayout(2131493161);
        setResetView(getErrorView());
        WebView webView = (WebView)_$_findCachedViewById(R.id.web_view);
        FrameLayout frameLayout = (FrameLayout)_$_findCachedViewById(R.id.fl_video);
        if (webView != null) {
            FileChooserHelper fileChooserHelper = getFileChooserHelper();
            // When the helper is null, this whole configuration block is skipped. The WebView then
            // keeps default settings apart from the two file access flags set after the block.
            if (fileChooserHelper != null) {
                // The chrome client receives the fl_video container and this activity, while the
                // load-state client reports to the helper's loading listener.
                webView.setWebChromeClient(new FullscreenChromeClient(frameLayout, this));
                webView.setWebViewClient(new LoadStateWebViewClient(fileChooserHelper.loadingListener));
                webView.setOverScrollMode(2);
                WebSettings settings = webView.getSettings();
                try {
                    // Build.VERSION.SDK is a string, so it is parsed here; "34" gives 34 and sets
                    // the window flag, while an unparsable value falls back to 0 and skips it.
                    sdkVersion = Integer.valueOf(Build.VERSION.SDK);
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                    sdkVersion = 0;
                }
                if (sdkVersion >= 14) {
                    // hardware acceleration
                    getWindow().setFlags(0x1000000, 0x1000000);
                }
                // This is a static call, so debugging of WebView contents is turned off for every
                // WebView in the process, not just this one.
                WebView.setWebContentsDebuggingEnabled(false);
                if (settings != null) {
                    settings.setJavaScriptEnabled(true);
                }
                if (settings != null) {
                    settings.setCacheMode(2);
                }
                if (settings != null) {
                    settings.setDomStorageEnabled(true);
                }
                if (settings != null) {
                    settings.setGeolocationEnabled(true);
                }
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                if (settings != null) {
                    // The true set here does not last: the file access flags are set to false
                    // right after this block, so those false values are what loading sees.
                    settings.setAllowFileAccessFromFileURLs(true);
                }
                if (settings != null) {
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);
                }
                webView.setDownloadListener(new ExternalDownloadListener(this));
            }
        }
        ((WebView)_$_findCachedViewById(R.id.web_view)).getSettings().setAllowFileAccessFromFileURLs(false);
        ((WebView)_$_findCachedViewById(R.id.web_view)).getSettings().setAllowUniversalAccessFromFileURLs(false);
        // A null or empty TITLE hides the title bar and pads the content down by the status bar
        // height; any other value is shown in title_common_tv.
        String title = getIntent().getStringExtra("TITLE");
        setGoBackView((ImageView)_$_findCachedViewById(R.id.close_act_button));
        if (TextUtils.isEmpty(title)) {
            FrameLayout frameLayout2 = getTitleView();
            if (frameLayout2 != null) {
                frameLayout2.setVisibility(8);
            }
            View view = getContentView();
            // With no content view, a detached Space takes the padding, so the padding has no
            // visible effect.
            if (view == null) {
                view = new Space(this);
            }
            Context context = view.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                // Looks up the platform status_bar_height dimension by name; an identifier of 0
                // means it is absent, and the top padding becomes 0.
                int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (identifier > 0) {
                    dimensionPixelSize = resources.getDimensionPixelSize(identifier);
                } else {
                    dimensionPixelSize = 0;
                }
            } else {
                dimensionPixelSize = 0;
            }
            view.setPadding(0, dimensionPixelSize, 0, 0);
        } else {
            FrameLayout frameLayout3 = getTitleView();
            if (frameLayout3 != null) {
                frameLayout3.setVisibility(0);
            }
            ((TextView)_$_findCachedViewById(R.id.title_common_tv)).setText((CharSequence)title);
        }
        // Loading starts only after the WebView, title bar and padding are configured.
        reLoadData();
    }

    @Override
    public void reLoadData() {
        super.reLoadData();
        // URL wins over CONTENT. When both extras are present, CONTENT is ignored and str holds
        // the URL.
        String url = getIntent().getStringExtra("URL");
        String str = url;
        if (str == null) {
            str = getIntent().getStringExtra("CONTENT");
        }
        WebView webView = (WebView)_$_findCachedViewById(R.id.web_view);
        FileChooserHelper fileChooserHelper = getFileChooserHelper();
        if (url == null) {
            if (fileChooserHelper != null) {
                // Missing or empty content shows the error state instead of loading an empty page.
                if (TextUtils.isEmpty((CharSequence)str)) {
                    LoadingView loadingView = fileChooserHelper.loadingListener;
                    if (loadingView != null) {
                        loadingView.showError();
                    }
                } else {
                    // Wraps the fragment in a minimal HTML page whose style caps img width and
                    // height at 100% so images fit the view.
                    String html = AppHelpers.newBuilderWithString(
                            "<!DOCTYPE html>\n                <html lang=\"en\">\n                <head>\n                    <meta charset=\"UTF-8\">\n                    <title>Title</title>\n                    <style>\n                        img{ max-width:100%;max-height:100%}  \n                     </style>\n                </head>\n                <body>")
                            .append(str == null ? "" : str)
                            .append("</body>\n</html>").toString();
                    StringBuilder stringBuilder = new StringBuilder().append(html);
                    if (webView != null) {
                        // The page is loaded as UTF-8 text/html with about:blank as base URL and
                        // no history URL.
                        webView.loadDataWithBaseURL("about:blank", stringBuilder.toString(), "text/html", "utf-8", null);
                    }
                }
            }
        } else if (fileChooserHelper != null) {
            if (!StringsKt.startsWith(str, "http", false)) {
                LoadingView loadingView = fileChooserHelper.loadingListener;
                if (loadingView != null) {
                    loadingView.showError();
                }
            } else if (webView != null) {
                webView.loadUrl(str);
            }
        }
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        // Calls super first, then forwards the request code, result code and data to the helper so
        // it can handle a file chooser result.
        super.onActivityResult(n, n2, intent);
        FileChooserHelper fileChooserHelper = getFileChooserHelper();
        if (fileChooserHelper != null) {
            fileChooserHelper.handleFileChooserResult(n, n2, intent);
        }
    }

}
