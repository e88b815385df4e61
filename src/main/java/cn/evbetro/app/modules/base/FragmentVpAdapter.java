/*
 * Feeds a ViewPager from one list of title-and-fragment pairs. The page count, each page's
 * fragment and its tab title all come from that same list, so they always stay in step.
 */
package cn.evbetro.app.modules.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a list of titled fragments; the titles feed the tab layouts.
 */
public class FragmentVpAdapter extends FragmentPagerAdapter {
    private List<FragmentEntity> fragments = new ArrayList<>();

    public FragmentVpAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<FragmentEntity> fragments) {
        // The list is stored by reference, not copied. notifyDataSetChanged tells the pager to ask
        // for the count and pages again.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be between 0 and getCount() - 1. Anything else throws from List.get.
        return fragments.get(position).fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).title;
    }

    public static class FragmentEntity {
        private String title;
        private Fragment fragment;

        public FragmentEntity(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }
}
