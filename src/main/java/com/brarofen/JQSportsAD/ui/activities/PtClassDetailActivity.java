/*
 * Shows the details of one personal-training course and lets the user buy it or book it. onCreate
 * reads the course id from the intent and asks the presenter to load the details; the presenter
 * reports back through showLoading, hideLoading, showError and showDetail. showDetail stores the
 * course in classDetail, fills an inflated header view and lists reviews below it. The buy and
 * order buttons do nothing until classDetail is set, and both go through IntentUtil login helpers
 * before starting ConfirmOrderActivity or MyPtActivity.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.bean.PtClassDetailInfo;
import com.brarofen.JQSportsAD.callback.OnLoginCallback;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.PtClassDetailPresent;
import com.brarofen.JQSportsAD.mvp.view.PtClassDetailView;
import com.brarofen.JQSportsAD.ui.adapters.AppraiseAdapter;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.PtClassInfoHeadLayout;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

/**
 * PT课程详情
 */
public class PtClassDetailActivity extends MvpActivity<PtClassDetailView, PtClassDetailPresent>
        implements PtClassDetailView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.pt_class_list)
    ListView ptClassList;
    @BindView(R.id.bug)
    TextView bug;
    @BindView(R.id.order)
    TextView order;
    /**
     * Header inflated once in initViews and attached to the list in showDetail; headLayout,
     * sportSug, suitCrowd and both layouts are found inside it.
     */
    private View headView;
    private PtClassInfoHeadLayout headLayout;
    /**
     * Null until showDetail receives a non-null course; both click handlers check it.
     */
    private PtClassDetailInfo classDetail;
    private String time;
    private TextView sportSug, suitCrowd;
    private LinearLayout sugLayout, suitLayout;


    @Override
    public PtClassDetailPresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_class_detail_layout);
        ButterKnife.bind(this);
        // initViews runs before the load request, so the header and click handlers exist by the
        // time showDetail is called.
        initViews();
        // A missing extra gives course id 0, which is still sent to the presenter.
        int courseId = getIntent().getIntExtra("courseId", 0);
        time = getIntent().getStringExtra("time");
        getPresenter().loadClassDetail(courseId);
    }

    public PtClassDetailPresent newPresenter() {
        return new PtClassDetailPresent();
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
        // Inflated with no parent because the ListView adds it as a header later.
        headView = LayoutInflater.from(this).inflate(R.layout.pt_class_detail_head_layout, null);
        headLayout = (PtClassInfoHeadLayout) headView.findViewById(R.id.root_view);
        bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before the details load are ignored.
                if (classDetail == null)
                    return;
                // final so the login callback can reuse it; the same values go to the login helper
                // and become the extras of ConfirmOrderActivity.
                final Bundle loginBundle = new Bundle();
                loginBundle.putString("className", ConfirmOrderActivity.class.getName());
                loginBundle.putInt("id", classDetail.getCourseId());
                loginBundle.putString("name", classDetail.getName());
                //添加类型
                loginBundle.putString("type", "PT_COURSE");
                loginBundle.putDouble("price", classDetail.getPrice());
                loginBundle.putInt("trainerId", classDetail.getTrainerId());
                //添加起始限购量
                loginBundle.putInt("purchaseMinQuantity", classDetail.getPurchaseMinQuantity());
                loginBundle.putInt("purchaseMaxQuantity", classDetail.getPurchaseMaxQuantity());
                //课程每次赠送天数
                loginBundle.putInt("eachDay", classDetail.getIncreaseDays());
                //默认课程持续天数
                loginBundle.putInt("defaultDay", classDetail.getEffectiveDays());
                loginBundle.putInt("giveMinutes", classDetail.getGiveMinutes());
                // ConfirmOrderActivity is started only inside onLogin, using the bundle built
                // above.
                IntentUtil.startActivityWithBundleIfLoggedIn(PtClassDetailActivity.this,
                        loginBundle, new OnLoginCallback() {
                            @Override
                            public void onLogin() {
                                Intent intent = new Intent(PtClassDetailActivity.this,
                                        ConfirmOrderActivity.class);
                                intent.putExtras(loginBundle);
                                startActivity(intent);
                            }
                        });
            }
        });
        sportSug = (TextView) headView.findViewById(R.id.sport_sug);
        suitCrowd = (TextView) headView.findViewById(R.id.suit_crowd);
        suitLayout = (LinearLayout) headView.findViewById(R.id.suit_layout);
        sugLayout = (LinearLayout) headView.findViewById(R.id.sug_layout);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the buy button: no course, no navigation.
                if (classDetail == null)
                    return;
                IntentUtil.startActivityIfLoggedIn(PtClassDetailActivity.this, new OnLoginCallback() {
                    @Override
                    public void onLogin() {
                        // isCanUse is always true from this screen; the logged id is getId, which
                        // is a different getter from the courseId sent.
                        Intent intent = new Intent(PtClassDetailActivity.this, MyPtActivity.class);
                        intent.putExtra("courseId", classDetail.getCourseId());
                        intent.putExtra("trainerId", classDetail.getTrainerId());
                        intent.putExtra("isCanUse", true);
                        MyLog.logMessage("-----" + classDetail.getId());
                        startActivity(intent);
                    }
                });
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

    /**
     * Any load error shows a toast and closes the screen, so no half-filled page stays open.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
        finish();
    }

    @Override
    public void showDetail(PtClassDetailInfo info) {
        // A null result leaves the screen as it is, and the buttons stay inactive.
        if (info == null)
            return;
        classDetail = info;
        MyLog.logMessage("====name====" + info.getName());
        //设置listView头
        ptClassList.addHeaderView(headView);
        List<EvCustomerEvaluate> evaluateList = info.getEvaluateList();
        if (evaluateList != null && !evaluateList.isEmpty()) {
            // The flag tells the header whether this course has any reviews: true only for a
            // non-null, non-empty list.
            headLayout.setData(info, true);
        } else
            headLayout.setData(info, false);
        // An empty or null suggestion or crowd text hides its whole section instead of showing a
        // blank label.
        if (!TextUtils.isEmpty(info.getSportSuggestion()))
            sportSug.setText(info.getSportSuggestion());
        else
            sugLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.getSuitCrowd()))
            suitCrowd.setText(info.getSuitCrowd());
        else
            suitLayout.setVisibility(View.GONE);
        // The reviews fill the rows under the header; the list is passed as received, even when it
        // is null or empty.
        ptClassList.setAdapter(new AppraiseAdapter(this, info.getEvaluateList()));
    }
}
