/*
 * Holds direct references to the views of a scrolling detail screen so callers reach them without
 * lookups. Instances come only from the constructor, which receives every view already found.
 * getRoot hands back the outer NestedScrollView for attaching to a window or parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xy.viewlib.glide.GlideLoadImgView;

public final class ContentDetailBinding implements ViewBinding {

    /**
     * Outermost scroll container; getRoot returns this same object.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView secondListView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Takes 23 views but keeps only the nine assigned below; the other fourteen, such as the image
     * views and divider views, get no field, so code needing one must add a field or find it from
     * rootView. Arguments are positional and many share the TextView type, so a swapped pair still
     * compiles.
     */
    public ContentDetailBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout frameLayout,
                                 @NonNull RelativeLayout relativeLayout, @NonNull TextView titleText,
                                 @NonNull TextView textView, @NonNull ConstraintLayout rootLayout,
                                 @NonNull ImageView iconImage, @NonNull ImageView iconIcon,
                                 @NonNull GlideLoadImgView glideImageView, @NonNull ImageView backImage,
                                 @NonNull TextView subtitleText, @NonNull RecyclerView listView,
                                 @NonNull TextView moreText, @NonNull ConstraintLayout listLayout,
                                 @NonNull TextView numberText, @NonNull TextView replyText,
                                 @NonNull TextView forwardText, @NonNull TextView commentText,
                                 @NonNull TextView sendText, @NonNull View dividerView,
                                 @NonNull View dividerSection, @NonNull RecyclerView secondListView,
                                 @NonNull TextView footerText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.listView = listView;
        this.moreText = moreText;
        this.secondListView = secondListView;
    }

    /**
     * Returns the scroll view passed as rootView, never a child.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
