/*
 * Shows the card holder's stored-value balance and a paged list of balance detail rows. The
 * presenter returns the balance through showStoreValueInfo and each page of rows through
 * showStoreValueItems. Pages are added to valueItems, and refreshItemsView builds the adapter
 * around that list once and only notifies it afterwards. pageIndex moves on only when a full page
 * of 20 arrives. onResume and pull-to-refresh both clear the rows, go back to page 1 and reload
 * the balance and the list; the bug text view opens the card list screen.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.StoreValueInfo;
import com.brarofen.JQSportsAD.bean.StoreValueItem;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.StoredValueCardPresent;
import com.brarofen.JQSportsAD.mvp.view.StoredValueCardView;
import com.brarofen.JQSportsAD.ui.adapters.StoreCardValueDetailAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 储值卡首页
 */

public class StoredValueCardActivity extends MvpActivity<StoredValueCardView, StoredValueCardPresent>
        implements StoredValueCardView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.money_value)
    TextView moneyValue;
    @BindView(R.id.detail_list)
    LoadListView detailList;
    @BindView(R.id.bug)
    TextView bug;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    View empty_view;

    /**
     * Null until the first list result arrives; refreshItemsView then builds it once around
     * valueItems and later only calls notifyDataSetChanged on it.
     */
    private StoreCardValueDetailAdapter detailAdapter;
    /**
     * Next page to request, starting at 1. It goes back to 1 on resume and refresh, and only
     * showStoreValueItems advances it, after a full page.
     */
    private int pageIndex = 1;
    /**
     * Holds the rows of every page loaded since the last reset, in the order they arrived.
     */
    private List<StoreValueItem> valueItems = new ArrayList<>();

    @Override
    public StoredValueCardPresent createPresenter() {
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stored_value_card_layout);
        ButterKnife.bind(this);
        initViews();
        // Asks only for the balance here; the first page of rows is requested in onResume, which
        // the lifecycle runs after onCreate.
        getPresenter().loadStoreValueInfo();
        detailList.setAdapter(new StoreCardValueDetailAdapter(this,null));

    }

    public StoredValueCardPresent newPresenter() {
        return new StoredValueCardPresent();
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

        // Called when the list reaches its end; it requests whatever page pageIndex points at now.
        detailList.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        // The spinner shows from launch until showStoreValueItems or showError stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the page-1 reload so the new first page replaces the old rows
                // instead of being appended to them; the list is told at once.
                valueItems.clear();
                if (detailAdapter != null) {
                    detailAdapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                getPresenter().loadStoreValueInfo();
                getPresenter().loadItems(pageIndex);
            }
        });
    }

    /**
     * Does not change pageIndex; showStoreValueItems advances it once the requested page comes
     * back full.
     */
    private void loadNextPage() {
        getPresenter().loadItems(pageIndex);
    }

    @OnClick(R.id.bug)
    public void onViewClicked() {
        // 储值卡列表入口
        IntentUtil.startActivity(StoredValueCardActivity.this,StoredValueCardListActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Runs on first display and again each time the screen comes back to the front, for example
     * from the card list. Each run clears the rows, resets to page 1 and reloads the balance and
     * the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        valueItems.clear();
        if (detailAdapter != null) {
            detailAdapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        getPresenter().loadStoreValueInfo();
        getPresenter().loadItems(pageIndex);
    }

    /**
     * Stops both the pull spinner and the list footer so another pull or scroll can retry; rows
     * already loaded stay on screen.
     */
    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        detailList.loadComplete();
        ToastUtil.showToast(msg);
    }

    @Override
    public void showStoreValueInfo(StoreValueInfo info) {
        moneyValue.setText(AppUtil.formatTwoDecimals(info.getSurplusAmount()));
    }

    @Override
    public void showStoreValueItems(List<StoreValueItem> items) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The page size is 20, and a null result counts as 0 rows. For example, 13 rows set
        // no-more and leave pageIndex unchanged, while 20 rows move pageIndex from 1 to 2.
        if ((items == null ? 0 : items.size()) < 20) {
            // 没有更多数据
            detailList.setNoMore(true);
        }else{
            detailList.setNoMore(false);
            pageIndex++;
        }
        detailList.loadComplete();

        // A null result adds nothing but still runs refreshItemsView, so an empty first page
        // switches to the empty view.
        if (items != null) {
            valueItems.addAll(items);
        }
        refreshItemsView();
    }

    /**
     * Chooses between the list and empty_view from all accumulated rows, not from the latest page,
     * so a short last page keeps the list visible.
     */
    private void refreshItemsView() {
        if (detailAdapter == null) {
            detailAdapter = new StoreCardValueDetailAdapter(this, valueItems);
            detailList.setAdapter(detailAdapter);
        }else {
            detailAdapter.notifyDataSetChanged();
        }
        if (valueItems.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            detailList.setVisibility(View.GONE);
        }else{
            detailList.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
    }
}
