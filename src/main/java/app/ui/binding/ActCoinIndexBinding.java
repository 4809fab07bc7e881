/*
 * Holds the coin screen's views as fields, so the screen reads them once instead of looking each
 * one up again. inflate builds the layout, finds each child by id in a fixed order, and passes
 * them to the constructor. getRoot hands back the top view for attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.braravel.potato.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Views of the coin screen: the balance, the recharge button and the income and expense tabs.
 */
public final class ActCoinIndexBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView rechargeText;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Does no null check of its own, so a caller other than inflate must pass views it has already
     * found.
     */
    public ActCoinIndexBinding(@NonNull LinearLayout rootView, @NonNull TextView moreText,
            @NonNull TextView rechargeText, @NonNull SlidingTabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.moreText = moreText;
        this.rechargeText = rechargeText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent; throws NullPointerException naming the first missing view.
     */
    public static @NonNull ActCoinIndexBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.act_coin_index, null, false);
        // i always holds the id of the lookup in progress, so the exception below names the view
        // that failed. For example, if tab_layout is absent, i still equals R.id.tab_layout when
        // the nested checks fall through.
        int i = R.id.more_text;
        TextView moreText = view.findViewById(i);
        if (moreText != null) {
            i = R.id.recharge_text;
            TextView rechargeText = view.findViewById(i);
            if (rechargeText != null) {
                i = R.id.tab_layout;
                SlidingTabLayout tabLayout = view.findViewById(i);
                if (tabLayout != null) {
                    i = R.id.viewpager;
                    ViewPager viewPager = view.findViewById(i);
                    if (viewPager != null) {
                        // The cast needs the layout's top element to be a LinearLayout, or it
                        // throws ClassCastException.
                        return new ActCoinIndexBinding((LinearLayout) view, moreText, rechargeText, tabLayout, viewPager);
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
