/*
 * Keeps references to a tab header block: a LinearLayout root with a title, a more label, a
 * SlidingTabLayout and a ViewPager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public final class TabsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView tabTitle;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Keeps five of its nine arguments; rootLayout, tabsLayout, iconMore and tabText get no field.
     * No link between tabLayout and viewPager is made here.
     */
    public TabsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
                        @NonNull TextView tabTitle, @NonNull RelativeLayout tabsLayout, @NonNull SlidingTabLayout tabLayout,
                        @NonNull TextView moreText, @NonNull TextView iconMore,
                        @NonNull TextView tabText, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
        this.tabLayout = tabLayout;
        this.moreText = moreText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
