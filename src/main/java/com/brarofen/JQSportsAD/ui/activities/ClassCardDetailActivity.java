/*
 * Shows one class card's details and a paged list of its usage records. onCreate reads the card id
 * and initViews requests both the detail and the first records page; the results arrive separately
 * in showDetail and showResults. showDetail picks its background and its store, trainer and course
 * text from the card type and the consume mode. showResults appends each page to one shared list
 * and advances pageIndex only after a full page of 10. The list's load-more callback then asks for
 * that page.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassCardDetailInfo;
import com.brarofen.JQSportsAD.bean.ResultBean;
import com.brarofen.JQSportsAD.bean.ScopeBean;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.ClassCardDetailPresent;
import com.brarofen.JQSportsAD.mvp.view.ClassCardDetailView;
import com.brarofen.JQSportsAD.ui.adapters.ClassCardUsedAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

public class ClassCardDetailActivity extends MvpActivity implements ClassCardDetailView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.card_bg)
    LinearLayout card_bg;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.supportClassTv)
    TextView supportClassTv;
    @BindView(R.id.supportStoreTv)
    TextView supportStoreTv;
    @BindView(R.id.surplusFrequencyTv)
    TextView surplusFrequencyTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.expiryDateTv)
    TextView expiryDateTv;
    @BindView(R.id.detailList)
    LoadListView detailList;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.empty_view)
    RelativeLayout empty_view;
    @BindView(R.id.list_view)
    LinearLayout list_view;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.trainer_layout)
    LinearLayout trainer_layout;
    /**
     * Page of usage records to request next. showResults advances it only when a full page
     * arrives.
     */
    private int pageIndex = 1;
    private int cardId;
    private boolean loading = false;
    /**
     * The first non-empty page becomes this list. Later pages are appended to the same object, and
     * the adapter is told to refresh.
     */
    private List<ResultBean> resultList;
    private ClassCardUsedAdapter adapter;

    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_card_detail_layout);
        ButterKnife.bind(this);
        // Defaults to 0 when the "id" extra is missing.
        cardId = getIntent().getIntExtra("id", 0);
        initViews();
    }

    public ClassCardDetailPresent newPresenter() {
        return new ClassCardDetailPresent();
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
        // The empty view shows until a non-empty records page arrives. An empty first page leaves
        // it in place.
        empty_view.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);
        // Load-more requests the current pageIndex, which showResults has advanced after a full
        // page.
        detailList.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoadMore() {
                ((ClassCardDetailPresent) getPresenter()).loadUsageRecords(cardId, pageIndex);
            }
        });
        ((ClassCardDetailPresent) getPresenter()).loadCardDetail(cardId);
        ((ClassCardDetailPresent) getPresenter()).loadUsageRecords(cardId, pageIndex);
    }

    /**
     * The loading dialog is shown and hidden through these methods when the presenter calls them.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showDetail(ClassCardDetailInfo classCardDetailInfo) {
        nameTv.setText(classCardDetailInfo.getCardName());
        supportClassTv.setText("支持课程：");
        // Group cards get the group background and a store line. With isLimitStore "y", the store
        // names are joined by commas, so stores A and B show "支持门店：A,B". A null store list leaves
        // the text unchanged, and any other flag shows "all stores".
        if ("GC_CARD".equals(classCardDetailInfo.getCardType())) {
            card_bg.setBackgroundResource(R.drawable.class_group_card_bg);

            if (TextUtils.equals(classCardDetailInfo.getIsLimitStore(), "y")) {
                List<String> storeList = classCardDetailInfo.getStoreList();
                if (storeList != null) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < storeList.size(); i++) {
                        sb.append(storeList.get(i));
                        if (i != storeList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    supportStoreTv.setText("支持门店：" + sb.toString());
                }
            } else {
                supportStoreTv.setText("支持所有门店");
            }
        } else {
            // Experience cards hide the store line and the trainer layout. Other personal cards
            // reuse the store line for the trainer name, and they hide the phone when it is empty.
            if ("EXPERIENCE_CARD".equals(classCardDetailInfo.getCardType())) {
                supportStoreTv.setVisibility(View.GONE);
                trainer_layout.setVisibility(View.GONE);
            } else {
                supportStoreTv.setText("教练：" + classCardDetailInfo.getTrainerName());
                if (!TextUtils.isEmpty(classCardDetailInfo.getTrainerPhone())) {
                    phone_tv.setText(classCardDetailInfo.getTrainerPhone());
                } else {
                    phone_tv.setVisibility(View.GONE);
                }
            }
            card_bg.setBackgroundResource(R.drawable.class_person_card_bg);
        }
        // Consume modes not ending in "TIME" show per-course remaining counts. Courses Yoga with 3
        // and Spin with 5 give the course line "Yoga,Spin" and the content "Yoga3次,Spin5次". A null
        // or empty scope list leaves these views as they were.
        if (!classCardDetailInfo.getConsumeMode().endsWith("TIME")) {
            if (classCardDetailInfo.getScopeList() == null || classCardDetailInfo.getScopeList().size() <= 0) {

            } else {
                List<ScopeBean> scopeList = classCardDetailInfo.getScopeList();
                if (scopeList != null) {

                    StringBuffer sb = new StringBuffer("");
                    StringBuffer cardSb = new StringBuffer("");
                    for (int i = 0; i < scopeList.size(); i++) {
                        cardSb.append(scopeList.get(i).getCourseName());
                        sb.append(scopeList.get(i).getCourseName() + scopeList.get(i).getSurplusFrequency() + "次");
                        if (i != scopeList.size() - 1) {
                            cardSb.append(",");
                            sb.append(",");
                        }
                    }
                    surplusFrequencyTv.setVisibility(View.VISIBLE);
                    totalTv.setVisibility(View.VISIBLE);
                    supportClassTv.setVisibility(View.VISIBLE);
                    content.setVisibility(View.VISIBLE);
                    supportClassTv.setText("支持课程：" + cardSb.toString());
                    content.setText("" + sb.toString());
                    MyLog.logMessage(sb.toString() + "_______________-");
                }
            }

        } else {
            // Modes ending in "TIME" list only the course names. The count views are hidden
            // whether or not the scope list has entries.
            if (classCardDetailInfo.getScopeList() == null || classCardDetailInfo.getScopeList().size() <= 0) {

            } else {
                List<ScopeBean> scopeList = classCardDetailInfo.getScopeList();
                if (scopeList != null) {
                    StringBuffer sb = new StringBuffer("");
                    for (int i = 0; i < scopeList.size(); i++) {
                        sb.append(scopeList.get(i).getCourseName());
                        if (i != scopeList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    supportClassTv.setVisibility(View.VISIBLE);
                    supportClassTv.setText("支持课程：" + sb.toString());
                }
            }

            surplusFrequencyTv.setVisibility(View.GONE);
            totalTv.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
        // Totals, remaining count and expiry are set in every case, even when their views are
        // hidden.
        totalTv.setText("总次数：" + classCardDetailInfo.getEffectiveFrequency());
        surplusFrequencyTv.setText("剩余次数：" + classCardDetailInfo.getSurplusFrequency());


        expiryDateTv.setText("过期时间：" + classCardDetailInfo.getExpiryDate());
    }

    @Override
    public void showResults(List<ResultBean> resultBeans) {
        loading = false;
        detailList.loadComplete();
        if (resultBeans != null && resultBeans.size() > 0) {
            empty_view.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            MyLog.logMessage(resultBeans.size() + "=========10");
            if (resultBeans.size() < 10) {
                detailList.setNoMore(true);
            } else {
                pageIndex++;
                detailList.setNoMore(false);
            }
            if (resultBeans.size() > 0) {
                if (resultList != null) {
                    resultList.addAll(resultBeans);
                } else {
                    resultList = resultBeans;
                }
                if (adapter == null) {
                    adapter = new ClassCardUsedAdapter(this, resultList);
                    detailList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

}
