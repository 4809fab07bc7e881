/*
 * Gives dialogs a shared window setup: onCreate pads the decor view, sizes the window from the
 * subclass's width ratio against the screen width, clears the background and applies the
 * subclass's gravity. Only after that does it inflate the layout from getLayoutId into the dialog
 * and call initViews, so subclasses can look up their views in initViews.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract int getGravity();

    @LayoutRes
    public int getLayoutId() {
        return android.R.layout.select_dialog_item;
    }

    public abstract void initViews();

    public abstract double getWidthRatio();

    public void setContentLayout() {
        setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(), (ViewGroup) null));
    }

    @Override
    public void onCreate(Bundle bundle) {
        WindowManager.LayoutParams layoutParams;
        super.onCreate(bundle);
        Window window = getWindow();
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            decorView.setPadding(15, 0, 15, 0);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.height = -2;
        }
        double widthRatio = getWidthRatio();
        boolean z = true;
        if (widthRatio == 0.0d) {
            z = false;
        }
        // A ratio of 0 means full width; otherwise the width is a fraction of the screen width
        if (z) {
            if (layoutParams != null) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Intrinsics.checkNotNullParameter(context, "context");
                // For example, a ratio of 0.8 on a screen 1080 pixels wide gives a width of 864
                // pixels; the cast truncates any fraction.
                layoutParams.width = (int) (((double) context.getResources().getDisplayMetrics().widthPixels) * widthRatio);
            }
        } else if (layoutParams != null) {
            layoutParams.width = -1;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The attributes object was changed in place, but setAttributes is what pushes the new
            // height and width to the window.
            window3.setAttributes(layoutParams);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window5 = getWindow();
        if (window5 != null) {
            window5.setGravity(getGravity());
        }
        // Content is set and initViews runs last, after the window is sized, so view lookups in
        // initViews find the inflated layout.
        setContentLayout();
        initViews();
    }
}
