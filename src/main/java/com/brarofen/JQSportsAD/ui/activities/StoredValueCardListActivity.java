/*
 * Lists stored-value cards in pages of 20 and opens the detail screen for a tapped card by its id.
 * loadData handles both pull-to-refresh (requestNew true, page 1) and load-more (false, current
 * page). The presenter answers with showCardList or showListError and passes requestNew back, so
 * appendCards either replaces or appends the data. Load-more is switched off while a fresh load
 * runs and switched back on when it finishes.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.StoredValueCard;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.StoredValueCardListPresent;
import com.brarofen.JQSportsAD.mvp.view.StoredValueCardListView;
import com.brarofen.JQSportsAD.ui.adapters.StoreValueCardAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class StoredValueCardListActivity extends MvpActivity<StoredValueCardListView, StoredValueCardListPresent>
        implements StoredValueCardListView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initViews before the first load, since loadData and the result callbacks use it
     * without checking for null.
     */
    StoreValueCardAdapter cardAdapter;
    /**
     * Next page to request. It resets to 1 on a fresh load and goes up by one after every
     * successful result, full or short.
     */
    private int pageIndex = 1;

    @Override
    public StoredValueCardListPresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stored_value_card_list_layout);
        ButterKnife.bind(this);
        initViews();
        // The first load counts as fresh, so it replaces the data and keeps load-more off until it
        // returns.
        loadData(true);
    }

    public StoredValueCardListPresent newPresenter() {
        return new StoredValueCardListPresent();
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
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        cardAdapter = new StoreValueCardAdapter(this);
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Load-more is requested when the list comes within 3 items of its end, rather than only
        // at the last item.
        cardAdapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list.
                final StoredValueCard card = cardAdapter.getData().get(position);
                if (card == null) {
                    return;
                }
                HashMap map = new HashMap<>();
                // Sent under "id", the key StoredValueCardDetailActivity reads with getIntExtra.
                map.put("id", card.getId());
                IntentUtil.startActivityWithExtras(StoredValueCardListActivity.this,StoredValueCardDetailActivity.class, map);
            }
        });
    }

    /**
     * A fresh load restarts at page 1 and disables load-more so a scroll cannot request a stale
     * page mid-refresh. showCardList re-enables it, and so does showListError.
     */
    private void loadData(boolean requestNew) {
        if (requestNew) {
            pageIndex = 1;
            cardAdapter.setEnableLoadMore(false);
        }
        getPresenter().loadCards(requestNew,pageIndex);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showCardList(List<StoredValueCard> cards, boolean requestNew) {
        // Only a fresh result stops the spinner and turns load-more back on; for load-more
        // results, appendCards reports the state through loadMoreEnd or loadMoreComplete.
        if (requestNew) {
            cardAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        appendCards(requestNew,cards);
    }

    @Override
    public void showListError(String msg) {
        ToastUtil.showToast(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        cardAdapter.setEnableLoadMore(true);
        // Marks the pending load-more as failed so the adapter's footer offers a retry, whichever
        // kind of load failed.
        cardAdapter.loadMoreFail();
    }

    private void appendCards(boolean requestNew, List cards) {
        // Advances before the size check. For example, a fresh load of 20 cards moves pageIndex
        // from 1 to 2, so the next load-more asks for page 2.
        pageIndex++;
        int size = (cards == null ? 0 : cards.size());
        if (requestNew) {
            // setNewData replaces the whole list, even with an empty or null result, so a refresh
            // clears old cards.
            cardAdapter.setNewData(cards);
        }else {
            if (size > 0) {
                cardAdapter.addData(cards);
            }
        }
        // Fewer than 20 cards ends paging. loadMoreEnd(requestNew) hides the end footer after a
        // short fresh load and shows it after a short later page.
        if (size < 20) {
            cardAdapter.loadMoreEnd(requestNew);
        }else {
            cardAdapter.loadMoreComplete();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // A new empty view is inflated each time the adapter holds no cards.
        if (cardAdapter == null || cardAdapter.getData().size() == 0) {
            LayoutInflater inflater = LayoutInflater.from(StoredValueCardListActivity.this);
            View empty_view = inflater.inflate(R.layout.jq_empty_view, null);
            cardAdapter.setEmptyView(empty_view);
        }
    }
}
