/*
 * Binds a scrolling screen: inflate builds the tree from fragment_mine with no parent, looks up
 * each view by id and passes them positionally to the constructor, which keeps 31 of its 36
 * arguments as public fields. getRoot returns the NestedScrollView root. Neither inflate nor the
 * constructor checks its views, so a null or wrong view reaches the fields exactly as given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.xy.viewlib.glide.GlideLoadImgView;

public final class ProfileBinding implements ViewBinding {

    /**
     * The inflated layout root itself, the same object getRoot returns.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView descText;

    /**
     * Numbered fields map to the same-numbered id in inflate, for example iconImage1 to
     * R.id.iconImage1.
     */
    @NonNull
    public final ImageView iconImage1;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView iconImage2;

    @NonNull
    public final ImageView iconImage3;

    @NonNull
    public final ImageView iconImage4;

    @NonNull
    public final ImageView iconImage5;

    @NonNull
    public final ImageView iconImage6;

    @NonNull
    public final ImageView iconImage7;

    @NonNull
    public final LinearLayout menuLayout1;

    @NonNull
    public final LinearLayout menuLayout2;

    @NonNull
    public final LinearLayout menuLayout3;

    @NonNull
    public final RelativeLayout banner1Layout;

    @NonNull
    public final RelativeLayout banner2Layout;

    @NonNull
    public final LinearLayout menuLayout4;

    @NonNull
    public final LinearLayout menuLayout5;

    @NonNull
    public final LinearLayout menuLayout6;

    @NonNull
    public final LinearLayout menuLayout7;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    /**
     * avatarView and avatarImage are separate views, found under different ids.
     */
    @NonNull
    public final GlideLoadImgView avatarView;

    @NonNull
    public final TextView vipText;

    /**
     * Stores 31 of its 36 arguments; headerLayout, imageView2, dividerLayout, contactLayout and
     * rootScroll get no field. Runs of adjacent parameters share a type, such as iconImage2
     * through iconImage7 or menuLayout4 through menuLayout7, so a reordered call still compiles
     * while putting a view in the wrong field.
     */
    public ProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextView countText,
                           @NonNull TextView nameText, @NonNull TextView idText, @NonNull LinearLayout infoLayout,
                           @NonNull TextView levelText, @NonNull ImageView avatarImage, @NonNull LinearLayout statusLayout,
                           @NonNull ImageView iconImage1, @NonNull LinearLayout actionLayout, @NonNull RelativeLayout headerLayout,
                           @NonNull ImageView imageView2, @NonNull ImageView iconImage2, @NonNull ImageView iconImage3,
                           @NonNull ImageView iconImage4, @NonNull ImageView iconImage5, @NonNull ImageView iconImage6,
                           @NonNull ImageView iconImage7, @NonNull LinearLayout dividerLayout, @NonNull LinearLayout menuLayout2,
                           @NonNull TextView scoreText, @NonNull LinearLayout menuLayout1, @NonNull LinearLayout menuLayout3,
                           @NonNull RelativeLayout banner1Layout, @NonNull RelativeLayout contactLayout,
                           @NonNull RelativeLayout banner2Layout, @NonNull LinearLayout menuLayout4,
                           @NonNull LinearLayout menuLayout5, @NonNull LinearLayout menuLayout6, @NonNull LinearLayout menuLayout7,
                           @NonNull TextView descText, @NonNull NestedScrollView rootScroll, @NonNull GlideLoadImgView avatarView,
                           @NonNull TextView vipText, @NonNull TextView footerText, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.countText = countText;
        this.nameText = nameText;
        this.idText = idText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.infoLayout = infoLayout;
        this.avatarImage = avatarImage;
        this.statusLayout = statusLayout;
        this.descText = descText;
        this.iconImage1 = iconImage1;
        this.actionLayout = actionLayout;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.iconImage6 = iconImage6;
        this.iconImage7 = iconImage7;
        this.menuLayout1 = menuLayout1;
        this.menuLayout2 = menuLayout2;
        this.menuLayout3 = menuLayout3;
        this.banner1Layout = banner1Layout;
        this.banner2Layout = banner2Layout;
        this.menuLayout4 = menuLayout4;
        this.menuLayout5 = menuLayout5;
        this.menuLayout6 = menuLayout6;
        this.menuLayout7 = menuLayout7;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.avatarView = avatarView;
        this.vipText = vipText;
    }

    /**
     * Unlike DetailBinding.inflate, nothing is checked before binding: findViewById returns null
     * for an id absent from the tree, and that null goes straight into the matching field.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the tree stays detached until the caller adds
        // getRoot somewhere. The root is cast to NestedScrollView below, and another root type
        // throws ClassCastException; each findViewById result is cast to the parameter type at its
        // position, so a view of the wrong class also throws.
        View root = inflater.inflate(R.layout.fragment_mine, null, false);
        // The views kept by no field (header, second image, divider, contact, scroll) are not in the layout.
        return new ProfileBinding((NestedScrollView) root, root.findViewById(R.id.countText),
                root.findViewById(R.id.nameText), root.findViewById(R.id.idText), root.findViewById(R.id.infoLayout),
                root.findViewById(R.id.levelText), root.findViewById(R.id.avatarImage), root.findViewById(R.id.statusLayout),
                root.findViewById(R.id.iconImage1), root.findViewById(R.id.actionLayout), null,
                null, root.findViewById(R.id.iconImage2), root.findViewById(R.id.iconImage3),
                root.findViewById(R.id.iconImage4), root.findViewById(R.id.iconImage5), root.findViewById(R.id.iconImage6),
                root.findViewById(R.id.iconImage7), null, root.findViewById(R.id.menuLayout2),
                root.findViewById(R.id.scoreText), root.findViewById(R.id.menuLayout1), root.findViewById(R.id.menuLayout3),
                root.findViewById(R.id.banner1Layout), null,
                root.findViewById(R.id.banner2Layout), root.findViewById(R.id.menuLayout4),
                root.findViewById(R.id.menuLayout5), root.findViewById(R.id.menuLayout6), root.findViewById(R.id.menuLayout7),
                root.findViewById(R.id.descText), null, root.findViewById(R.id.avatarView),
                root.findViewById(R.id.vipText), root.findViewById(R.id.footerText), root.findViewById(R.id.footerLayout));
    }

    /**
     * Returns the same inflated root that was passed as rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
