/*
 * Shows a paged list of personal trainers that the user can narrow by price, sort order, level or
 * sex, and store, with pull-to-refresh and load-more. onCreate reads an optional store from the
 * intent, builds the three drop-down panels and the list, and then requests page 1. Each filter
 * change, store pick or refresh goes through reloadData, whose answer replaces the list in
 * showTrainersPage, while reaching the list's end calls loadMore, whose answer is appended in
 * showTrainers. The filter fields, storeId and currentPage are shared state that buildParams reads
 * for every request. A page of fewer than 20 items marks the list as finished, and a full page
 * advances currentPage.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.FilterPriceData;
import com.brarofen.JQSportsAD.bean.PtSimpleInfo;
import com.brarofen.JQSportsAD.bean.SortInfo;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.components.DropDownMenu;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.PersonalTrainingPresent;
import com.brarofen.JQSportsAD.mvp.view.PersonaltinerView;
import com.brarofen.JQSportsAD.ui.adapters.PersonSortAdapter;
import com.brarofen.JQSportsAD.ui.adapters.PersonalTrainingAdapter;
import com.brarofen.JQSportsAD.ui.views.FilterMoreLayout;
import com.brarofen.JQSportsAD.ui.views.FilterPriceLayout;
import com.brarofen.JQSportsAD.ui.views.LoadListView;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.SharedSaveObjectUtils;
import com.brarofen.JQSportsAD.utils.SpUtils;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PersonalTrainingActivity extends MvpActivity implements PersonaltinerView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.titleBar_view)
    RelativeLayout titleBarView;
    /**
     * Created on the first answer and then reused, always backed by infos.
     */
    private PersonalTrainingAdapter adapter;
    private String belongRegion;
    private PersonSortAdapter sortAdapter;

    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    private List<View> filterViews = new ArrayList<>();
    private String[] tabTitles = {"价格", "排序", "筛选"};
    /**
     * -1 means no lower bound, and buildParams then omits lowPrice; a maxPrice of 0 likewise omits
     * highPrice.
     */
    private double minPrice = -1;
    private double maxPrice;
    private String sex;
    private String grade;
    private String sort;
    /**
     * Page to request next. It starts at 1, advances only after a full page of 20 arrives, and is
     * reset to 1 by reloadData.
     */
    private int currentPage = 1;
    /**
     * Set by loadMore and cleared by showTrainers, showError and reloadData. It blocks a second
     * load-more, and pull-to-refresh is ignored while it is set.
     */
    private boolean loading;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private List<PtSimpleInfo> infos = new ArrayList<>();
    LoadListView listView;
    SwipeRefreshLayout refreshLayout;
    /**
     * 0 means no store filter, and buildParams then leaves storeId out.
     */
    private int storeId;
    @BindView(R.id.store_layout)
    LinearLayout storeLayout;
    @BindView(R.id.store_tv)
    TextView storeTv;
    private String storeName;
    @BindView(R.id.lineView)
    View lineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personaltiner_activity_layout);
        unbinder= ButterKnife.bind(this);
        // With no storeId extra the list starts unfiltered by store.
        storeId = getIntent().getIntExtra("storeId", 0);
        storeName = getIntent().getStringExtra("storeName");
        // Must run before initFilterViews, because the sort panel's adapter is built on sortList.
        initSortData();
        initFilterViews();
        showDefaultCity();
        // 开始加载数据
        ((PersonalTrainingPresent) getPresenter()).loadPersonalTraining(buildParams(), true);

        if (!TextUtils.isEmpty(storeName)) {
            storeTv.setText(storeName);
        }
    }


    private void showDefaultCity() {
        // If no default city has been saved, the area label keeps its layout text.
        ConfigCity city = SharedSaveObjectUtils.getObject("default_city_key",
                ConfigCity.class);
        if (city != null) {
            area.setText(city.getCity());
        }
    }

    private void initFilterViews() {
        //返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on back first closes an open drop-down panel and leaves the screen only
                // when none is open.
                if (mDropDownMenu.isMenuOpen()) {
                    mDropDownMenu.closeMenu();
                } else {
                    finish();
                }
            }
        });

        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalTrainingActivity.this, AllStoreActivity.class);
                intent.putExtra("isSelect", true);
                intent.putExtra("ishide", false);
                // Request code 102 is the one onActivityResult matches to read the chosen store.
                startActivityForResult(intent, 102);
            }
        });

        //价格
        View priceView = getLayoutInflater().inflate(R.layout.pt_filter_price_layout, null);
        FilterPriceLayout priceLayout = (FilterPriceLayout) priceView.findViewById(R.id.price_root);


        priceLayout.setCallBack(new FilterPriceLayout.GetPriceCallBack() {
            @Override
            public void onPriceSelected(FilterPriceData data) {   //价格筛选
                if (data != null) {
                    minPrice = data.getMinPrice();
                    maxPrice = data.getMaxPrice();
                    mDropDownMenu.setTabText(data.getShowPrice());
                    mDropDownMenu.closeMenu();
                    mDropDownMenu.setTabSelected(0, true);
                } else {
                    // After a clear, both bounds (0 and Integer.MAX_VALUE) are sent by buildParams
                    // rather than omitted as they are at start.
                    minPrice = 0;
                    maxPrice = Integer.MAX_VALUE;
                    mDropDownMenu.setTabText("价格");
                    mDropDownMenu.closeMenu();
                    mDropDownMenu.setTabSelected(0, false);
                }
                reloadData();
            }
        });
        // An empty listener makes the panel clickable, so taps on its background are consumed
        // instead of passing through to the views below.
        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //排序
        View sortView = getLayoutInflater().inflate(R.layout.pt_filter_sort_layout, null);
        ListView sortListView = (ListView) sortView.findViewById(R.id.sort_list);
        sortAdapter = new PersonSortAdapter(this, sortList);
        sortListView.setAdapter(sortAdapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes sortList directly because the adapter was built on that list.
                SortInfo sortData = sortList.get(position);
                // The entry with an empty key is the default order, so its tab is shown
                // unselected.
                if (TextUtils.equals("", sortData.getKey())) {//综合排序
                    mDropDownMenu.setTabText(sortData.getShowString());
                    mDropDownMenu.closeMenu();
                    mDropDownMenu.setTabSelected(2, false);
                } else {
                    mDropDownMenu.setTabText(sortData.getShowString());
                    mDropDownMenu.closeMenu();
                    mDropDownMenu.setTabSelected(2, true);
                }
                sort = sortData.getKey();
                // Single selection: every flag is cleared and only the tapped row is marked.
                for (int i = 0; i < sortList.size(); i++) {
                    sortList.get(i).setSelected(false);
                }
                sortList.get(position).setSelected(true);
                sortAdapter.notifyDataSetChanged();
                reloadData();
            }
        });

        View levelView = getLayoutInflater().inflate(R.layout.pt_filter_leve_layout, null);
        FilterMoreLayout levelRoot = (FilterMoreLayout) levelView.findViewById(R.id.level_layout);

        levelRoot.setCallBack(new FilterMoreLayout.GetCallBack() {
            @Override
            public void onFilterSelected(String levelKey, String valueKey) {
                String level = "";
                String value = "";
                // Keys p1 to p5 map to display labels, and any other level key leaves the label
                // empty.
                if (!TextUtils.isEmpty(levelKey)) {
                    if (levelKey.equals("p1")) {
                        level = "P1认证";
                    } else if (levelKey.equals("p2")) {
                        level = "P2高级";
                    } else if (levelKey.equals("p3")) {
                        level = "P3资深";
                    } else if (levelKey.equals("p4")) {
                        level = "P4专家级";
                    } else if (levelKey.equals("p5")) {
                        level = "P5资深专家级";
                    }
                }
                // A valueKey of "m" maps to one label and any other non-empty key to the other.
                if (!TextUtils.isEmpty(valueKey)) {
                    if (valueKey.equals("m")) {
                        value = "男";
                    } else {
                        value = "女";
                    }
                }
                if (TextUtils.isEmpty(level) && TextUtils.isEmpty(value)) {
                    mDropDownMenu.setTabText("筛选");
                    mDropDownMenu.closeMenu();
                    mDropDownMenu.setTabSelected(4, false);
                } else {
                    // For example, levelKey "p2" with valueKey "m" gives the tab text "P2高级,男".
                    if (!TextUtils.isEmpty(levelKey)) {
                        if (!TextUtils.isEmpty(valueKey)) {
                            mDropDownMenu.setTabText(level + "," + value);
                            mDropDownMenu.closeMenu();
                            mDropDownMenu.setTabSelected(4, true);
                        } else {
                            mDropDownMenu.setTabText(level);
                            mDropDownMenu.closeMenu();
                            mDropDownMenu.setTabSelected(4, true);
                        }
                    } else {
                        mDropDownMenu.setTabText(value);
                        mDropDownMenu.closeMenu();
                        mDropDownMenu.setTabSelected(4, true);
                    }
                }
                // The raw keys, not the labels, are stored and sent as grade and sex.
                grade=levelKey;
                sex=valueKey;
                reloadData();
            }
        });
        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Panels are added in the same order as tabTitles (price, sort, filter) so that each tab
        // opens its own panel.
        filterViews.add(priceView);
        filterViews.add(sortView);
        filterViews.add(levelView);

        //content
        View contentView = getLayoutInflater().inflate(R.layout.pt_content_layout, null);
        // Must run before setDropDownMenu hands contentView over, and it sets the listView and
        // refreshLayout fields that the loaders use.
        initListView(contentView);

        //init dropDownMenuData
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), filterViews, contentView);

    }

    private void initListView(View contentView) {
        listView = (LoadListView) contentView.findViewById(R.id.personaltiner_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> infoMap = new HashMap<>();
                // A null entry at the tapped position shows a toast instead of opening the detail
                // screen.
                if (infos.get(position) != null) {
                    infoMap.put("id",infos.get(position).getId());
                    IntentUtil.startActivityWithExtras(PersonalTrainingActivity.this,
                            PtDetailActivity.class, infoMap);
                } else {
                    ToastUtil.showToast("暂时没有详情");
                }
            }
        });
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.BLACK);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                reloadData();
            }
        });

        // LoadListView calls this when the user scrolls to the end of the list.
        listView.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //退出activity前关闭菜单
        if (mDropDownMenu.isMenuOpen()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showError(final String errorMsg) {
        ToastUtil.showToast(errorMsg);
        // Both loading indicators are reset on failure so that a later load or refresh can start.
        loading = false;
        listView.loadComplete();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    /**
     * A reload does not wait for `loading`: a pending load-more's answer is dropped. It resets
     * paging and replaces the list contents through showTrainersPage.
     */
    private void reloadData() {
        loading = false;
        listView.loadComplete();
        currentPage = 1;
        // Clearing the no-more mark lets load-more fire again after a reload.
        listView.setNoMore(false);
        ((PersonalTrainingPresent) getPresenter()).loadPersonalTraining(buildParams(), true);
    }

    private void loadMore() {
        // Ignores the call while a load-more is already waiting for its answer.
        if (!loading) {
            loading = true;
            // 开始加载数据
            ((PersonalTrainingPresent) getPresenter()).loadPersonalTraining(buildParams(), false);
        }
    }

    private ArrayMap<String, Object> buildParams() {
        // With defaults, only sort "", pageSize and currentPage (plus belongRegion if stored) are
        // sent. For example, after picking store 7 and "price" on page 2 it sends storeId 7, sort
        // "price", pageSize 20 and currentPage 2.
        ArrayMap<String, Object> params = new ArrayMap<>();
        if (maxPrice != 0) {
            params.put("highPrice", maxPrice);
        }
        if (minPrice != -1) {
            params.put("lowPrice", minPrice);
        }
        if (storeId != 0) {
            params.put("storeId", storeId);
        }
        if (!TextUtils.isEmpty(sex)) params.put("sex", sex);
        if (!TextUtils.isEmpty(grade)) params.put("grade", grade);
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        } else {
            // sort is always present, sent as an empty string for the default order.
            params.put("sort", "");
        }

        // 20 must match the page-size threshold that showTrainersPage and showTrainers use to
        // detect the last page.
        params.put("pageSize", 20);
        params.put("currentPage", currentPage);

        //添加城市id
        belongRegion = SpUtils.getInstance().getString("belongRegion", "");
        if (!TextUtils.isEmpty(belongRegion)) {
            params.put("belongRegion", belongRegion);
        }
        return params;
    }

    @Override
    public void showTrainersPage(List<PtSimpleInfo> trainerInfos, boolean isClear) {
        refreshLayout.setRefreshing(false);
        // For example, 20 items move currentPage from 1 to 2 and keep load-more on, while 7 items
        // mark the list finished and leave the page unchanged.
        if ((trainerInfos == null ? 0 : trainerInfos.size()) < 20) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
        // The old rows are dropped because this answer starts a fresh page sequence.
        infos.clear();
        if (trainerInfos != null) {
            infos.addAll(trainerInfos);
        }
        refreshAdapter();
        // On the first empty result, an empty-state view is inflated, added to the list's parent and
        // set as the list's empty view, which the list shows whenever it is empty.
        if (infos.isEmpty() && listView.getEmptyView() == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            ((ViewGroup) listView.getParent()).addView(view);
            listView.setEmptyView(view);
        }
    }

    @Override
    public void showTrainers(List<PtSimpleInfo> trainerInfos) {
        // A load-more answer that a reload has overtaken is dropped.
        if (!loading) return;
        if ((trainerInfos == null ? 0 : trainerInfos.size()) < 20) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
        // loading is cleared only after the no-more state is set, so the list's next load-more
        // sees the updated state.
        loading = false;
        listView.loadComplete();
        if (trainerInfos != null) {
            infos.addAll(trainerInfos);
        }
        refreshAdapter();
    }


    private void refreshAdapter() {
        // The first answer attaches the adapter, and later answers only notify it, since it
        // already shares infos.
        if (adapter == null) {
            adapter = new PersonalTrainingAdapter(this, infos);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public PersonalTrainingPresent newPresenter() {
        return new PersonalTrainingPresent();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // A result without extras leaves the store filter unchanged.
                    if (data.getExtras() == null)
                        return;
                    StoreInfo storeInfo = data.getExtras().getParcelable("data");
                    // A picked store replaces storeId and reloads from page 1, and it is the only
                    // result here that triggers a reload.
                    if (storeInfo != null) {
                        storeTv.setText(storeInfo.getName());
                        storeId = storeInfo.getId();
                        MyLog.logMessage("=====storeId=======" + storeId);
                        reloadData();
                    }
                    break;
            }
        }
    }


    List<SortInfo> sortList = new ArrayList<>();

    private void initSortData() {
        // The list is cleared first so repeated calls don't duplicate the four entries.
        sortList.clear();
        SortInfo sortInfo = new SortInfo();
        sortInfo.setKey("");
        sortInfo.setShowString("综合排序");


        SortInfo sortInfo1 = new SortInfo();
        sortInfo1.setKey("price");
        sortInfo1.setShowString("价格最低");


        SortInfo sortInfo2 = new SortInfo();
        sortInfo2.setKey("evaluate");
        sortInfo2.setShowString("评价最好");


        SortInfo sortInfo3 = new SortInfo();
        sortInfo3.setKey("popularity");
        sortInfo3.setShowString("人气最高");

        //创建数据源
        sortList.add(sortInfo);
        sortList.add(sortInfo1);
        sortList.add(sortInfo2);
        sortList.add(sortInfo3);
    }

}
