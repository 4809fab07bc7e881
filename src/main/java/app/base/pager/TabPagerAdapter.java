/*
 * ViewPager adapter over a list of fragments with optional titles; because it reports every item
 * position as changed, the pager rebuilds its pages whenever notifyDataSetChanged is called.
 */
package app.base.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragmentList;
    public final List<String> titleList;

    public TabPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> list, List<String> list2) {
        // Behavior 1 resumes only the current fragment and caps the others at STARTED.
        super(fragmentManager, 1);
        // Keeps the caller's list itself, so later changes to it show through getCount and
        // getItem.
        this.fragmentList = (List<Fragment>) list;
        this.titleList = list2;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public int getCount() {
        return this.fragmentList.size();
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        return this.fragmentList.get(i);
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter, androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, so each page is destroyed and recreated on notifyDataSetChanged.
        return -2;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter, androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int i) {
        List<String> list = this.titleList;
        // A null list or an index past its end falls back to the base title; e.g. with two titles,
        // page 2 gets the default.
        if (list == null || i >= list.size()) {
            return super.getPageTitle(i);
        }
        return this.titleList.get(i);
    }
}
