/*
 * Shows a paged list of stores with pull-to-refresh and load-more, fetched through an
 * AllStorePresent. loadData sets the page number and asks the presenter, which answers through
 * showStores or showError. addStoreData moves the page forward and treats any result shorter than
 * 20 items as the last page. The "isSelect" extra chooses between handing the tapped store back as
 * the activity result and opening StoreActivity for it. The "ishide" extra controls a title-bar
 * action that returns a store with id 0, and a map icon on each row opens AmapActivity at that
 * store.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.AllStorePresent;
import com.brarofen.JQSportsAD.mvp.view.AllStoreView;
import com.brarofen.JQSportsAD.ui.adapters.StoreItemAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class AllStoreActivity extends MvpActivity implements AllStoreView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StoreItemAdapter storeAdapter;
    /**
     * Next page number to request. A refresh resets it to 1 and each delivered result adds one in
     * addStoreData, so it holds 2 once page 1 has arrived.
     */
    private int page = 1;

    /**
     * Defaults to true, so the right action stays hidden unless the caller passes "ishide" as
     * false.
     */
    private boolean hideRightAction = true;
    TextView rightActionView;
    //是否选择门店
    private boolean selectMode;

    /**
     * The presenter built here is an AllStorePresent, and loadData casts getPresenter() back to
     * that type.
     */
    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_store_activity_layout);
        // Both flags are read before initViews, because initViews decides the right action's
        // visibility from hideRightAction and its click handlers read selectMode.
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        hideRightAction = getIntent().getBooleanExtra("ishide", true);
        // Binding has to come before initViews, which uses the bound views. That call
        // also creates storeAdapter, which loadData(true) needs.
        unbinder = ButterKnife.bind(this);
        initViews();
        loadData(true);
    }

    private void initViews() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });

        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        // The spinner starts on because onCreate's first loadData(true) is already under way;
        // showStores on a refresh, or showError, turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        // The right action is a TextView inside the title bar, found by id rather than bound by
        // ButterKnife.
        rightActionView = (TextView) commonTitleBar.findViewById(R.id.rightAction);
        rightActionView.setText("全部门店");
        rightActionView.setTextColor(Color.parseColor("#2B74F4"));
        rightActionView.setTextSize(15);
        rightActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里传全部门店
                Intent intent = new Intent(AllStoreActivity.this, GroupClassActivity.class);
                // The caller receives a StoreInfo whose id is 0 and whose name is this button's
                // label, in place of a real store from the list.
                StoreInfo info = new StoreInfo();
                info.setName("全部门店");
                info.setId(0);
                intent.putExtra("data", info);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (hideRightAction) {
            rightActionView.setVisibility(View.GONE);
        }

        storeAdapter = new StoreItemAdapter(this);
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        storeAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The adapter asks for the next page once the list scrolls within 3 items of its end.
        storeAdapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(storeAdapter);

        storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image_map) {
                    // A null entry is ignored.
                    StoreInfo storeInfo = storeAdapter.getData().get(position);
                    if (storeInfo == null) {
                        return;
                    }
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("name", storeInfo.getName());
                    // County and address are joined with no separator between them.
                    extras.put("address", storeInfo.getCounty() + storeInfo.getAddress());
                    extras.put("latitude", storeInfo.getLatitude());
                    extras.put("longitude", storeInfo.getLongitude());
                    IntentUtil.startActivityWithExtras(AllStoreActivity.this, AmapActivity.class, extras);

                }
            }
        });

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectMode) {
                    Intent intent = new Intent(AllStoreActivity.this, GroupClassActivity.class);
                    // The cast makes putExtra take its Parcelable overload for the StoreInfo.
                    intent.putExtra("data", (Parcelable) storeAdapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    HashMap<String, Object> extras = new HashMap<>();
                    // Outside select mode, StoreActivity gets only the store's id.
                    extras.put("id", storeAdapter.getData().get(position).getId());
                    IntentUtil.startActivityWithExtras(AllStoreActivity.this, StoreActivity.class, extras);
                }
            }
        });

    }

    /**
     * Load-more is disabled during a refresh so scrolling cannot request a later page before page
     * 1 arrives. showStores turns it back on, and so does showError.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
            storeAdapter.setEnableLoadMore(false);
        }
        ((AllStorePresent) getPresenter()).loadStores(refresh, page);
    }

    @Override
    public void showStores(List<StoreInfo> stores, boolean refresh) {
        // Only a refresh result re-enables load-more and stops the spinner; a load-more result
        // leaves both alone.
        if (refresh) {
            storeAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        addStoreData(refresh, stores);
    }

    public AllStorePresent newPresenter() {
        return new AllStorePresent();
    }

    /**
     * Replaces the list on a refresh and appends otherwise, then settles the footer. For example,
     * a refresh with 20 stores sets new data, calls loadMoreComplete and leaves page at 2. A later
     * page of 7 is appended, ends load-more and leaves page at 3. A null list counts as size 0.
     */
    private void addStoreData(boolean isRefresh, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            storeAdapter.setNewData(data);
        } else {
            if (size > 0) {
                storeAdapter.addData(data);
            }
        }
        // Fewer than 20 items, including none, marks this as the last page, so no further
        // load-more is requested.
        if (size < 20) {
            storeAdapter.loadMoreEnd(isRefresh);
        } else {
            storeAdapter.loadMoreComplete();
        }
        updateEmptyView();
    }

    /**
     * Inflates a fresh empty view each time the list is empty after data arrives.
     */
    private void updateEmptyView() {
        if (storeAdapter == null || storeAdapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            storeAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
        // The refresh spinner stops; a failed page shows in the footer, which a tap asks again.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Load-more is switched back on before loadMoreFail, since a failed refresh had disabled
        // it in loadData.
        storeAdapter.setEnableLoadMore(true);
        storeAdapter.loadMoreFail();

    }

    @Override
    public void finish() {
        super.finish();
    }
}
