/*
 * Pages through the member's class cards using the presenter. refresh() asks for the current page
 * of the current status, and the presenter answers through showCards or showError.
 * Pull-to-refresh, a tab switch and a finished transfer all restart at page 1, while the adapter's
 * load-more asks for the next page. The EventBus registration lasts from onCreate to onDestroy, so
 * transfer requests from the list's dialog reach this screen.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.ClassCardListPresent;
import com.brarofen.JQSportsAD.mvp.view.ClassCardListView;
import com.brarofen.JQSportsAD.ui.adapters.ClassCardAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The member's class cards (PT, group and trial), 有效 / 无效 tabs, 20 per page. A card opens
 * ClassCardDetailActivity; a group card's transfer dialog posts Message what 15 (arg1 card id,
 * obj phone), which is sent on as a transfer of that card.
 */
public class ClassCardListActivity extends MvpActivity<ClassCardListView, ClassCardListPresent> implements ClassCardListView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.valid_text)
    TextView validText;
    @BindView(R.id.unvalid_text)
    TextView unValidText;
    @BindView(R.id.valid_line)
    View validLine;
    @BindView(R.id.unvalid_line)
    View unValidLine;
    @BindView(R.id.valid_layout)
    RelativeLayout validLayout;
    @BindView(R.id.unvalid_layout)
    RelativeLayout unValidLayout;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ClassCardAdapter adapter;

    /**
     * Sent to the server as it is; the tabs set it to VALID or INVALID.
     */
    private String status = "VALID";
    /**
     * The next page to ask for. showCards increments it after each answer, while showError leaves
     * it alone, so a retry asks for the same page again.
     */
    private int page = 1;

    @Override
    public ClassCardListPresent createPresenter() {
        return new ClassCardListPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_card_list_layout);
        unbinder = ButterKnife.bind(this);
        initViews();
        // EventBus throws when the same subscriber registers twice, and this check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the spinner by hand, because setRefreshing does not fire onRefresh, and then loads
        // the first page directly.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh(true);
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

        // Type 0 is the owner's list: only here a valid, unused gift group card shows 转赠.
        adapter = new ClassCardAdapter(0, false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refresh(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more fires when the list scrolls to within three items of the end, before the user
        // reaches the bottom.
        adapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                ClassCard card = adapter.getData().get(position);
                Intent intent = new Intent(ClassCardListActivity.this, ClassCardDetailActivity.class);
                intent.putExtra("id", card.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.valid_layout, R.id.unvalid_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.valid_layout:
                selectTab("VALID");
                break;
            case R.id.unvalid_layout:
                selectTab("INVALID");
                break;
        }
    }

    /**
     * Blue marks the selected tab and grey the other one. The list then reloads from page 1 for
     * the new status.
     */
    private void selectTab(String newStatus) {
        status = newStatus;
        boolean valid = "VALID".equals(newStatus);
        validLine.setVisibility(valid ? View.VISIBLE : View.GONE);
        unValidLine.setVisibility(valid ? View.GONE : View.VISIBLE);
        validText.setTextColor(Color.parseColor(valid ? "#25aafb" : "#666666"));
        unValidText.setTextColor(Color.parseColor(valid ? "#666666" : "#25aafb"));
        refresh(true);
    }

    private void refresh(boolean reset) {
        if (reset) {
            page = 1;
            // Load-more stays off while the first page loads, so scrolling cannot ask for page 2
            // before page 1 has arrived.
            adapter.setEnableLoadMore(false);
        }
        getPresenter().loadCards(page, status);
    }

    @Override
    public void showCards(boolean isFirstPage, List<ClassCard> classCards) {
        // The presenter passes isFirstPage, which decides here whether the data replaces the list
        // or is appended to it.
        if (isFirstPage) {
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Incremented even for an empty page. Load-more has ended by then, so the next request is
        // a reset in any case.
        ++page;
        // A null list counts as an empty page.
        int num = classCards == null ? 0 : classCards.size();
        if (isFirstPage) {
            adapter.setNewData(classCards);
        } else if (num > 0) {
            adapter.addData(classCards);
        }
        // A page shorter than 20 is the last one. For example, with pages of 20 and then 7 cards,
        // page 2 adds 7 and ends load-more. Passing isFirstPage hides the end footer when
        // everything fits on the first page.
        if (num < 20) {
            adapter.loadMoreEnd(isFirstPage);
        } else {
            adapter.loadMoreComplete();
        }
        // The empty view is set only when the list shows nothing at all, as with a first page of
        // zero cards.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null));
        }
    }

    @Override
    public void showError(String msg) {
        // Turns load-more back on in case a reset turned it off, and marks the footer as failed so
        // the user can tap it to retry the same page.
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showToast(msg);
    }

    /**
     * The transfer was accepted: the dialog closes and the list reloads.
     */
    @Override
    public void onCardTransferred() {
        // The null check covers a transfer answer that arrives while the adapter holds no dialog.
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
        refresh(true);
    }

    /**
     * These methods are part of ClassCardListView. This screen does not book classes, so their
     * answers need no handling here.
     */
    @Override
    public void showTimeData(List<List<ClassTimeData>> times) {

    }

    @Override
    public void onClassReserved() {

    }

    @Subscribe
    public void onEvent(Message message) {
        // Any other what value is ignored. arg1 must hold the card id and obj a String phone
        // number, or the cast fails.
        if (message.what == 15) {
            // Only group cards offer 转赠, so the transfer type is GC_CARD.
            getPresenter().transferCard(message.arg1, (String) message.obj, "GC_CARD");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so a finished screen no longer
        // receives transfer messages.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
