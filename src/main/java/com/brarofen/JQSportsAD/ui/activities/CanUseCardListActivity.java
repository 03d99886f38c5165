/*
 * Loads class cards page by page for the course and trainer passed in the intent, and books a
 * training slot with a chosen card. onCreate builds the views and requests page 1. A swipe reloads
 * from page 1, and scrolling near the end asks for the next page; each result comes back through
 * showCards. Tapping a card stores its id and requests time slots for the built date cells, which
 * arrive in showTimeData and open the picker. Confirming a slot calls reservePtClass, and either a
 * booking or an error reloads the list from page 1.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.bean.DateCell;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.ClassCardListPresent;
import com.brarofen.JQSportsAD.mvp.view.ClassCardListView;
import com.brarofen.JQSportsAD.ui.adapters.ClassCardAdapter;
import com.brarofen.JQSportsAD.ui.views.ClassTimePop;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.utils.DateUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可用的卡券
 * Nothing starts this screen: the one caller with a course and a trainer, the course screen's
 * "order" button, opens MyPtActivity with isCanUse, which books the same way with a store choice.
 */
public class CanUseCardListActivity extends MvpActivity implements ClassCardListView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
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
    @BindView(R.id.chooseLayout)
    LinearLayout chooseLayout;
    ClassCardAdapter adapter;
    /**
     * Next page to request. A refresh resets it to 1 and renderCards advances it after every
     * result, so right after a refresh it is 2 when load-more fires.
     */
    private int pageIndex = 1;
    /**
     * Read from the intent extras in initViews, and 0 when the extra is missing.
     */
    private int courseId = 0;
    private int trainerId = 0;
    /**
     * Set by the last tapped card and read only when a booking is confirmed, so the booking uses
     * the most recently tapped card.
     */
    private int cardId = 0;
    private List<DateCell> dateCells;
    /**
     * Filled from the picked slot just before the confirm dialog opens. A cancel leaves the values
     * until the next pick overwrites them.
     */
    private String selectedDate;
    private String selectedTime;

    /**
     * Supplies the presenter that the ClassCardListPresent casts in this class expect.
     */
    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_card_list_layout);
        // Binding must come before initViews, which uses the bound views. initViews must run
        // before loadCards, which calls the adapter that initViews creates.
        ButterKnife.bind(this);
        initViews();
        loadCards(true);
    }

    public ClassCardListPresent newPresenter() {
        return new ClassCardListPresent();
    }

    private void initViews() {
        // The first date cell starts selected. getDateList sends every cell, not just the
        // selected one.
        dateCells = DateUtil.buildSevenDayCells(System.currentTimeMillis());
        dateCells.get(0).setSelect(true);
        courseId = getIntent().getIntExtra("courseId", 0);
        trainerId = getIntent().getIntExtra("trainerId",0);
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
        // Shows the spinner at once for the first load. showCards turns it off when a refresh
        // result arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCards(true);
            }
        });
        adapter = new ClassCardAdapter(1, true);
        // Load-more keeps the current pageIndex, so it asks for the page after the last one
        // received.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCards(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Asks for the next page when three items remain below the visible end.
        adapter.setPreLoadNumber(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassCard classCard = CanUseCardListActivity.this.adapter.getData().get(position);
                // The card id is kept for the later booking. The slot request sends only the
                // trainer and the comma-joined dates of every cell, and the answer comes back
                // through showTimeData.
                cardId  = classCard.getId();
                if (classCard == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("id", classCard.getId());
                ((ClassCardListPresent) getPresenter()).loadClassTimes( trainerId, getDateList());
            }
        });
        chooseLayout.setVisibility(View.GONE);
    }

    /**
     * Picking a slot stores its date and time first. reservePtClass runs only after the dialog is
     * confirmed, and it uses those stored values with the current cardId.
     */
    private void showTimePicker(List<List<ClassTimeData>> classTimeDataList) {
        // The picker gets the shared date cells plus the slot lists from the presenter, and it is
        // anchored to the activity's content root.
        new ClassTimePop(this, findViewById(android.R.id.content),
                dateCells, classTimeDataList, new ClassTimePop.PopItemSelect() {
            @Override
            public void onTimeSelected(ClassTimeData classTimeData, DateCell dateCell) {
                selectedDate = dateCell.getYearDate();
                selectedTime = classTimeData.getReservationTime();
                MyAlertDialog alertDialog = new MyAlertDialog(CanUseCardListActivity.this);
                alertDialog.showConfirmDialog("确定预约这节课吗？", "取消", "确定");
                alertDialog.setOnDialogClickListener(new MyAlertDialog.DialogOnclick() {
                    @Override
                    public void onConfirm() {
                        ((ClassCardListPresent) getPresenter()).reservePtClass(cardId, trainerId, courseId, selectedDate, selectedTime);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }).show();
    }

    /**
     * Joins the yearDate of every cell with commas and no trailing comma. Cells A, B, C give
     * "A,B,C", a single cell gives just its date, and no cells give an empty string.
     */
    private String getDateList() {
        int size = dateCells.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(dateCells.get(i).getYearDate());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    private void loadCards(boolean isRefresh) {
        // A refresh turns load-more off so that no load-more can fire while page 1 is pending.
        // showCards turns it back on.
        if (isRefresh) {
            pageIndex = 1;
            adapter.setEnableLoadMore(false);
        }
        ((ClassCardListPresent) getPresenter()).loadCardsPage( pageIndex,courseId ,trainerId);

    }

    @Override
    public void showTimeData(List<List<ClassTimeData>> classTimeDataList) {
        showTimePicker(classTimeDataList);
    }

    @Override
    public void onClassReserved() {
        // Reloading from page 1 shows the card list after the booking.
        loadCards(true);
        ToastUtil.showToast("预约成功");
    }

    @Override
    public void showError(String msg) {
        // Any error reported by the presenter also resets pageIndex to 1 and reloads before the
        // message is shown.
        loadCards(true);
        ToastUtil.showToast(msg);
    }

    @Override
    public void onCardTransferred() {

    }

    @Override
    public void showCards(boolean isRefresh, List<ClassCard> cards) {
        // Only a refresh result re-enables load-more and stops the spinner started by initViews or
        // a swipe.
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        renderCards(isRefresh, cards);
    }

    private void renderCards(boolean isRefresh, List newClassCard) {
        // Advances on every result, even an empty or null one.
        pageIndex++;
        int size = 0;
        // A null result counts as an empty page.
        if (newClassCard == null) {
            size = 0;
        } else {
            size = newClassCard.size();
        }
        // A refresh replaces the whole list. A load-more result is appended only when it has
        // items.
        if (isRefresh) {
            adapter.setNewData(newClassCard);
        } else {
            if (size > 0) {
                adapter.addData(newClassCard);
            }
        }

        // Fewer than 20 items marks the last page: 20 items keep load-more on, while 7 end it.
        // Passing isRefresh to loadMoreEnd hides the end footer when even the first page is short.
        if (size < 20) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // When the adapter holds no data after rendering, an empty view inflated without a parent
        // is set on it.
        if (adapter == null || adapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
    }
}
