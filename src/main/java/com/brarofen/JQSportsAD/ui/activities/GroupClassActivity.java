/*
 * Shows group classes for five consecutive days, one tab and one GroupClassFragment page per day,
 * each page starting from its day index, date, the launch store id and course type 0. Tapping the
 * store or type label opens a picker for a result. The returned choice is kept in a field, the
 * label is updated, and refreshFragments pushes the combined store and type filter to all five
 * pages. Only the page whose index the pager listener last recorded in currentPosition reloads.
 * The presenter is asked for the class types once, during creation.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.DateCell;
import com.brarofen.JQSportsAD.bean.GroupClassType;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.GroupClassPresent;
import com.brarofen.JQSportsAD.mvp.view.GroupClassView;
import com.brarofen.JQSportsAD.ui.adapters.FragmentAdapter;
import com.brarofen.JQSportsAD.ui.fragments.GroupClassFragment;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.DateUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupClassActivity extends MvpActivity implements GroupClassView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.all_store_tv)
    TextView allStoreTv;
    @BindView(R.id.type_tv)
    TextView typeTv;

    /**
     * Holds exactly the five pages built in initViewPager; refreshFragments indexes 0 to 4 and
     * casts each entry to GroupClassFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    private List<DateCell> dateCells;
    /**
     * Updated by onPageSelected and used by refreshFragments to choose the one page that reloads.
     */
    private int currentPosition = 0;

    /**
     * Null means no type chosen, which refreshFragments sends as course type 0.
     */
    private GroupClassType groupClassType;
    /**
     * Null means no store picked, so refreshFragments falls back to the storeId field.
     */
    private StoreInfo storeInfo;
    private int storeId;
    private String storeName;


    @Override
    public MvpBasePresent createPresenter()
    {
        // onCreate casts the presenter to GroupClassPresent, so this must keep returning that
        // type.
        return createGroupClassPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_class_activity_layout);
        // Binding must come first, because initTitleBar, initViewPager and the store label below
        // all use the bound views.
        ButterKnife.bind(this);
        // Without a "storeId" extra this is 0. It is used for the first page arguments and stays
        // the store filter in refreshFragments until a store is picked.
        storeId = getIntent().getIntExtra("storeId", 0);
        storeName = getIntent().getStringExtra("storeName");
        initTitleBar();
        ((GroupClassPresent) getPresenter()).loadGroupClassTypes();
        initViewPager();
        if (!TextUtils.isEmpty(storeName)){
            allStoreTv.setText(storeName);
        }
    }

    private void initTitleBar()
    {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick()
            {
                finish();
            }

            @Override
            public void onRightActionClick()
            {

            }
        });
    }

    private void initViewPager()
    {
        // Dates are taken from the moment the screen opens, and the loops below read cells 0 to 4,
        // so at least five cells are needed.
        dateCells = DateUtil.buildFiveDayCells(System.currentTimeMillis());
        for (int i = 0; i < 5; i++) {
            GroupClassFragment groupClassFragment = GroupClassFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("storeId", storeId);
            bundle.putInt("courseTypeId", 0);
            bundle.putString("teachDate", dateCells.get(i).getYearDate());
            groupClassFragment.setArguments(bundle);
            fragments.add(groupClassFragment);
        }
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentAdapter);
        tablayout.setupWithViewPager(viewpager);

        // Replaces each tab's label with a week/day layout; a null tab ends initViewPager right
        // away, so the listeners, initial selection and page limit below are then not set.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab == null)
                return;
            tab.setCustomView(R.layout.group_class_tab_item);
            View tabView = tab.getCustomView();
            TextView textWeek = (TextView) tabView.findViewById(R.id.week);
            TextView textDay = (TextView) tabView.findViewById(R.id.day);
            textWeek.setText(dateCells.get(i).getWeek());
            textDay.setText(dateCells.get(i).getShowData());
        }

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Toggling the selected state on the week label lets its styling follow the chosen
                // tab; onTabUnselected clears it again.
                tab.getCustomView().findViewById(R.id.week).setSelected(true);
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                tab.getCustomView().findViewById(R.id.week).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                if (currentPosition != position)
                    currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Selecting the starting tab (index 0) runs onTabSelected, so the first week label starts
        // in the selected state.
        tablayout.getTabAt(currentPosition).select();
        viewpager.setCurrentItem(currentPosition);
        // With five pages and a limit of five, every page stays retained while the user swipes.
        viewpager.setOffscreenPageLimit(5);

    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showError(String msg)
    {
        ToastUtil.showToast(msg);
    }

    /**
     * Example: opened with storeId 7, the user then picks a type with id 3 but no store, so all
     * five pages get (7, 3) and only the page at currentPosition calls loadData(true).
     */
    private void refreshFragments(){
        // The local storeId starts from the field. A null type selection is sent as 0.
        int storeId = this.storeId,courseTypeId = 0;
        if (storeInfo!=null){
            storeId = storeInfo.getId();
        }
        if (groupClassType!=null){
            courseTypeId = groupClassType.getId();
        }
        for (int i = 0; i < 5 ; i++){
            GroupClassFragment fragment = (GroupClassFragment) fragments.get(i);
            fragment.setQueryParams(storeId,courseTypeId);
        }
        // The other pages only receive the new parameters here and are not reloaded.
        GroupClassFragment fragment = (GroupClassFragment) fragments.get(currentPosition);
        fragment.loadData(true);
    }

    public GroupClassPresent createGroupClassPresenter()
    {

        return new GroupClassPresent();
    }

    /**
     * Request code 102 means the store picker and 101 the type picker; onActivityResult relies on
     * these same numbers.
     */
    @OnClick({R.id.all_store_tv, R.id.type_tv})
    public void onViewClicked(View view)
    {
        Intent intent;
        switch (view.getId()) {
            case R.id.all_store_tv:
                intent = new Intent(this, AllStoreActivity.class);
                intent.putExtra("isSelect",true);
                intent.putExtra("ishide",false);
                startActivityForResult(intent,102);
                break;
            case R.id.type_tv:
                startActivityForResult(new Intent(this, GroupClassTypeActivity.class),101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection, labels and pages unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {//团操类型
                if (data.getExtras()==null){
                    return;
                }
                // Both pickers return their choice under the key "data"; if that key is missing
                // the field becomes null, which resets the label and drops that filter.
                groupClassType = (GroupClassType) data.getExtras().getSerializable("data");
                updateTypeText();
            } else if (requestCode == 102) {//门店
                if (data.getExtras()==null){
                    return;
                }
                storeInfo = data.getExtras().getParcelable("data");
                updateStoreText();
            }
        }
    }

    /**
     * Each picker result both updates its label and reloads the current page through
     * refreshFragments.
     */
    private void updateTypeText()
    {
        if (groupClassType == null)
            typeTv.setText("类型");
        else
            typeTv.setText(groupClassType.getName());
        refreshFragments();
    }

    private void updateStoreText()
    {
        if (storeInfo == null)
            allStoreTv.setText("全部门店");
        else
            allStoreTv.setText(storeInfo.getName());
        refreshFragments();
    }

    /**
     * Only calls the superclass.
     */
    @Override
    public void finish()
    {
        super.finish();
    }

}
