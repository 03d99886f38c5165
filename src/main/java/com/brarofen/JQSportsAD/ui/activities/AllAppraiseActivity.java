/*
 * Shows a pull-to-refresh, load-more list of customer evaluations for the target code, course id
 * and trainer id read from the launching intent. Every load goes through the AllAppraisePresent.
 * Results come back through the AllAppraiseView callbacks: showAppraisesPage replaces the shown
 * rows, showAppraises appends them, and showError stops any pending spinner or footer. pageIndex
 * and isLoadingMore are shared by the refresh path, the load-more path and those callbacks.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.AllAppraisePresent;
import com.brarofen.JQSportsAD.mvp.view.AllAppraiseView;
import com.brarofen.JQSportsAD.ui.adapters.AppraiseAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllAppraiseActivity extends MvpActivity implements AllAppraiseView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.appraise_list)
    LoadListView appraiseList;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Next page to request. It starts at 1, grows only when a full page of 20 rows arrives, and
     * goes back to 1 through reloadData(true).
     */
    private int pageIndex = 1;// 页码
    private String targetCode;
    private int courseId;
    private int trainerId;
    private AppraiseAdapter appraiseAdapter;
    private List<EvCustomerEvaluate> appraiseDataList = new ArrayList<>();
    /**
     * Set by loadMore and cleared by showAppraises or showError. While it is set, a second
     * load-more and a pull refresh are both refused.
     */
    private boolean isLoadingMore;//正在加载更多

    @Override
    public MvpBasePresent createPresenter() {
        // newPresenter builds an AllAppraisePresent, the type that onCreate, reloadData and
        // loadMore cast getPresenter() to.
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_appraise_layout);
        // Views must be bound before initListeners touches them.
        ButterKnife.bind(this);
        targetCode = getIntent().getStringExtra("targetCode");
        // A missing int extra becomes 0 and a missing targetCode is null. All three values go
        // unchanged into every load request.
        courseId = getIntent().getIntExtra("courseId", 0);
        trainerId = getIntent().getIntExtra("trainerId", 0);
        MyLog.logMessage("===targetCode===" + targetCode + "====courseId==" + courseId + "=====trainerId==" + trainerId);
        // initListeners turns the spinner on before the first page is requested, so the initial
        // load shows it until showAppraisesPage or showError turns it off.
        initListeners();
        ((AllAppraisePresent) getPresenter()).loadAppraises(targetCode, courseId, trainerId, pageIndex);
    }

    private void initListeners() {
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
        mSwipeRefreshLayout.setRefreshing(true);
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull refresh is ignored while a load-more is pending, so two requests
                        // never run at once from here; its spinner stops at once.
                        if (isLoadingMore) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        reloadData(true);
                    }
                });

        appraiseList.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoadMore() {//加载更多
                loadMore();
            }
        });
    }


    //刷新数据
    private void reloadData(boolean resetPager) {
        // With false, pageIndex is kept, so the same page is asked for again.
        if (resetPager) {
            pageIndex = 1;
        }
        // Clears an earlier end-of-list mark so that load-more can fire again after a refresh.
        appraiseList.setNoMore(false);
        ((AllAppraisePresent) getPresenter()).loadAppraises(targetCode, courseId, trainerId, pageIndex);
    }

    private void loadMore() {
        if (isLoadingMore) {
            return;
        }
        // The flag is raised before the request, so a second scroll to the bottom returns early
        // until a callback clears it.
        isLoadingMore = true;
        ((AllAppraisePresent) getPresenter()).loadAppraises(targetCode, courseId, trainerId, pageIndex);
    }

    public AllAppraisePresent newPresenter() {
        return new AllAppraisePresent();
    }

    @Override
    public void showAppraisesPage(List<EvCustomerEvaluate> list, boolean isFirstPage) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A null list counts as zero rows.
        int size = (list == null ? 0 : list.size());
        // 20 is treated as the page size. For example, 20 rows on page 1 move pageIndex to 2 and
        // keep load-more on, while 7 rows mark the end and leave pageIndex unchanged.
        if (size < 20) {
            appraiseList.setNoMore(true);
        } else {
            appraiseList.setNoMore(false);
            pageIndex++;
        }

        // The rows are replaced, not appended, so a refresh never repeats rows that were shown
        // before.
        appraiseDataList.clear();
        if (list != null) {
            appraiseDataList.addAll(list);
        }
        refreshAdapter();
    }

    @Override
    public void showAppraises(List<EvCustomerEvaluate> list) {
        int size = (list == null ? 0 : list.size());
        if (size < 20) {
            appraiseList.setNoMore(true);
        } else {
            appraiseList.setNoMore(false);
            pageIndex++;
        }
        // The flag and the list footer are reset before the rows are appended to those already
        // shown.
        isLoadingMore = false;
        appraiseList.loadComplete();
        if (list != null) {
            appraiseDataList.addAll(list);
        }
        refreshAdapter();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
        isLoadingMore = false;
        appraiseList.loadComplete();
        // The spinner is stopped only if a refresh or the initial load had started it.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void refreshAdapter() {
        if (appraiseAdapter == null) {
            // The adapter holds this same list instance. Later clear and addAll calls followed by
            // notifyDataSetChanged update it, so the field must never be reassigned.
            appraiseAdapter = new AppraiseAdapter(this, appraiseDataList);
            appraiseList.setAdapter(appraiseAdapter);
        } else {
            appraiseAdapter.notifyDataSetChanged();
        }

        // The first empty result adds an empty view to the list's parent; the list shows it in
        // place of its rows whenever it is empty.
        if (appraiseDataList.isEmpty() && appraiseList.getEmptyView() == null) {
            // The view is inflated with no parent and then added to the list's parent, so the list
            // must sit inside a ViewGroup.
            View view = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            ((ViewGroup) (appraiseList.getParent())).addView(view);
            appraiseList.setEmptyView(view);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }
}
