/*
 * Shows a scrollable strip of eight date tabs over a pager with one order-class page per date, and
 * rebuilds both when an event bus message arrives. onCreateView inflates and binds the layout once
 * and caches the root view, so later calls reuse the same tabs and pager. setupTabs builds the
 * date cells, creates a child fragment per cell with its position and date as arguments, and links
 * the tab strip to the pager. onEvent detaches the adapter and empties the fragment list before
 * calling setupTabs again, and the fragment stays registered on the default EventBus from
 * onCreateView until onDestroy.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.DateCell;
import com.brarofen.JQSportsAD.ui.activities.AllOrderClassActivity;
import com.brarofen.JQSportsAD.ui.adapters.FragmentAdapter;
import com.brarofen.JQSportsAD.utils.DateUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReserveFragment extends Fragment {

    @BindView(R.id.all_class_tv)
    TextView allClassTv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    private View rootView; // 缓存Fragment view
    private FragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<DateCell> dateCells;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and tab setup happen only the first time; rootView outlives each
        // destroyed view, so later calls return the same tree with its tabs already built.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.reserve_fragment_layout, null);
            unbinder = ButterKnife.bind(this, rootView);
            setupTabs();
        }

        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent中删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached root may still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }

        // onCreateView can run several times for one fragment, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the cached view is handed back, replacing the earlier listener on the
        // same TextView.
        allClassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(getActivity(), AllOrderClassActivity.class);
            }
        });
    }

    /**
     * 更新数据
     */
    @Subscribe
    public void onEvent(Object o) {
        // Every posted event reaches this subscriber; only messages are handled here.
        if (!(o instanceof Message)) return;
        Message msg = (Message) o;
        // Only a message whose what is 16 triggers a rebuild; every other value is ignored.
        switch (msg.what) {
            case 16:

                dateCells = null;
                adapter = null;
                // setupTabs appends to this list, so without clearing it one refresh would leave
                // sixteen fragments behind the adapter.
                fragments.clear();
                viewpager.setAdapter(null);
                viewpager.setOffscreenPageLimit(0);
                tablayout.setupWithViewPager(null);
                setupTabs();

                break;
            default:
                break;
        }
    }

    private void setupTabs() {

        // Cells are built from the current time, so a rebuild picks up a new day; the loop reads
        // indexes 0 to 7, so at least eight cells must come back or get throws
        // IndexOutOfBoundsException.
        dateCells = DateUtil.buildWeekCells(System.currentTimeMillis());
        for (int i = 0; i < 8; i++) {
            OrderClassFragment fragment = OrderClassFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("date", dateCells.get(i).getYearDate());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With a limit of 8 on each side of the current page, all eight pages stay attached once
        // created instead of being recreated while swiping.
        viewpager.setOffscreenPageLimit(8);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.setupWithViewPager(viewpager);
        // setupWithViewPager creates one tab per adapter page, and this loop gives each a custom
        // view showing that cell's week and day text; a missing tab returns at once and also skips
        // the listener and the initial selection below.
        for (int j = 0; j < adapter.getCount(); j++) {
            TabLayout.Tab tab = tablayout.getTabAt(j);
            if (tab == null) {
                return;
            }
            tab.setCustomView(R.layout.group_class_tab_item);
            View view = tab.getCustomView();
            TextView week = (TextView) view.findViewById(R.id.week);
            TextView day = (TextView) view.findViewById(R.id.day);
            week.setText(dateCells.get(j).getWeek());
            day.setText(dateCells.get(j).getShowData());
        }

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected state of the week text follows the tab, and choosing a tab also
                // moves the pager to that page.
                tab.getCustomView().findViewById(R.id.week).setSelected(true);
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.week).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens on the third tab, index 2, and sets the pager to the same page.
        tablayout.getTabAt(2).select();
        viewpager.setCurrentItem(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the cached view keeps receiving rebuild
        // events while detached until the fragment itself is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
