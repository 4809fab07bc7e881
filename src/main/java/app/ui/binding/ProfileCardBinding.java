/*
 * Holder for the views of a card with a FrameLayout root. It has no inflate method, so it is built
 * only through its fourteen-argument constructor. That constructor accepts badgeImage and hintText
 * but keeps neither, so twelve fields are stored. getRoot returns the FrameLayout passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.viewlib.glide.GlideLoadImgView;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final GlideLoadImgView avatarView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView topRightImage;

    /**
     * Argument order differs from field order: avatarView comes last, and badgeImage and hintText
     * sit between bottomLayout and tagLayout. Several arguments share a type, for example the
     * three TextViews and three LinearLayouts, so a swap still compiles and callers must match by
     * position.
     */
    public ProfileCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout leftLayout,
            @NonNull TextView nameText, @NonNull LinearLayout infoLayout, @NonNull View divider,
            @NonNull TextView timeText, @NonNull ImageView coverImage,
            @NonNull RelativeLayout bottomLayout, @NonNull ImageView badgeImage,
            @NonNull TextView hintText, @NonNull LinearLayout tagLayout,
            @NonNull TextView tagText, @NonNull ImageView topRightImage,
            @NonNull GlideLoadImgView avatarView) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.divider = divider;
        this.timeText = timeText;
        this.coverImage = coverImage;
        this.bottomLayout = bottomLayout;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.topRightImage = topRightImage;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
