/*
 * Pages a fixed list of fragments in a ViewPager, with optional tab titles. getItem and getCount
 * read the fragment list directly, and getPageTitle returns the title at the same index, or an
 * empty string when the constructor without titles was used.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position, so the titles list needs at least as many entries
        // as there are fragments.
        if (titles != null) {
            return titles.get(position);
        }
        return "";
    }
}
