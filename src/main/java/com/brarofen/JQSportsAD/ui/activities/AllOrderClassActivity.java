/*
 * Shows the user's booked classes in three swipeable tabs, each tab holding its own
 * MyOrderClassFragment. onCreate binds the views, wires the back button, and then builds the
 * pager. Each fragment is told its tab index, and the tab strip is linked to the pager so that tab
 * taps and swipes stay in step.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.components.PagerSlidingTabStrip;
import com.brarofen.JQSportsAD.ui.adapters.FragmentAdapter;
import com.brarofen.JQSportsAD.ui.fragments.MyOrderClassFragment;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订课
 */
public class AllOrderClassActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tAbs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_order_class_layout);
        // Storing the binder in the inherited unbinder field lets the base class release it.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        initViewPager();
    }

    private void initTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }


            @Override
            public void onRightActionClick() {

            }

        });
    }

    private void initViewPager() {
        List<String> titles=new ArrayList<>();
        titles.add("未完成");
        titles.add("待评价");
        titles.add("已完成");
        List<Fragment> fragments = new ArrayList<Fragment>();
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // With three pages, a limit of 3 keeps every tab's fragment alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        fragments.clear();
        for (int j = 0; j < titles.size(); j++) {
            MyOrderClassFragment idFragment = MyOrderClassFragment.newInstance();
            Bundle bundle = new Bundle();
            // Each fragment gets its index in titles as "position", for example 0 for the first
            // tab and 2 for the last, so the order of fragments must match the order of titles.
            bundle.putInt("position", j);
            idFragment.setArguments(bundle);
            fragments.add(idFragment);
        }
        viewPager.removeAllViewsInLayout();
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // The strip must be given the pager after the adapter is set, since it reads the titles
        // from it.
        tAbs.setViewPager(viewPager);
        // Converts 15 dp to pixels for the current screen, for example 30 px at a density of 2.0.
        tAbs.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm));
        tAbs.setSelectedTextColor(getResources().getColor(R.color.app_color_333));
        tAbs.setDividerColor(Color.TRANSPARENT);
    }


    @Override
    public void finish() {
        super.finish();
    }
}
