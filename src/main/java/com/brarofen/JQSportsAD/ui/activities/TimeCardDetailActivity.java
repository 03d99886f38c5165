/*
 * Shows one time card's totals and usage records. onCreate sets the layout, binds the views, wires
 * the title bar and asks the presenter to load the card whose integer "id" extra started the
 * screen. The presenter answers through the TimeCardDetailView callbacks: the loading pair toggles
 * the dialog, showError toasts, and showTimeCardDetail fills four summary labels and the record
 * list. Binding has to come first, because initTitleBar and showTimeCardDetail both use bound
 * fields.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.TimeCardDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.TimeCardDetailPresent;
import com.brarofen.JQSportsAD.mvp.view.TimeCardDetailView;
import com.brarofen.JQSportsAD.ui.adapters.TimeCardItemAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

public class TimeCardDetailActivity extends MvpActivity implements TimeCardDetailView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.detail_list)
    LoadListView detailList;
    @BindView(R.id.effectiveHours_tv)
    TextView effectiveHoursTv;
    @BindView(R.id.uesdHours_tv)
    TextView uesdHoursTv;
    @BindView(R.id.surplusHours_tv)
    TextView surplusHoursTv;
    @BindView(R.id.expiryDate_tv)
    TextView expiryDateTv;
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;

    /**
     * Delegates to newPresenter so the base class holds a TimeCardDetailPresent; onCreate casts
     * getPresenter() back to that type, which works only while newPresenter returns it.
     */
    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_card_detail_layout);
        // The Unbinder is kept in the inherited unbinder field rather than dropped.
        unbinder = ButterKnife.bind(this);
        // A missing extra yields 0, and that 0 is still passed to loadDetail.
        int id = getIntent().getIntExtra("id", 0);
        initTitleBar();
        ((TimeCardDetailPresent) getPresenter()).loadDetail(id);
    }

    public TimeCardDetailPresent newPresenter() {
        return new TimeCardDetailPresent();
    }

    private void initTitleBar() {
        // Back closes the screen; the right action is deliberately empty.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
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
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void showTimeCardDetail(TimeCardDetailInfo detailInfo) {
        // A null result leaves the labels as the layout shows them and the list with neither
        // adapter nor empty view.
        if (detailInfo == null) {
            return;
        }
        // The minute values are shown exactly as returned, with no unit conversion; for example,
        // 90 is shown as 总时间：90分钟.
        effectiveHoursTv.setText("总时间：" + detailInfo.getEffectiveMinutes() + "分钟");
        uesdHoursTv.setText("已用时间：" + detailInfo.getUsedMinutes() + "分钟");
        surplusHoursTv.setText("剩余时间：" + detailInfo.getSurplusMinutes() + "分钟");
        expiryDateTv.setText("过期时间：" + detailInfo.getExpiryDate());

        List<TimeCardDetailInfo.DetailListBean> list = detailInfo.getDetailList();
        if (list == null || list.isEmpty()) {
            // The empty view is inflated without a parent and added to the list's own parent, so
            // it is part of the layout when setEmptyView shows it in place of the list.
            View view = LayoutInflater.from(this).inflate(R.layout.jq_empty_view, null);
            ((ViewGroup) detailList.getParent()).addView(view);
            detailList.setEmptyView(view);
        } else {
            detailList.setAdapter(new TimeCardItemAdapter(this, list));
        }
    }
}
