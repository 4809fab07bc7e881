/*
 * Keeps references to a top bar: a RelativeLayout root, a nested ArticleDetailBinding, four icons,
 * a title and an action layout, all taken from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TopBarBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Passed in already bound; this class does not build it.
     */
    @NonNull
    public final ArticleDetailBinding topBarBinding;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout actionLayout;

    /**
     * Arguments map to fields by role, not by name: iconImage becomes backIcon, otherImage
     * shareIcon, searchImage searchIcon, and the last argument, iconText, becomes moreIcon.
     * iconMore, layoutRight, searchText and otherText are not stored.
     */
    public TopBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
                          @NonNull ArticleDetailBinding topBarBinding, @NonNull RelativeLayout layoutRight,
                          @NonNull ImageView otherImage, @NonNull ImageView searchImage, @NonNull ImageView iconMore,
                          @NonNull TextView titleText, @NonNull TextView searchText, @NonNull RelativeLayout actionLayout,
                          @NonNull TextView otherText, @NonNull ImageView iconText) {
        this.rootView = rootView;
        this.backIcon = iconImage;
        this.topBarBinding = topBarBinding;
        this.moreIcon = iconText;
        this.shareIcon = otherImage;
        this.searchIcon = searchImage;
        this.titleText = titleText;
        this.actionLayout = actionLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
