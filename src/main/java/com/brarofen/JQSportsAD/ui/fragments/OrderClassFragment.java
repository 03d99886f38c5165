/*
 * Shows one day's class bookings, chosen by the "date" argument, in a ListView with a footer that
 * offers to book another class. The root view is inflated, bound and wired only once and is reused
 * when the view is recreated. OrderClassPresent delivers lists through showOrders into orderList,
 * which backs the adapter. Row option buttons trigger check-in, reservation cancel or queue
 * cancel, and each success callback reloads the same day. EventBus events with a matching date
 * also reload it. "date" and "position" must be in the arguments before onCreate.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.components.loading.AVLoadingIndicatorView;
import com.brarofen.JQSportsAD.event.OrderClassEvent;
import com.brarofen.JQSportsAD.event.RefreshOrderClassListEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.base.MvpFragment;
import com.brarofen.JQSportsAD.mvp.present.OrderClassPresent;
import com.brarofen.JQSportsAD.mvp.view.OrderClassView;
import com.brarofen.JQSportsAD.ui.activities.GroupClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.PtClassDetailActivity;
import com.brarofen.JQSportsAD.ui.adapters.OrderClassAdapter;
import com.brarofen.JQSportsAD.ui.views.ChoseClassPop;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderClassFragment extends MvpFragment implements OrderClassView {

    @BindView(R.id.order_class_list)
    ListView classList;
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avloadingIndicatorView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    View footerView;

    private boolean loaded;
    /**
     * Makes the position-0 initial refresh in onViewCreated run once per instance, although the
     * cached view may be created again.
     */
    private boolean firstLoad = true;
    private int position = 0;
    /**
     * Counts other-day reloads in showOrders; it is only ever raised, never reset.
     */
    private int retryCount = 0;

    /**
     * Compared with the first ten characters of a booking's teach date and with the date carried
     * by events.
     */
    private String date;

    private View rootView;
    private OrderClassAdapter adapter;
    /**
     * Mutated in place and never replaced, because the adapter holds this same list and sees
     * changes only after notifyDataSetChanged.
     */
    List<OrderClassInfo> orderList = new ArrayList<>();
    private TextView footerTitle;

    @Override
    public MvpBasePresent createPresenter() {
        return createPresent();
    }

    public static OrderClassFragment newInstance() {
        return new OrderClassFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = getArguments().getString("date");
        position = getArguments().getInt("position");
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls skip this block and reuse the same bound view, footer and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_class_fragment_layout, null);
            ButterKnife.bind(this, rootView);

            footerView = getLayoutInflater().inflate(R.layout.order_foot_view, null);
            footerTitle = (TextView) footerView.findViewById(R.id.title_tv);
            footerView.findViewById(R.id.order_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to the activity's content view.
                    ChoseClassPop pop = new ChoseClassPop(getContext(), getActivity().findViewById(android.R.id.content));
                    pop.showPopup();
                }
            });

            initListeners();
        }


        // the cached root view may still be attached to a previous parent
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }


        return rootView;
    }

    private void initListeners() {

        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                loadOrders(true);
            }
        });


        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The footer row follows the bookings, so with 3 bookings a tap at index 3 is the
                // footer and is ignored here.
                if (i >= orderList.size()) {
                    return;
                }
                OrderClassInfo orderClassInfo = orderList.get(i);
                if (orderClassInfo == null) {
                    return;
                }
                if (TextUtils.equals("PT", orderClassInfo.getCourseType())) {
                    Intent intent = new Intent(getActivity(), PtClassDetailActivity.class);
                    intent.putExtra("courseId", orderClassInfo.getStoreCourseId());
                    // Both detail screens receive the fragment's day as time, not the booking's
                    // own teach date.
                    intent.putExtra("time", date);
                    getActivity().startActivity(intent);
                } else if (TextUtils.equals("GC", orderClassInfo.getCourseType())) {
                    Intent intent = new Intent(getActivity(), GroupClassDetailActivity.class);
                    intent.putExtra("id", orderClassInfo.getStoreCourseId());
                    intent.putExtra("time", date);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (position == 0 && firstLoad) {
            firstLoad = false;
            mSwipeRefreshLayout.setRefreshing(true);
            loadOrders(true);
        }

        // The position-2 tab issues a refresh request every time the view is created, and it calls
        // the presenter without the null check used in loadOrders.
        if (position == 2) {
            ((OrderClassPresent) getPresenter()).loadOrderClassList(date, true);
        }

        loaded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every call, whether the page becomes shown or hidden, triggers a refresh; it can happen
        // before the presenter exists, which loadOrders guards against.
        loadOrders(true);
        super.setUserVisibleHint(isVisibleToUser);
    }

    public OrderClassPresent createPresent() {
        return new OrderClassPresent();
    }

    private void loadOrders(boolean isRefresh) {
        if (getPresenter() != null) {
            ((OrderClassPresent) getPresenter()).loadOrderClassList(date, isRefresh);
        }
    }

    @Override
    public void showOrders(List<OrderClassInfo> data, boolean isRefresh) {

        // Only refresh replies stop the spinner and scroll back to the top; reloads after an
        // action or an event keep the current position.
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            classList.smoothScrollToPosition(0);
        }


        // orderList is the adapter's backing list and is emptied first. The retry path does not
        // call refreshList, so it tells the adapter of the emptied list itself.
        orderList.clear();
        if (data != null && !data.isEmpty()) {
            // data for another day: reload once before showing it
            if (!data.get(0).getTeachDate().substring(0, 10).equals(date) && retryCount == 0) {
                // Example: the first reply for another day leaves the list empty, reloads and sets
                // retryCount to 1; if the next reply is still for another day, it is added and
                // shown. The teach date needs at least ten characters.
                loadOrders(true);
                retryCount++;
                // Here only notifyDataSetChanged runs, so the footer and its title keep their
                // previous state.
                if (adapter != null) adapter.notifyDataSetChanged();
            } else {
                orderList.addAll(data);
                refreshList();
            }
        } else {
            refreshList();
        }
    }

    private void refreshList() {
        // The first call creates the adapter over orderList; later calls only notify it.
        if (adapter == null) {
            adapter = new OrderClassAdapter(getActivity(), orderList);
            classList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The listener is set again on every call, replacing the previous one.
        adapter.setOptionListener(new OrderClassAdapter.OptionListener() {
            @Override
            public void onOptionClick(final OrderClassInfo info) {
                // SIGN checks in at once, CANCEL and QUEUINGCANCEL first ask in a dialog, and any
                // other button status does nothing.
                if (TextUtils.equals("SIGN", info.getButtonStatus())) {
                    ((OrderClassPresent) getPresenter()).checkIn(info.getId(), info.getCourseType());
                } else if (TextUtils.equals("CANCEL", info.getButtonStatus())) {
                    final MyAlertDialog dialog = new MyAlertDialog(getContext(), "确认取消预约吗？");
                    dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.sureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((OrderClassPresent) getPresenter()).cancelReservation(info.getId(), info.getCourseType());
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (TextUtils.equals("QUEUINGCANCEL", info.getButtonStatus())) {
                    final MyAlertDialog dialog = new MyAlertDialog(getContext(), "确认取消排队吗？");
                    dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.sureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((OrderClassPresent) getPresenter()).cancelQueueing(info.getId(), info.getCourseType());
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Removing before adding keeps exactly one footer, however often this runs.
        classList.removeFooterView(footerView);
        classList.addFooterView(footerView);

        // The footer title depends on whether the day has any bookings.
        if (orderList.isEmpty()) {
            footerTitle.setText("您没有约课哦");
        } else {
            footerTitle.setText("还有时间，再上一节");
        }
    }

    @Override
    public void showLoading() {
        avloadingIndicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String info) {
        // Rows and footer are left unchanged on failure.
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showToast(info);
    }

    @Override
    public void onCancelReservationSuccess() {
        ((OrderClassPresent) getPresenter()).loadOrderClassList(date, false);
    }

    @Override
    public void onCancelQueueSuccess() {
        ((OrderClassPresent) getPresenter()).loadOrderClassList(date, false);
    }

    @Override
    public void onCheckInSuccess() {
        ((OrderClassPresent) getPresenter()).loadOrderClassList(date, false);
    }


    @Subscribe
    public void orderClassEvent(OrderClassEvent event) {
        // Events for other days are ignored; TextUtils.equals also matches when both dates are
        // null.
        if (TextUtils.equals(event.getDate(), date)) {
            loadOrders(false);
        }
    }

    @Subscribe
    public void refreshOrderClass(RefreshOrderClassListEvent refreshEvent) {
        if (TextUtils.equals(refreshEvent.getDate(), date)) {
            loadOrders(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The cached rootView survives this, and onCreateView returns it again.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
