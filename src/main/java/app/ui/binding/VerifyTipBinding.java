/*
 * Holds the five views of one verification tip layout as final fields, so callers reach each view
 * directly instead of looking it up again; getRoot returns the outer RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the verification tip dialog; VerifyTipDialog inflates and looks them up itself.
 */
public final class VerifyTipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView verifyType;

    /**
     * Only stores the views it is given and looks nothing up, so the caller must pass views that
     * belong to the same layout.
     */
    public VerifyTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView verifyType) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.verifyType = verifyType;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This root is what ViewBinding callers attach or show.
        return this.rootView;
    }
}
