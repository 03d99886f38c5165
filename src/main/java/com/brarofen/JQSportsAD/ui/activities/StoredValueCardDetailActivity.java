/*
 * Shows one stored-value card, chosen by the "id" intent extra, and lets the user buy it. The
 * presenter returns the card to showCardDetail, which stores it in detail. Tapping bug then asks
 * the presenter for a RECHARGE order carrying the current referrer, and showOrderCreated opens
 * PayActivity with the order number, amount and type. The referrer fields change only through
 * EventBus Message events whose what is 14. The activity registers for these events in onCreate
 * and unregisters in onDestroy.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.StoredValueCardDetail;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.StoredValueCardDetailPresent;
import com.brarofen.JQSportsAD.mvp.view.StoredValueCardDetailView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoredValueCardDetailActivity extends MvpActivity<StoredValueCardDetailView, StoredValueCardDetailPresent>
        implements StoredValueCardDetailView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.bug)
    TextView bug;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.introduce_tv)
    TextView introduceTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.sug_people)
    TextView sug_people;
    @BindView(R.id.card_cover)
    AspectRatioImageView cardCover;
    @BindView(R.id.line)
    View line;

    /**
     * The referrer defaults to role SELLER, code 1 and an empty name, and these values go with any
     * order made before a referrer event arrives.
     */
    String referrerRole = "SELLER";
    String referrerName = "";
    int referrerRoleCode = 1;

    @Override
    public StoredValueCardDetailPresent createPresenter() {
        return newPresenter();
    }

    /**
     * Null until showCardDetail receives a non-null card; the buy button ignores taps while it is
     * null.
     */
    StoredValueCardDetail detail; // 当前显示的储值卡信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stored_value_card_detail_layout);
        ButterKnife.bind(this);
        // A missing extra yields 0, and that value is still passed to the presenter.
        int id = getIntent().getIntExtra("id", 0);
        initViews();
        getPresenter().loadCardDetail(id);
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public StoredValueCardDetailPresent newPresenter() {
        return new StoredValueCardDetailPresent();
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

        bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                // 创建储值订单
                getPresenter().createCardOrder(detail.getId(), "RECHARGE", referrerRole, referrerName);
            }
        });

        sug_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current role code and name into the dialog.
                new MyAlertDialog(StoredValueCardDetailActivity.this, referrerRoleCode,referrerName).show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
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
    }

    @Override
    public void showCardDetail(StoredValueCardDetail detail) {
        if (detail == null) {
            return;
        }
        this.detail = detail;
        // Cover image, then name, comment and sale amount, all taken from the same detail object.
        ImageLoaderManager.loadCroppedCornerImage(this,detail.getCoverObj().getPictureUrl(),
                cardCover);

        nameTv.setText(detail.getName());
        introduceTv.setText(detail.getComment());
        // The sale amount is shown after a ¥ sign, formatted by AppUtil.formatTwoDecimals.
        priceTv.setText("¥" + AppUtil.formatTwoDecimals(detail.getSaleAmount()));
    }

    @Override
    public void showOrderCreated(CreateOrderInfo orderInfo) {
        // 订单创建完成进入支付界面
        if (orderInfo == null) {
            return;
        }
        // Extras for PayActivity. The type RECHARGE matches the order type sent when the order was
        // created.
        HashMap map = new HashMap<>();
        map.put("orderNo", orderInfo.getOrderNo());
        map.put("paymentAmount", orderInfo.getPaymentAmount());
        map.put("type", "RECHARGE");
        IntentUtil.startActivityWithExtras(StoredValueCardDetailActivity.this, PayActivity.class,map);
    }

    /**
     * Receives every posted Message. Only those with what == 14 change the referrer: arg1
     * 1 means advisor (SELLER), any other value means member (CUSTOMER), and obj holds the name.
     */
    @Subscribe
    public void onEvent(Message msg) {
        // 14: 推荐人信息
        if (msg.what == 14) {
            if (msg.arg1 == 1) {
                referrerRole = "SELLER";
            }else {
                referrerRole = "CUSTOMER";
            }
            // The raw code is kept for reopening the dialog, while referrerRole holds the string
            // sent with orders.
            referrerRoleCode = msg.arg1;
            referrerName = (String) msg.obj;
            // TextUtils.isEmpty also covers a null name. The role is still updated, but the label
            // goes back to the prompt and the divider is shown again.
            if (TextUtils.isEmpty(referrerName)) {
                line.setVisibility(View.VISIBLE);
                ToastUtil.showToast("没有输入推荐人");
                sug_people.setText("填写推荐人");
            }else {
                line.setVisibility(View.GONE);
                if (msg.arg1 == 1) {
                    sug_people.setText("推荐人:健身顾问" + referrerName);
                }else {
                    sug_people.setText("推荐人:会员" + referrerName);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after the screen closes are not delivered to this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
