/*
 * Shows the member's points through an MVP pair: onCreate asks the presenter for the summary and
 * the first page, and the answers arrive through the IntegrationView methods below. Pages are
 * appended to items, which the adapter shows, and pageIndex decides what the list's load-more hook
 * asks for next. A short page ends paging. After an error pageIndex is unchanged, so the next
 * load-more asks for the same page.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.IntegrationInfo;
import com.brarofen.JQSportsAD.bean.IntegrationInfoItem;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.IntegrationPresent;
import com.brarofen.JQSportsAD.mvp.view.IntegrationView;
import com.brarofen.JQSportsAD.ui.adapters.IntegrationDetailAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's points: balance and total, then the history, 30 rows a page.
 */
public class IntegrationActivity extends MvpActivity<IntegrationView, IntegrationPresent> implements IntegrationView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.surplus_tv)
    TextView surplusTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.detail_list)
    LoadListView detailList;
    @BindView(R.id.empty_view)
    View emptyView;
    private IntegrationDetailAdapter adapter;
    /**
     * Passed to the adapter once and only ever appended to, never replaced; notifyDataSetChanged
     * makes the new rows show.
     */
    private List<IntegrationInfoItem> items = new ArrayList<>();
    /**
     * Next page to request; advances only after a full page.
     */
    private int pageIndex = 1;

    @Override
    public IntegrationPresent createPresenter() {
        return new IntegrationPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integration_layout);
        unbinder = ButterKnife.bind(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        adapter = new IntegrationDetailAdapter(this, items);
        detailList.setAdapter(adapter);
        detailList.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoadMore() {
                getPresenter().loadIntegrationItems(pageIndex);
            }
        });
        getPresenter().loadIntegration();
        getPresenter().loadIntegrationItems(pageIndex);
    }

    @Override
    public void showIntegration(IntegrationInfo integrationInfo) {
        surplusTv.setText(String.valueOf(integrationInfo.getSurplusIntegral()));
        // Only the total carries a text prefix; the balance is shown as the bare number.
        totalTv.setText("累计积分：" + integrationInfo.getTotalIntegral());
    }

    @Override
    public void showIntegrationItems(List<IntegrationInfoItem> newItems) {
        // A null reply counts as an empty page. Example: 30 rows means more may follow, so
        // pageIndex goes from 1 to 2; 12 rows or none turn load-more off and leave pageIndex as it
        // is.
        if ((newItems == null ? 0 : newItems.size()) < 30) {
            detailList.setNoMore(true);
        } else {
            detailList.setNoMore(false);
            pageIndex++;
        }
        detailList.loadComplete();
        if (newItems != null) {
            items.addAll(newItems);
        }
        adapter.notifyDataSetChanged();
        // Uses the accumulated rows, not this page, so an empty later page keeps earlier rows
        // visible.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Ends the list's loading state as a successful page would; items and pageIndex are left
        // untouched.
        detailList.loadComplete();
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
}
