/*
 * Shows three summary counts read from the launching intent, plus a paged list with three tabs;
 * each tab loads its own kind of record from the presenter 20 at a time. reloadData resets paging,
 * empties the shared list, shows the chosen tab's underline and installs a load-more callback that
 * requests the current page. showDetails receives each page and appends it. It advances page only
 * when a full page came back, and it switches between the list and the empty view. page, details,
 * adapter and tabIndex are shared by these two methods; tab clicks set tabIndex and then call
 * reloadData.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.MotionDetailBean;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.MotionDetailsPresent;
import com.brarofen.JQSportsAD.mvp.view.MotionDetailsView;
import com.brarofen.JQSportsAD.ui.adapters.MotionAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

import java.util.List;

public class MotionDetailsActivity extends MvpActivity implements MotionDetailsView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.activeDays_tv)
    TextView activeDaysTv;
    @BindView(R.id.gcFrequency_tv)
    TextView gcFrequencyTv;
    @BindView(R.id.ptFrequency_tv)
    TextView ptFrequencyTv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.empty_view)
    RelativeLayout empty_view;
    @BindView(R.id.date_layout)
    LinearLayout date_layout;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.detail_list)
    LoadListView detailList;
    /**
     * Rebuilt for each tab, because its constructor takes tabIndex.
     */
    private MotionAdapter adapter;
    private List<MotionDetailBean> details;
    /**
     * 1-based number of the page to request next; reloadData resets it and only showDetails
     * advances it.
     */
    private int page = 1;
    /**
     * Takes the values 1, 2 or 3, set by clicks on layout1, layout2 or layout3. It chooses which
     * loader is called, which underline shows and which mode the adapter is built with.
     */
    private int tabIndex = 1;

    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_details);
        ButterKnife.bind(this);

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                MotionDetailsActivity.this.finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });

        // Missing extras fall back to 0. The "" + prefix turns the int into text, because
        // setText(int) would treat the number as a resource id.
        activeDaysTv.setText("" + getIntent().getIntExtra("activeDaysTv", 0));
        gcFrequencyTv.setText("" + getIntent().getIntExtra("gcFrequencyTv", 0));
        ptFrequencyTv.setText("" + getIntent().getIntExtra("ptFrequencyTv", 0));

        reloadData();
    }

    void reloadData() {
        page = 1;
        // Cleared in place, so the next result is appended to the same list object; the list
        // still showing it is told at once.
        if (details != null) {
            details.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Dropping the adapter makes the next non-empty page build a new MotionAdapter with the
        // current tabIndex instead of reusing one made for another tab.
        adapter = null;

        // Each branch requests page 1 at once. The load-more callback reads page only when it
        // fires, so it picks up whatever value showDetails has advanced it to.
        if (tabIndex == 1) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);

            ((MotionDetailsPresent) getPresenter()).loadMotionDetails(page, 20);
            detailList.setInterface(new LoadListView.IloadListener() {
                @Override
                public void onLoadMore() {
                    ((MotionDetailsPresent) getPresenter()).loadMotionDetails(page, 20);
                }
            });

        } else if (tabIndex == 2) {
            line2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);
            ((MotionDetailsPresent) getPresenter()).loadMotionRecords(page, 20);
            detailList.setInterface(new LoadListView.IloadListener() {
                @Override
                public void onLoadMore() {
                    ((MotionDetailsPresent) getPresenter()).loadMotionRecords(page, 20);
                }
            });

        } else if (tabIndex == 3) {
            line3.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
            ((MotionDetailsPresent) getPresenter()).loadMotionHistory(page, 20);
            detailList.setInterface(new LoadListView.IloadListener() {
                @Override
                public void onLoadMore() {
                    ((MotionDetailsPresent) getPresenter()).loadMotionHistory(page, 20);
                }
            });
        }
    }

    /**
     * Each tab click sets tabIndex and then reloads, so the order matters: reloadData reads
     * tabIndex to pick the loader.
     */
    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                tabIndex = 1;
                reloadData();
                break;
            case R.id.layout2:
                tabIndex = 2;
                reloadData();
                break;
            case R.id.layout3:
                tabIndex = 3;
                reloadData();
                break;
        }
    }

    public MotionDetailsPresent newPresenter() {
        return new MotionDetailsPresent();
    }

    /**
     * Receives each page from the presenter, for the first load and for every load-more alike.
     */
    @Override
    public void showDetails(List<MotionDetailBean> data) {
        // Called first, so the list's loading state ends on every result, empty or not.
        detailList.loadComplete();

        if (data != null && data.size() > 0) {
            empty_view.setVisibility(View.GONE);
            date_layout.setVisibility(View.VISIBLE);
            detailList.setVisibility(View.VISIBLE);

            // A short page marks the end of the data. For example, 20 rows move page from 1 to 2
            // and keep paging on, while 13 rows leave page as is and turn paging off.
            if (data.size() < 20) {
                detailList.setNoMore(true);
            } else {
                page++;
                detailList.setNoMore(false);
            }

            if (data.size() <= 0) {
                adapter.notifyDataSetChanged();
                return;
            }

            // The first page's list object itself becomes details, and later pages are appended
            // into it. The adapter is built over that same object, so notifyDataSetChanged is
            // enough to show new rows.
            if (details != null) {
                details.addAll(data);
            } else {
                this.details = data;
            }

            if (adapter == null) {
                adapter = new MotionAdapter(MotionDetailsActivity.this, details, tabIndex);
                detailList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (page > 1) {
            // An empty load-more page only ends paging; the rows already shown stay.
            detailList.setNoMore(true);
        } else {

            // Reached with page 1 and no rows. An existing adapter is emptied; then the empty view
            // replaces the list while the date row stays visible.
            if (adapter != null) {
                details.clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MotionAdapter(MotionDetailsActivity.this, details, tabIndex);
                detailList.setAdapter(adapter);
            }

            empty_view.setVisibility(View.VISIBLE);
            date_layout.setVisibility(View.VISIBLE);
            detailList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
