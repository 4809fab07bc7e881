/*
 * Sets up a header area inside the given container: it looks up a ViewPager, a CircleIndicator and
 * a banner layout by id. It binds the pager to a TabPagerAdapter built over a fragment list that
 * starts empty. The constructor only wires views; it adds no fragments and does not connect the
 * indicator.
 */
package app.circle.dynamic.presenter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.braravel.potato.R;
import com.braravel.potato.view.dinyview.CircleIndicator;

import java.util.ArrayList;

import app.base.pager.TabPagerAdapter;

public final class DynamicHeadHolder {

    public final LinearLayout headContainer;

    public TabPagerAdapter pagerAdapter;

    public ViewPager viewPager;

    public CircleIndicator indicator;

    public ArrayList<Fragment> fragments;

    public RelativeLayout bannerLayout;

    public DynamicHeadHolder(FragmentActivity activity,
                             LinearLayout llDynamicHeadContainar) {
        super();
        headContainer = llDynamicHeadContainar;
        fragments = new ArrayList();
        viewPager = (ViewPager) llDynamicHeadContainar.findViewById(R.id.vp_head_concerned);
        indicator = (CircleIndicator) llDynamicHeadContainar.findViewById(R.id.i_intro);
        bannerLayout = (RelativeLayout) llDynamicHeadContainar.findViewById(R.id.rl_banner);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ArrayList<Fragment> fragmentList = fragments;
        pagerAdapter = new TabPagerAdapter(fragmentManager, fragmentList, null);
        ViewPager pager = viewPager;
        // findViewById returns null when the container lacks the pager view, so the adapter is set
        // only when the pager was found.
        if (pager != null) {
            pager.setAdapter(pagerAdapter);
        }

    }
}
