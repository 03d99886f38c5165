/*
 * Lists time cards page by page under two tabs, valid and invalid, and opens the detail screen for
 * a tapped card. Two fields carry the query. The tab handlers set status; refresh(true) resets
 * page to 1, and updateList advances page after each delivered page, so load-more asks for the
 * next one. Results return through showTimeCards or showListError, which also stop the swipe
 * spinner and settle the adapter's load-more state. The screen registers with EventBus in onCreate
 * and unregisters in onDestroy. onEvent passes transfer requests to the presenter, and
 * onCardTransferred closes the adapter's dialog and reloads.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.TimeCard;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.TimeCardListPresent;
import com.brarofen.JQSportsAD.mvp.view.TimeCardListView;
import com.brarofen.JQSportsAD.ui.adapters.TimeCardAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimeCardListActivity extends MvpActivity implements TimeCardListView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.unvalid_text)
    TextView unValidText;
    @BindView(R.id.valid_text)
    TextView validText;
    @BindView(R.id.valid_line)
    View validLine;
    @BindView(R.id.unvalid_line)
    View unValidLine;
    @BindView(R.id.valid_layout)
    RelativeLayout validLayout;
    @BindView(R.id.unvalid_layout)
    RelativeLayout unValidLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    TimeCardAdapter adapter;

    /**
     * Sent to the presenter unchanged. It starts as "VALID" and only the tab click handlers change
     * it.
     */
    private String status = "VALID";
    /**
     * The next page to request, counted from 1.
     */
    private int page = 1;
    /**
     * Read only when initViews builds the adapter.
     */
    private boolean showValid = true;

    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_card_list_layout);
        // Binding must come before initViews, which uses the bound views. initViews must come
        // before refresh, which uses adapter.
        ButterKnife.bind(this);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        refresh(true);
    }

    public TimeCardListPresent newPresenter() {
        return new TimeCardListPresent();
    }

    /**
     * refresh(true) restarts at page 1 and turns load-more off while the reload runs;
     * showTimeCards or showListError turn it back on. refresh(false) requests the current page
     * value, which updateList has already moved past the last page shown.
     */
    private void refresh(boolean reset) {
        if (reset) {
            page = 1;
            adapter.setEnableLoadMore(false);
        }
        ((TimeCardListPresent) getPresenter()).loadList(page, status);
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
                refresh(true);
            }
        });

        // The adapter is built once, with the tab that is selected at start-up.
        adapter = new TimeCardAdapter(this, showValid);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refresh(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//布局
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);//动画效果
        // Requests the next page when the user is still 3 items from the end, so loading overlaps
        // scrolling.
        adapter.setPreLoadNumber(3);//预加载
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored. Otherwise its id goes out as the "id" extra that
                // TimeCardDetailActivity reads.
                TimeCard item = TimeCardListActivity.this.adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("id", item.getId());
                IntentUtil.startActivityWithExtras(TimeCardListActivity.this, TimeCardDetailActivity.class, paramsMap);
            }
        });

        validLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a tab changes status and the tab styling, then reloads from page 1.
                // The same steps, mirrored, serve the other tab.
                showValid = true;
                status = "VALID";
                validLine.setVisibility(View.VISIBLE);
                unValidLine.setVisibility(View.GONE);
                validText.setTextColor(Color.parseColor("#25aafb"));
                unValidText.setTextColor(Color.parseColor("#666666"));
                refresh(true);
            }
        });
        unValidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showValid = false;
                status = "INVALID";
                validLine.setVisibility(View.GONE);
                unValidLine.setVisibility(View.VISIBLE);
                validText.setTextColor(Color.parseColor("#666666"));
                unValidText.setTextColor(Color.parseColor("#25aafb"));
                refresh(true);
            }
        });
    }


    @Override
    public void showListError(String error) {
        // page was not advanced, so re-enabling load-more and marking it failed lets the adapter
        // retry the same page.
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showToast(error);
    }

    @Override
    public void onCardTransferred() {
        // The dialog may be absent if none was opened.
        if (adapter != null && adapter.alertDialog != null) {
            adapter.alertDialog.dismiss();
        }
        refresh(true);
    }

    @Override
    public void showTimeCards(final boolean resetItems, final List<TimeCard> list) {
        // Only a reset load stops the swipe spinner and re-enables the load-more that
        // refresh(true) turned off.
        if (resetItems) {
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        updateList(resetItems, list);
    }

    private void updateList(boolean resetItems, List list) {
        // page advances after every delivered page, even an empty one. Example: page 1 returns 20
        // items, so page becomes 2 and loadMoreComplete runs. Page 2 then returns 7 items, so page
        // becomes 3 and loadMoreEnd(false) shows the end-of-list footer.
        ++this.page;
        int num = list == null ? 0 : list.size();
        if (resetItems) {
            adapter.setNewData(list);
        } else if (num > 0) {
            adapter.addData(list);
        }
        // Fewer than 20 items means this was the last page. Passing resetItems hides the end
        // footer when the first page itself is short.
        if (num < 20) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(resetItems);
        } else {
            adapter.loadMoreComplete();
        }

        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty view is set only when the adapter holds no items.
        if (adapter == null || adapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Subscribe
    public void onEvent(Message message) {
        // Only what == 15 is handled. arg1 and the String in obj go to transferCard with the type
        // "TIME", and an obj of any other type fails the cast.
        switch (message.what) {
            case 15:
                ((TimeCardListPresent) getPresenter()).transferCard(message.arg1, (String) message.obj, "TIME");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
