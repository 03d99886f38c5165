/*
 * Shows the details of one membership card. onCreate reads the "cardType" and "id" extras, binds
 * the views, sets listeners and asks the presenter to load the card. The presenter reports back
 * through showLoading, hideLoading, showError and showDetail. showDetail fills the views and
 * stores the info in cardInfo. The click handler on the bug view reads cardInfo to build an order
 * bundle for ConfirmOrderActivity, so clicks before the detail arrives do nothing.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.MemberCardDetailInfo;
import com.brarofen.JQSportsAD.callback.OnLoginCallback;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.MemberCardDetailPresent;
import com.brarofen.JQSportsAD.mvp.view.MemberCardDetailView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

/**
 * 会员卡详情
 */

public class MemberCardDetailActivity extends MvpActivity<MemberCardDetailView, MemberCardDetailPresent> implements MemberCardDetailView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.bug)
    TextView bug;
    @BindView(R.id.card_cover)
    AspectRatioImageView cardCover;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_place)
    TextView cardPlace;
    @BindView(R.id.card_type_tv)
    TextView cardTypeTv;
    @BindView(R.id.card_qy)
    TextView cardQy;
    @BindView(R.id.support_class_tv)
    TextView supportClassTv;

    /**
     * cardId is -1 when the launching intent has no "id" extra; cardType is null when "cardType"
     * is absent.
     */
    private String cardType;
    private int cardId;
    /**
     * Stays null until showDetail receives a non-null info, and the click handler returns early
     * while it is null.
     */
    private MemberCardDetailInfo cardInfo;

    @Override
    public MemberCardDetailPresent createPresenter() {
        // Delegates to newPresenter, which creates a fresh presenter on each call.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_card_detail_layout);
        // Binding must come before initListeners, which dereferences the bound commonTitleBar and
        // bug views.
        unbinder = ButterKnife.bind(this);

        cardType = getIntent().getStringExtra("cardType");
        cardId = getIntent().getIntExtra("id", -1);
        MyLog.logMessage("======cardType====>:" + cardType + "=====id====>:" + cardId);

        initListeners();
        // The extras are passed on as read, including the -1 default.
        getPresenter().loadMemberCardDetail(cardId, cardType);
    }

    public MemberCardDetailPresent newPresenter() {
        return new MemberCardDetailPresent();
    }

    private void initListeners() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                MemberCardDetailActivity.this.finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });

        bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardInfo == null) {
                    return;
                }
                // Declared final so the anonymous login callback below can read it when it builds
                // its intent.
                final Bundle bundle = new Bundle();
                bundle.putString("className", ConfirmOrderActivity.class.getName());
                bundle.putInt("id", cardInfo.getId());
                bundle.putString("name", cardInfo.getName());
                // The type is always "COURSE_CARD", whatever cardType value this activity was
                // started with.
                bundle.putString("type", "COURSE_CARD");
                bundle.putDouble("price", cardInfo.getPrice());
                bundle.putString("date", cardInfo.getExpireDate());
              // The same bundle goes to IntentUtil and, if onLogin runs, becomes the extras of the
              // ConfirmOrderActivity intent.
              IntentUtil.startActivityWithBundleIfLoggedIn(MemberCardDetailActivity.this, bundle, new OnLoginCallback() {
                  @Override
                  public void onLogin() {
                      Intent intent = new Intent(MemberCardDetailActivity.this, ConfirmOrderActivity.class);
                      intent.putExtras(bundle);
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

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showDetail(MemberCardDetailInfo info) {
        // A null result is ignored, leaving the previous cardInfo and the views unchanged.
        if (info == null) {
            return;
        }

        this.cardInfo = info;
        ImageLoaderManager.loadCroppedCornerImage(this, info.getCoverObj().getPictureUrl(), cardCover);
        cardName.setText(info.getName());
        // Only the exact lowercase "y" restricts stores; any other value, including null, shows
        // all stores.
        if ("y".equals(info.getIsLimitStore())) {
            // 限制门店
            List<String> storeList = info.getStoreList();
            StringBuffer buffer = new StringBuffer();
            // Each store name is followed by seven spaces and trim removes the final run, so ["A",
            // "B"] shows "A", seven spaces, then "B".
            for (String s : storeList) {
                buffer.append(s);
                buffer.append("\u0020\u0020\u0020\u0020\u0020\u0020\u0020");

            }
            cardPlace.setText(buffer.toString().trim());
        } else {
            cardPlace.setText("全部门店");
        }
        List<String> scopeList = info.getScopeList();
        // An empty scope list clears the text; otherwise the names are joined with the same
        // seven-space gap as the stores.
        if (scopeList.isEmpty()) {
            supportClassTv.setText("");
        } else {
            StringBuffer buffer = new StringBuffer();
            for (String s : scopeList) {
                buffer.append(s);
                buffer.append("\u0020\u0020\u0020\u0020\u0020\u0020\u0020");
            }
            supportClassTv.setText(buffer.toString().trim());
        }
        // The expiry day count gets a 天 suffix, so 30 is shown as "30天".
        cardTypeTv.setText(info.getExpiryDays() + "天");
        cardQy.setText(info.getContent());
        // The price is passed through AppUtil.formatTwoDecimals and prefixed with ¥.
        priceTv.setText("¥" + AppUtil.formatTwoDecimals(info.getPrice()));
    }
}
