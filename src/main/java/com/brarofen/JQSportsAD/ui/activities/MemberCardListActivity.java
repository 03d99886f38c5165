/*
 * Shows a pull-to-refresh list of membership cards. onCreate binds the views, sets listeners and
 * builds the adapter, then requests the first page, and the presenter answers through showCards or
 * showError. pageIndex is the paging state: loadData resets it to 1 on refresh, and renderCards
 * increments it for each page delivered. Tapping a card opens MemberCardDetailActivity with that
 * card's type and id.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.MemberCard;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.MemberCardListPresent;
import com.brarofen.JQSportsAD.mvp.view.MemberCardListView;
import com.brarofen.JQSportsAD.ui.adapters.MembershipCardAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 会员卡列表
 */
public class MemberCardListActivity extends MvpActivity<MemberCardListView, MemberCardListPresent> implements MemberCardListView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MembershipCardAdapter adapter;
    /**
     * The page number sent to the presenter: reset to 1 on refresh and incremented once for each
     * page rendered.
     */
    private int pageIndex = 1;


    @Override
    public MemberCardListPresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.membership_card_layout);
        unbinder = ButterKnife.bind(this);
        // setupRecyclerView must run before loadData, because loadData calls setEnableLoadMore on
        // the adapter it creates.
        initListeners();
        // 初始化RecyclerView
        setupRecyclerView();
        loadData(true);
    }

    private void initListeners() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                MemberCardListActivity.this.finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        // The spinner is shown at once for the initial load, and showCards (on refresh) or
        // showError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new MembershipCardAdapter(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field; position indexes that adapter's current
                // data list.
                MemberCard card = MemberCardListActivity.this.adapter.getData().get(position);

                if (card == null) {
                    return;
                }

                HashMap<String, Object> maps = new HashMap<>();
                // These keys match the "cardType" and "id" extras that MemberCardDetailActivity
                // reads.
                maps.put("cardType", card.getCardType());
                maps.put("id", card.getId());

                IntentUtil.startActivityWithExtras(MemberCardListActivity.this, MemberCardDetailActivity.class, maps);
            }
        });
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
            // Load-more is turned off while a refresh is in flight; showCards (for a refresh) or
            // showError turns it back on.
            adapter.setEnableLoadMore(false);
        }

        getPresenter().loadMemberCards(isRefresh, pageIndex);
    }

    @Override
    public void showCards(List<MemberCard> cards, boolean isRefresh) {
        // Only a refresh result stops the spinner and re-enables load-more; an appended page
        // leaves both alone.
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        renderCards(isRefresh, cards);
    }

    @Override
    public void showError(String msg) {
        // On any failure both the refresh and the load-more states are reset, and loadMoreFail
        // marks the pending load-more as failed.
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showToast(msg);
    }

    public MemberCardListPresent newPresenter() {
        return new MemberCardListPresent();
    }

    private void renderCards(boolean isRefresh, List cards) {
        // Incremented even for an empty or null page; after the first refresh the next request
        // uses page 2.
        pageIndex++;
        int newDataSize = cards == null ? 0 : cards.size();

        if (isRefresh) {
            // A refresh replaces the whole list, even with null, while a later page is appended
            // only when it has items.
            adapter.setNewData(cards);
        } else {
            if (newDataSize > 0) {
                adapter.addData(cards);
            }
        }

        // Marks the list as having no more pages after every delivery, whatever its size.
        adapter.loadMoreEnd(true);
        showEmptyView();
    }

    private void showEmptyView() {
        // The empty view is attached only when the adapter has no items after rendering.
        if (adapter == null || adapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void finish() {

        super.finish();
    }
}
