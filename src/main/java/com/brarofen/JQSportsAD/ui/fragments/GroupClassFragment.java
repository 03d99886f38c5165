/*
 * Shows a paged list of group classes for one store, course type and teach date. It supports
 * pull-to-refresh and load-more, and a tap opens the class detail screen. Requests go through the
 * presenter in loadData, and results come back through showGroupClasses or showError; these reset
 * the spinner and load-more state before appendData merges the rows and advances pageIndex. Only
 * the fragment whose position argument is 0 loads when its view is first created. Others load
 * through setUserVisibleHint, the swipe, load-more or a matching RefreshOrderClassListEvent posted
 * on the default EventBus.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.GroupClassInfo;
import com.brarofen.JQSportsAD.event.RefreshOrderClassListEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.base.MvpFragment;
import com.brarofen.JQSportsAD.mvp.present.GroupClassFragmentPresent;
import com.brarofen.JQSportsAD.mvp.view.GroupClassFragmentView;
import com.brarofen.JQSportsAD.ui.activities.GroupClassDetailActivity;
import com.brarofen.JQSportsAD.ui.adapters.GroupClassAdapter;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupClassFragment extends MvpFragment implements GroupClassFragmentView {

    GroupClassAdapter adapter;

    @BindView(R.id.group_class_list)
    ListView groupClassList;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private View rootView;

    /**
     * Index taken from the arguments; only position 0 starts the automatic first load in
     * onViewCreated.
     */
    private int position = 0;
    /**
     * Next page to request, counted from 1. loadData(true) resets it to 1 and appendData adds one
     * after each result, so once page 1 arrives a load-more asks for page 2.
     */
    private int pageIndex = 1;
    private int storeId = 0;
    private int courseTypeId = 0;
    /**
     * Date sent with every request, passed to the detail screen as "time" and compared with
     * refresh events; it is null when the argument is absent.
     */
    private String teachDate;

    private boolean needsReload = false;
    /**
     * Limits the automatic load in onViewCreated to the first view creation, because the cached
     * root view can be handed back again.
     */
    private boolean firstLoad = true;
    private boolean viewCreated = false;


    @Override
    public MvpBasePresent createPresenter() {
        return createGroupClassPresenter();
    }

    public static GroupClassFragment newInstance() {
        return new GroupClassFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing int key reads as 0 and a missing teachDate as null.
        position = getArguments().getInt("position");
        storeId = getArguments().getInt("storeId");
        courseTypeId = getArguments().getInt("courseTypeId");
        teachDate = getArguments().getString("teachDate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once per fragment instance, so the views,
        // adapter and listeners survive later onCreateView calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.group_class_fragment_layout, null);
            ButterKnife.bind(this, rootView);
            initViews();
        }

        // A reused root view may still be attached to its old container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // onCreateView can run more than once, and EventBus throws when the same subscriber
        // registers twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MyLog.logMessage("=====onCreateView=======" + position);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MyLog.logMessage("=====onViewCreated=======" + position);

        if (position == 0) {
            if (firstLoad) {
                firstLoad = false;
                mSwipeRefreshLayout.setRefreshing(true);
                loadData(true);
            }
        }
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        MyLog.logMessage("=====setUserVisibleHint=======" + position + "=====isVisibleToUser=====" + isVisibleToUser);

        // Calls made before the presenter exists are skipped. After that, every call restarts from
        // page 1, whatever the visibility value.
        if (getPresenter() != null) {
            loadData(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                loadData(true);
            }
        });

        adapter = new GroupClassAdapter(getActivity());
        // Fires as the list nears its end, as configured by setPreLoadNumber below, and requests
        // the next page without resetting.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter and position parameters shadow the fields, so the
                // fragment's adapter is named explicitly; a null row is ignored.
                GroupClassInfo info = GroupClassFragment.this.adapter.getData().get(position);
                if (info == null)
                    return;
                Intent intent = new Intent(getActivity(), GroupClassDetailActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("time", teachDate);
                getActivity().startActivity(intent);

            }
        });

    }

    public void setQueryParams(int storeId, int courseTypeId) {
        this.storeId = storeId;
        this.courseTypeId = courseTypeId;
        needsReload = true;
    }

    public void loadData(boolean refresh) {
        // A refresh resets to page 1, turns load-more off until showGroupClasses or showError
        // turns it back on, and scrolls to the top. If initViews has not yet built the adapter, it
        // returns without sending a request.
        if (refresh) {
            pageIndex = 1;
            if (adapter == null)
                return;
            adapter.setEnableLoadMore(false);
            needsReload = false;
            mRecyclerView.scrollToPosition(0);
        }

        ((GroupClassFragmentPresent) getPresenter()).loadGroupClasses(storeId, courseTypeId, teachDate, pageIndex, refresh);

    }

    public GroupClassFragmentPresent createGroupClassPresenter() {
        return new GroupClassFragmentPresent();
    }

    @Override
    public void showGroupClasses(List<GroupClassInfo> result, boolean refresh) {
        if (refresh) {
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        appendData(refresh, result);
    }

    @Subscribe
    public void refreshOrderClass(RefreshOrderClassListEvent event) {
        // Only a fragment with the same teach date reacts, and two null dates count as equal. It
        // reloads from the first page.
        if (TextUtils.equals(event.getTeachDate(), teachDate)) {
            loadData(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
        // Re-enables load-more after a failed refresh and marks the pending load-more as failed.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
    }

    private void appendData(boolean refresh, List result) {

        // Counts the page as consumed even when it is empty. A refresh started from 1, so the next
        // load-more asks for page 2.
        pageIndex++;
        int size = (result == null) ? 0 : result.size();
        // A refresh replaces all rows, including with null; a later page is appended only if it
        // has rows.
        if (refresh) {
            adapter.setNewData(result);
        } else {
            if (size > 0) {
                adapter.addData(result);
            }
        }

        // Fewer than a full page of 20 items means there is nothing more to load
        if (size < 20) {
            // For example, a refresh with 20 rows calls loadMoreComplete and keeps paging, and a
            // following page of 7 rows is appended before loadMoreEnd(false) stops paging. The
            // refresh flag is passed through, so a short first page ends differently from a short
            // later page.
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }

        showEmptyView();
    }

    private void showEmptyView() {
        // Attaches a freshly inflated empty view whenever the adapter holds no rows after a
        // result.
        if (adapter == null || adapter.getData().size() == 0) {
            View vEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.jq_empty_view, null);
            adapter.setEmptyView(vEmptyView);
        }
    }

}
