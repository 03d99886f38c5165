/*
 * Shows a paged, pull-to-refresh list of class cards and lets the user pick one of a card's scopes
 * to start an order. onCreate reads the course, trainer and canUse extras, then loadData asks the
 * presenter for page pageNo. The presenter answers through showCards or showError, which turn
 * load-more back on, advance pageNo and fill the adapter. canUse chooses between the presenter's
 * filtered and unfiltered queries. Tapping a card opens a scope picker, and picking a scope opens
 * SponsorOrderActivity with the course, trainer and card ids, then closes this screen.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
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
import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.ScopeBean;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.MyPtPresent;
import com.brarofen.JQSportsAD.mvp.view.MyPtView;
import com.brarofen.JQSportsAD.ui.adapters.ClassCardAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.SelectPtClassPop;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

public class MyPtActivity extends MvpActivity<MyPtView, MyPtPresent> implements MyPtView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Next page to request. It is reset to 1 on refresh and incremented once per answered page in
     * renderList, so after the first page arrives it holds 2.
     */
    private int pageNo = 1;
    /**
     * Course and trainer filters from the intent, 0 when absent; they reach the presenter only
     * when canUse is true.
     */
    private int courseId = 0;
    private int trainerId = 0;
    /**
     * When true, loadData calls loadPtCardsByPage with the course and trainer filters; otherwise
     * it calls loadPtCards with the page alone.
     */
    private boolean canUse = false;

    @Override
    public MyPtPresent createPresenter() {
        return newPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_pt_layout);
        ButterKnife.bind(this);
        // The extras must be read before loadData runs below, because loadData sends them to the
        // presenter.
        courseId = getIntent().getIntExtra("courseId", 0);
        trainerId = getIntent().getIntExtra("trainerId", 0);
        canUse = getIntent().getBooleanExtra("isCanUse",false);
        initViews();
        loadData(true);
    }
    public MyPtPresent newPresenter() {     return new MyPtPresent(); }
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
        // The spinner is shown at once because onCreate starts the first load right after
        // initViews; showCards or showError clears it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        // The adapter is created here, before onCreate calls loadData, because loadData uses
        // cardAdapter straight away.
        cardAdapter = new ClassCardAdapter(1,true);
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        cardAdapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(cardAdapter);

        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list; a null entry is ignored instead of
                // opening the picker.
                ClassCard classCard = cardAdapter.getData().get(position);
                if (classCard == null) {
                    return;
                }
                showCardScopes(classCard);
            }
        });
    }
    private void showCardScopes (final ClassCard classCard) {
        // A card with no scopes cannot be ordered, so only a toast is shown and no picker opens.
        List<ScopeBean> list = classCard.getScopeList();
        if (list == null || list.isEmpty()) {
            ToastUtil.showToast("无效卡");
            return;
        }
        new SelectPtClassPop(this, findViewById(android.R.id.content), list, new SelectPtClassPop.PopItemSelect() {
            @Override
            public void onSelect(ScopeBean scopeBean) {
                Intent intent = new Intent(MyPtActivity.this, SponsorOrderActivity.class);
                intent.putExtra("courseName", scopeBean.getCourseName());
                intent.putExtra("courseId", scopeBean.getCourseId());
                // Opened from the bookings tab, the screen has no trainer: the card's own is used.
                intent.putExtra("trainerId", trainerId > 0 ? trainerId : classCard.getTrainerId());
                intent.putExtra("cardId", classCard.getId());
                startActivity(intent);
                // This screen closes once the order screen starts, so going back from the order
                // skips the card list.
                finish();
            }
        }).show();
    }
    private void loadData(boolean refresh) {
        if (refresh) {
            pageNo = 1;
            // Load-more stays off while a refresh is in flight so no page-2 request can run
            // alongside it. showCards or showError turns it back on.
            cardAdapter.setEnableLoadMore(false);
        }
        // Both branches send the same pageNo, e.g. 1 after a refresh and 2 for the first
        // load-more.
        if(canUse) getPresenter().loadPtCardsByPage(pageNo, courseId,  trainerId);
        else getPresenter().loadPtCards(pageNo);
    }

    /**
     * Shared by initViews, loadData and the presenter callbacks; it is set in initViews before any
     * of them runs.
     */
    ClassCardAdapter cardAdapter;
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        cardAdapter.setEnableLoadMore(true);
        cardAdapter.loadMoreFail();
    }

    @Override
    public void showCards(boolean refresh, List<ClassCard> list) {
        // Only a refresh turned load-more off in loadData, so only the refresh path turns it back
        // on and stops the spinner.
        if (refresh) {
            cardAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        renderList(refresh, list);
    }

    private void renderList(boolean refresh, List list) {
        // Incremented even for an empty page; after a refresh has set 1, this makes the next
        // load-more ask for page 2.
        pageNo++;
        final int size = list == null ? 0 : list.size();
        if(refresh) {
            cardAdapter.setNewData(list);
        } else {
            if(size > 0) {
                cardAdapter.addData(list);
            }
        }

        // 20 is taken as a full page: a refresh returning 7 cards ends paging at once, while a
        // load-more returning 20 keeps it open for another page.
        if(size < 20) {
            cardAdapter.loadMoreEnd(refresh);
        } else {
            cardAdapter.loadMoreComplete();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty view is set only when the adapter holds no cards after this page, and a fresh
        // view is inflated each time.
        if (cardAdapter == null || cardAdapter.getData().size() == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            cardAdapter.setEmptyView(view);
        }
    }
}
