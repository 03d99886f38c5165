/*
 * Shows a paged list of the user's class bookings, filtered by a status that the int "position"
 * argument selects, with swipe-to-refresh and adapter-driven load-more. Each load goes through
 * MyOrderClassPresent, which answers through showOrders or showError; the shared page counter and
 * the adapter's load-more state tie these calls together. Tapping a row opens the PT or GC detail
 * screen, and tapping its option control opens the evaluation screen. The fragment is registered
 * on the default EventBus from onCreate to onDestroy, so an evaluation event can refresh it.
 * Callers must set arguments holding "position" before onCreate runs, because newInstance sets
 * none.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.event.EvaluationEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.base.MvpFragment;
import com.brarofen.JQSportsAD.mvp.present.MyOrderClassPresent;
import com.brarofen.JQSportsAD.mvp.view.MyOrderClassView;
import com.brarofen.JQSportsAD.ui.activities.GroupClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.PtClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.PublicationEvaluationActivity;
import com.brarofen.JQSportsAD.ui.adapters.AllOrderClassAdapter;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderClassFragment extends MvpFragment implements MyOrderClassView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    AllOrderClassAdapter orderAdapter;

    /**
     * Filter value sent with every request; it stays null when position is anything other than 0,
     * 1 or 2.
     */
    private String status;

    private int position;
    /**
     * 1-based page sent with the next request: a refresh resets it to 1 and each reply raises it,
     * so after a refresh reply the next load-more asks for page 2.
     */
    private int page = 1;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    @Override
    public MvpBasePresent createPresenter() {
        return createPresent();
    }

    public static MyOrderClassFragment newInstance() {
        return new MyOrderClassFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        setStatusFromPosition(position);
        EventBus.getDefault().register(this);
    }

    private void setStatusFromPosition(int position) {
        switch (position) {
            case 0:
                status = "NOT_FINISHED";
                break;
            case 1:
                status = "WAIT_EVALUATE";
                break;
            case 2:
                status = "HAS_FINISHED";
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied.
        View rootView = inflater.inflate(R.layout.all_order_class_fragment_layout, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    public MyOrderClassPresent createPresent() {
        return new MyOrderClassPresent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        loadOrders(true);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true);
            }
        });

        // The adapter gets the same tab position that chose status.
        orderAdapter = new AllOrderClassAdapter(position);
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Asks the adapter to request more when three rows remain below the visible ones.
        orderAdapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.option_tv:
                        OrderClassInfo info = orderAdapter.getData().get(position);
                        Intent intent = new Intent(getActivity(), PublicationEvaluationActivity.class);
                        // The evaluation screen receives the course type as targetCode and the
                        // reservation id as courseReservationId.
                        intent.putExtra("targetCode", info.getCourseType());
                        intent.putExtra("courseReservationId", info.getId());
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderClassInfo info = orderAdapter.getData().get(position);
                if (info == null) {
                    return;
                }
                if (TextUtils.equals("PT", info.getCourseType())) {
                    Intent intent = new Intent(getActivity(), PtClassDetailActivity.class);
                    intent.putExtra("courseId", info.getStoreCourseId());
                    getActivity().startActivity(intent);
                } else if (TextUtils.equals("GC", info.getCourseType())) {
                    Intent intent = new Intent(getActivity(), GroupClassDetailActivity.class);
                    intent.putExtra("id", info.getStoreCourseId());
                    // Passes the first ten characters of the teach date as the day, so the date
                    // must be at least ten characters long.
                    intent.putExtra("time", info.getTeachDate().substring(0, 10));
                    getActivity().startActivity(intent);
                }
            }
        });

    }


    /**
     * A refresh goes back to page 1 and disables load-more until showOrders or showError
     * re-enables it, so a scroll cannot request a later page while the reload is in flight.
     */
    private void loadOrders(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
            mSwipeRefreshLayout.setRefreshing(true);
            page = 1;
            orderAdapter.setEnableLoadMore(false);
        }

        ((MyOrderClassPresent) getPresenter()).loadOrderClasses(status, page);
    }

    @Override
    public void showOrders(List<OrderClassInfo> data, boolean isRefresh) {
        // Of the replies, only refreshed data re-enables load-more; a failure does too.
        if (isRefresh) {
            orderAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        onDataLoaded(isRefresh, data);
    }

    @Override
    public void showError(String info) {
        // The page is not advanced on failure, so a retried load-more asks for the same page
        // again.
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
        // Marks the pending load-more as failed instead of finished.
        orderAdapter.loadMoreFail();
        ToastUtil.showToast(info);
    }

    private void onDataLoaded(boolean isRefresh, List data) {
        // The page advances before the size is checked, so even an empty reply moves it on.
        page++;
        final int size = data == null ? 0 : data.size();
        // An empty response shows the empty view only when no rows are already held.
        if (size == 0 && (isRefresh || orderAdapter.getData().isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            // A refresh replaces all rows, while a load-more only appends rows that are not empty.
            orderAdapter.setNewData(data);
        } else {
            if (size > 0) {
                orderAdapter.addData(data);
            }
        }

        // a page holds 20 items; fewer means there is nothing more to load
        if (size < 20) {
            orderAdapter.loadMoreEnd(isRefresh);
        } else {
            orderAdapter.loadMoreComplete();
        }
        updateEmptyView();
    }

    /**
     * update empty view
     */
    private void updateEmptyView() {
        // This is separate from the bound emptyView toggled above: a freshly inflated
        // jq_empty_view is installed as the adapter's own empty view whenever the adapter holds no
        // rows.
        if (orderAdapter == null || orderAdapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.jq_empty_view, null);
            orderAdapter.setEmptyView(emptyView);
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void evaluationEvent(EvaluationEvent event) {
        // Only the WAIT_EVALUATE and HAS_FINISHED tabs reload on an evaluation event; the
        // NOT_FINISHED tab ignores it.
        if (TextUtils.equals(status, "WAIT_EVALUATE") || TextUtils.equals(status, "HAS_FINISHED")) {
            loadOrders(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events keep arriving while the view is
        // destroyed and rebuilt.
        EventBus.getDefault().unregister(this);
    }
}
