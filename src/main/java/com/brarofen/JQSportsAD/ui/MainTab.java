/*
 * Each constant bundles the resource ids and the fragment class that one tab needs. The fields are
 * set once in the constructor and only read afterwards. values() returns the constants in
 * declaration order, so reordering them reorders anything built by iterating over them.
 */
package com.brarofen.JQSportsAD.ui;

import android.support.v4.app.Fragment;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.fragments.HomeFragment;
import com.brarofen.JQSportsAD.ui.fragments.ProfileFragment;
import com.brarofen.JQSportsAD.ui.fragments.ReserveFragment;

/**
 * The bottom tabs of MainActivity, in their order: home, bookings, me. The tag names the tab's
 * fragment in the fragment manager.
 */
public enum MainTab {
    HOME(R.string.tab_bottom_home_tag, R.drawable.tab_home, R.string.tab_home, HomeFragment.class),
    RESERVE(R.string.tab_bottom_reserve_tag, R.drawable.tab_reserve, R.string.tab_reserve, ReserveFragment.class),
    PROFILE(R.string.tab_bottom_mine_tag, R.drawable.tab_mine, R.string.tab_mine, ProfileFragment.class);

    /**
     * tag is a string resource id, not the tag text itself, so it has to be resolved with
     * getString before use.
     */
    private int tag;
    private int resIcon;
    private int resName;
    private Class<? extends Fragment> clz;

    MainTab(int tag, int resIcon, int resName, Class<? extends Fragment> clz) {
        this.tag = tag;
        this.resIcon = resIcon;
        this.resName = resName;
        this.clz = clz;
    }

    public int getTag() {
        return tag;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getResName() {
        return resName;
    }

    public Class<? extends Fragment> getClz() {
        return clz;
    }
}
