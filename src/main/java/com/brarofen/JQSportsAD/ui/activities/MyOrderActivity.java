/*
 * Shows orders in three swipeable tabs, each an OrderFragment told its tab index through a
 * "position" argument. onCreate binds the views and wires the title bar's back action to close the
 * screen. It then builds the pager and attaches the tab strip to it.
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
import com.brarofen.JQSportsAD.ui.fragments.OrderFragment;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

	@BindView(R.id.common_title_bar)
	 CommonTitleBar commonTitleBar;
	@BindView(R.id.tabs)
	 PagerSlidingTabStrip tAbs;
	@BindView(R.id.viewpager)
	 ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_layout);
		ButterKnife.bind(this);
		initTitleBar();
		initViewPager();
	}

	private void initTitleBar() {
		commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
			@Override
			public void onBackClick() {
				MyOrderActivity.this.finish();
			}

			@Override
			public void onRightActionClick() {

			}
		});
	}

	private void initViewPager() {
		// The titles fix both the tab labels and the fragment count. Fragment i gets position i,
		// so index 0 pairs with the first title.
		List<String> mTitles = new ArrayList<>();
		mTitles.add(" 全部 ");
		mTitles.add("待支付");
		mTitles.add("已支付");

		List<Fragment> fragments = new ArrayList<>();
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// A limit of 3 is at least the page count minus one, so all three fragments stay created
		// while the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		fragments.clear();
		for (int i = 0; i <mTitles.size(); i++) {
			OrderFragment fragment = OrderFragment.newInstance();
			Bundle bundle = new Bundle();
			bundle.putInt("position", i);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		viewPager.removeAllViewsInLayout();
		FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
		viewPager.setAdapter(mAdapter);

		tAbs.setViewPager(viewPager);
		// Converts 15 dp to pixels using the display metrics; for example, at density 2.0 this
		// passes 30.
		tAbs.setTabLinMargen((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				dm));
		// 选中的颜色
		tAbs.setSelectedTextColor(getResources().getColor(R.color.app_color_333));
		tAbs.setDividerColor(Color.TRANSPARENT);
	}

	@Override
	public void finish() {
		super.finish();
	}
}
