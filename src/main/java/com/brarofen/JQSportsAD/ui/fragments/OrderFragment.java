/*
 * Shows one tab of a paged order list, filtered by the status chosen from the "position" argument,
 * and keeps sibling tabs in step through EventBus. Swipe-to-refresh and the adapter's load-more
 * hook both go through loadOrders, which asks OrderPresent for a page. Replies come back through
 * showOrders or showError, and renderOrders advances pageIndex and settles the load-more footer.
 * Cancelling or paying starts from a row's child views. showOrderStatus applies a finished cancel
 * to this list and posts an OrderEvent, which the other tabs handle in getOrderMessgae.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderInfo;
import com.brarofen.JQSportsAD.event.OrderEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.base.MvpFragment;
import com.brarofen.JQSportsAD.mvp.present.OrderPresent;
import com.brarofen.JQSportsAD.mvp.view.OrderView;
import com.brarofen.JQSportsAD.ui.activities.PayActivity;
import com.brarofen.JQSportsAD.ui.adapters.OrderAdapter;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends MvpFragment implements OrderView {

    /**
     * Status filter sent with every request and tagged on outgoing events: "" for position 0,
     * "UNPAID" for 1, "PAID" for 2; any other position leaves it null.
     */
    private String orderStatus;
    /**
     * Next page to request, starting at 1; a refresh resets it to 1 and each rendered reply
     * advances it by one.
     */
    private int pageIndex = 1;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Created in initView, so it exists only after onViewCreated; the load, render and event paths
     * all read it.
     */
    OrderAdapter orderAdapter;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle to carry "position"; the status filter must be set before
        // the first load.
        int position = getArguments().getInt("position");
        initOrderStatus(position);
        // Registered here and unregistered in onDestroy, so OrderEvents are delivered for as long
        // as the fragment exists.
        EventBus.getDefault().register(this);
    }

    private void initOrderStatus(int position) {
        switch (position) {
            case 0:
                orderStatus = "";//全部
                break;
            case 1:
                orderStatus = "UNPAID";//待付款
                break;
            case 2:
                orderStatus = "PAID";//待使用
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to its
        // container.
        View orderView = inflater.inflate(R.layout.all_order_class_fragment_layout, null);
        ButterKnife.bind(this, orderView);
        return orderView;
    }

    @Override
    public MvpBasePresent createPresenter() {
        return createOrderPresent();
    }

    public OrderPresent createOrderPresent() {
        return new OrderPresent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before the first load, because loadOrders touches the adapter it
        // creates.
        initView();
        loadOrders(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads page 1 whenever a presenter exists, whether the tab is becoming visible or
        // hidden; while getPresenter() is null nothing is requested here.
        if (getPresenter() != null)
            loadOrders(true);
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        // Pulling down always restarts from page 1, while the adapter's load-more callback asks
        // for the page pageIndex points at.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true);
            }
        });

        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // With a pre-load number of 3 the adapter asks for more once the user scrolls within three
        // items of the end.
        orderAdapter.setPreLoadNumber(3);

        mRecyclerView.setAdapter(orderAdapter);
        // Only the cancel and pay child views react; position indexes the adapter's data list.
        orderAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cancel_order_tv) {
                    OrderInfo orderInfo = orderAdapter.getData().get(position);
                    confirmCancel(orderInfo, position);
                } else if (view.getId() == R.id.pay_order) {
                    OrderInfo orderInfo = orderAdapter.getData().get(position);
                    // PayActivity gets the order number, amount and order type as extras under
                    // "orderNo", "paymentAmount" and "type".
                    HashMap params = new HashMap<>();
                    params.put("orderNo", orderInfo.getOrderNo());
                    params.put("paymentAmount", orderInfo.getPaymentAmount());
                    params.put("type", orderInfo.getOrderType());
                    IntentUtil.startActivityWithExtras(getActivity(), PayActivity.class, params);
                }
            }
        });
    }

    private void confirmCancel(final OrderInfo orderInfo, final int position) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
        myAlertDialog.showConfirmDialog("确定取消订单", "取消", "确定");
        myAlertDialog.setOnDialogClickListener(new MyAlertDialog.DialogOnclick() {
            // Confirm hands the order and its row position to OrderPresent.cancelOrder; dismissing
            // with the other button does nothing.
            @Override
            public void onConfirm() {
                ((OrderPresent) getPresenter()).cancelOrder(orderInfo, position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * A refresh shows the spinner and resets pageIndex to 1; a load-more keeps pageIndex as the
     * last rendered reply left it. Both send the current status filter.
     */
    private void loadOrders(boolean refresh) {
        if (refresh) {
            mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
            // 刷新
            mSwipeRefreshLayout.setRefreshing(true);
            pageIndex = 1;
            // Load-more stays off while page 1 is in flight, so no next-page request runs against
            // the reset pageIndex. showOrders turns it back on when the refresh reply arrives,
            // showError when a request fails.
            orderAdapter.setEnableLoadMore(false);
        }

        ((OrderPresent) getPresenter()).loadOrders(orderStatus, refresh, pageIndex);
    }

    @Override
    public void showOrders(List<OrderInfo> orderInfos, boolean isRefresh) {
        // Only a refresh reply stops the spinner and re-enables load-more here. Load-more replies
        // leave both as they are.
        if (isRefresh) {
            orderAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        renderOrders(isRefresh, orderInfos);
    }

    /**
     * On the all-orders tab ("") the cancelled order stays and is shown as "CLOSED"; on the
     * "UNPAID" tab its row is removed; any other tab leaves the list unchanged. The event then
     * tells the other tabs which tab cancelled which order.
     */
    @Override
    public void showOrderStatus(OrderInfo orderInfo, int position) {
        if ("".equals(orderStatus)) {
            orderInfo.setStatus("CLOSED");
            orderAdapter.notifyItemChanged(position);
        } else if ("UNPAID".equals(orderStatus)) {
            orderAdapter.getData().remove(position);
            orderAdapter.notifyDataSetChanged();
        }
        OrderEvent orderEvent = new OrderEvent(orderStatus, orderInfo.getOrderNo());
        EventBus.getDefault().post(orderEvent);
    }

    @Override
    public void showError(String msg) {
        // Clears both the refresh spinner and the load-more state, so either kind of request can
        // be tried again.
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.loadMoreFail();
        ToastUtil.showToast(msg);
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
     * pageIndex advances even for an empty page. Example: a refresh sets 1 and its reply makes it
     * 2; a load-more then asks for page 2 and its reply makes it 3. A null list counts as zero
     * rows.
     */
    private void renderOrders(boolean isRefresh, List orderInfos) {
        pageIndex++;
        int size = orderInfos == null ? 0 : orderInfos.size();

        if (isRefresh) {
            // A refresh replaces the whole list and shows either emptyView or the list, never
            // both.
            orderAdapter.setNewData(orderInfos);
            if (size == 0) {
                emptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // Load-more appends only non-empty pages.
            if (size > 0) {
                orderAdapter.addData(orderInfos);
            }
        }

        // fewer than a full page means there is nothing more to load
        if (size < 20) {
            // loadMoreEnd(true) after a short refresh hides the footer, while a short load-more
            // page shows the end-of-list footer. For example, 15 rows ends paging and 20 rows
            // keeps it open.
            orderAdapter.loadMoreEnd(isRefresh);
        } else {
            orderAdapter.loadMoreComplete();
        }

        updateEmptyView();

    }

    /**
     * Also gives the adapter its own empty layout whenever it holds no rows, inflated anew on each
     * such render.
     */
    private void updateEmptyView() {
        if (orderAdapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.jq_empty_view, null);
            orderAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Receives every OrderEvent, including the ones this fragment posts itself.
     */
    @Subscribe
    public void getOrderMessgae(OrderEvent orderEvent) {
        // "all" forces a fresh page 1. An event tagged with this tab's own status is ignored,
        // because showOrderStatus already updated the list. Any other tab's cancel is mirrored
        // locally.
        if ("all".equals(orderEvent.getStatus())) {
            loadOrders(true);
        } else if (orderEvent.getStatus().equals(orderStatus)) {
            return;
        } else {
            updateLocalOrder(orderEvent.getStatus(), orderEvent.getOrderNo());
        }
    }

    /**
     * Finds the first row with the given order number and does nothing if there is none. An
     * all-orders cancel removes the row here, and an unpaid-tab cancel marks it "CLOSED" in place.
     * Example: the "UNPAID" tab cancels order A, and the "" tab marks A closed.
     */
    private void updateLocalOrder(String status, String orderNo) {
        List<OrderInfo> orderInfos = orderAdapter.getData();
        OrderInfo orderInfo = null;
        int position = 0;

        int size = orderInfos.size();
        for (int i = 0; i < size; i++) {
            if (orderInfos.get(i).getOrderNo().equals(orderNo)) {
                orderInfo = orderInfos.get(i);
                position = i;
                break;
            }
        }
        if (orderInfo == null)
            return;

        if ("".equals(status)) {
            orderAdapter.getData().remove(position);
        } else if ("UNPAID".equals(status)) {
            orderInfo.setStatus("CLOSED");
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
