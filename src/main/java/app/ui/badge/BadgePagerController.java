package app.ui.badge;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.BadgeActBinding;

/**
 * Pages of the my-badges screen, one BadgeFragment per badge key, joined to the badge labels above
 * them: a tapped label shows its page and a swiped page marks its label.
 */
public final class BadgePagerController {
    /** Page order, as MyBadgeAct adds the fragments. */
    private static final List<String> KEYS = Arrays.asList("AUTONYM", "EXCELLENT", "REDSKINS", "VIP", "SYMBOL");

    public final Activity activity;
    public final BadgeActBinding binding;
    public final List<Fragment> fragments = new ArrayList<>();
    public PagerAdapter adapter;
    /** A user's badge flag equal to this counts as earned. */
    public final int matchValue = 1;

    public BadgePagerController(Activity activity, BadgeActBinding binding, FragmentManager fragmentManager) {
        this.activity = activity;
        this.binding = binding;
        this.adapter = new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // The page list is rebuilt on each refresh, so every old page is replaced.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        if (binding == null) {
            return;
        }
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerTitleChange(KEYS.get(position));
            }
        });
        TextView[] labels = labels();
        for (int i = 0; i < labels.length; i++) {
            final int page = i;
            labels[i].setOnClickListener(v -> pagerTitleChange(KEYS.get(page)));
        }
    }

    private TextView[] labels() {
        return new TextView[]{binding.autonymBadge, binding.excellentBadge, binding.redskinsBadge, binding.vipBadge, binding.symbolBadge};
    }

    /**
     * Shows the page of the badge key and marks its label as the selected one.
     */
    public final void pagerTitleChange(String key) {
        int page = KEYS.indexOf(key);
        if (binding == null || page < 0) {
            return;
        }
        if (binding.viewPager.getCurrentItem() != page && page < fragments.size()) {
            binding.viewPager.setCurrentItem(page);
        }
        TextView[] labels = labels();
        for (int i = 0; i < labels.length; i++) {
            labels[i].setSelected(i == page);
        }
    }
}
