/*
 * WebChromeClient for a host activity that routes file-chooser requests to the photo picker, asks
 * the user before granting a page geolocation, and shows a page's fullscreen video view inside a
 * given FrameLayout. onShowCustomView and onHideCustomView share customView and
 * customViewCallback: a shown view is added to the container and brought to the front, and hiding
 * it removes it, hides the container, notifies the page and requests portrait orientation.
 */
package app.base.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.photo.PictureHelper;

public final class FullscreenChromeClient extends WebChromeClient {
    public final Activity hostActivity;
    public View customView;
    public final FrameLayout videoContainer;
    /**
     * Callback of the view now shown; it is called in onHideCustomView so the page leaves
     * fullscreen.
     */
    public CustomViewCallback customViewCallback;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stores the callback for FileChooserHelper and replaces any earlier pending one;
        // returning true tells WebView that this callback will be invoked later.
        FileChooserCallbacks.multipleFileCallback = filePathCallback;
        // 10000 is the request code FileChooserHelper answers.
        PictureHelper.pickForResult(this.hostActivity, 1, null, true, 1, 10000);
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // A finishing activity cannot show a dialog, so the origin is denied at once and the
        // decision is not retained.
        if (this.hostActivity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        // Each way out of the dialog (OK, Cancel or dismissing it) invokes the callback once, and
        // the false retain flag means the page is asked again next time.
        new AlertDialog.Builder(this.hostActivity)
                .setMessage(origin + " wants to use your location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // With nothing shown there is nothing to undo, so a second hide call returns here.
        if (this.customView == null) {
            return;
        } else {
            if (this.customView != null) {
                View view = this.customView;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                }
            }

            if (this.videoContainer != null) {
                this.videoContainer.removeView(this.customView);
            }

            // Cleared before the page is notified, so a show request made from within that
            // callback is accepted as a new view.
            this.customView = null;
            if (this.videoContainer != null) {
                this.videoContainer.setVisibility(8);
            }

            CustomViewCallback callback = this.customViewCallback;
            if (callback != null) {
                callback.onCustomViewHidden();
            }

            // 1 is SCREEN_ORIENTATION_PORTRAIT; the show path never changes orientation here.
            this.hostActivity.setRequestedOrientation(1);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // While a view is already shown, the new one is refused by telling its callback at once
        // that it was hidden.
        if (this.customView != null) {
            callback.onCustomViewHidden();
        } else {
            this.customView = view;
            if (view != null) {
                // 0 is View.VISIBLE.
                view.setVisibility(0);
            }

            this.customViewCallback = callback;
            if (this.videoContainer != null) {
                this.videoContainer.addView(this.customView);
            }

            if (this.videoContainer != null) {
                this.videoContainer.setVisibility(0);
            }

            if (this.videoContainer != null) {
                // Raised above its sibling views so the video covers the page.
                this.videoContainer.bringToFront();
            }

        }
    }

    public FullscreenChromeClient(FrameLayout videoContainer, Activity activity) {
        super();
        this.videoContainer = videoContainer;
        this.hostActivity = activity;
    }
}
