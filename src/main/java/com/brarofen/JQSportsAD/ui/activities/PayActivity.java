/*
 * Pays one order by Alipay, WeChat Pay or wallet balance, with a countdown before the order times
 * out. onCreate sets up the WeChat API and EventBus, reads the order number, type and amount, and
 * asks the presenter for the order timer; showOrderTime fills in the amounts and either starts the
 * countdown or disables payment. Confirming calls payOrder with the selected channel. The
 * presenter answers with showPayOrder (an Alipay string run on a worker thread and reported back
 * through payHandler), startWxPay (JSON turned into a WeChat PayReq) or showPayStatus.
 * showPayStatus, a 9000 Alipay status and a WxPayEvent with errCode 0 each post an OrderEvent,
 * open MyOrderActivity and finish.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderTimeBean;
import com.brarofen.JQSportsAD.bean.PayResult;
import com.brarofen.JQSportsAD.bean.WxPayBean;
import com.brarofen.JQSportsAD.event.OrderEvent;
import com.brarofen.JQSportsAD.event.WxPayEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.PayPresent;
import com.brarofen.JQSportsAD.mvp.view.PayView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.TimerTextView;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends MvpActivity<PayView, PayPresent> implements PayView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.ali_pay_layout) LinearLayout aliPayLayout;
    @BindView(R.id.wallet_pay_layout) LinearLayout walletPayLayout;
    @BindView(R.id.wx_pay_layout) LinearLayout wxPayLayout;
    @BindView(R.id.aliPayImage) ImageView aliPayImage;
    @BindView(R.id.wxPayImage) ImageView wxPayImage;
    @BindView(R.id.walletPayImage) ImageView walletPayImage;
    @BindView(R.id.payTime) TimerTextView payTime;
    @BindView(R.id.timer_layout) LinearLayout timer_layout;
    @BindView(R.id.sure_pay) TextView surePay;
    @BindView(R.id.walletTv) TextView walletTv;
    @BindView(R.id.moneyTv) TextView moneyTv;
    @BindView(R.id.alipayTv) TextView alipayTv;
    @BindView(R.id.wxTv) TextView wxTv;

    /**
     * orderNo identifies the order to the presenter; payType is only compared with RECHARGE to
     * hide the wallet option.
     */
    private String orderNo, payType = "";
    /**
     * The intent's amount, 0 when absent, is what bindOrderInfo shows, not the bean's amount.
     */
    private double paymentAmount;
    /**
     * Stays null until showOrderTime runs; until then, channel taps change the selection but not
     * the button text.
     */
    private OrderTimeBean orderTime;
    private IWXAPI wxApi;

    @Override
    public PayPresent createPresenter() {
        return newPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_layout);
        // Created and registered once here, and unregistered in onDestroy.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Must precede initViews, which uses bound views.
        unbinder = ButterKnife.bind(this);
        // Registered once here and unregistered in onDestroy; the WxPayEvent and Message
        // subscribers below depend on it.
        EventBus.getDefault().register(this);
        orderNo = getIntent().getStringExtra("orderNo");
        payType = getIntent().getStringExtra("type");
        paymentAmount = getIntent().getDoubleExtra("paymentAmount", 0);
        initViews();
        // The answer arrives in showOrderTime, which enables or disables payment.
        getPresenter().loadPayTimer(orderNo);
    }
    @OnClick({R.id.ali_pay_layout, R.id.wallet_pay_layout, R.id.wx_pay_layout, R.id.sure_pay})
    public void onViewClicked(View view) {
        // Each channel case keeps exactly one image selected; these selected flags are the only
        // record of the chosen channel, and sure_pay reads them.
        switch (view.getId()) {
            case R.id.ali_pay_layout:
                aliPayImage.setSelected(true);
                wxPayImage.setSelected(false);
                walletPayImage.setSelected(false);
                if(orderTime != null)
                    surePay.setText("确认支付 ¥"+orderTime.getPaymentAmount());
                break;
            case R.id.wx_pay_layout:
                aliPayImage.setSelected(false);
                wxPayImage.setSelected(true);
                walletPayImage.setSelected(false);
                if(orderTime != null)
                    surePay.setText("确认支付 ¥"+orderTime.getPaymentAmount());
                break;
            case R.id.wallet_pay_layout:
                aliPayImage.setSelected(false);
                wxPayImage.setSelected(false);
                walletPayImage.setSelected(true);
                // The wallet shows the bean's svc amount, while Alipay and WeChat show its payment
                // amount.
                if(orderTime != null)
                    surePay.setText("确认支付 ¥"+orderTime.getSvcPaymentAmount());
                break;
            case R.id.sure_pay:
                // Checked in this order and the first selected channel wins; if none is selected,
                // the tap does nothing.
                if (aliPayImage.isSelected()) {
                    getPresenter().payOrder(orderNo,"ALIPAY_PAY");
                } else if (wxPayImage.isSelected()) {
                    // A supported API level below PAY_SUPPORTED_SDK_INT stops here with a toast,
                    // before the presenter is asked to create a WeChat order.
                    boolean isPaySupported = wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (!isPaySupported) {
                        ToastUtil.showToast("微信未安装，不支持微信支付");
                        return;
                    }
                    getPresenter().payOrder(orderNo,"WECHAT_PAY");
                } else if (walletPayImage.isSelected()) {
                    getPresenter().payOrder(orderNo,"SVC_PAY");
                }
                break;
        }
    }
    private void bindOrderInfo(OrderTimeBean bean) {
        // The wallet's visibility is set before the null check, so it is applied even when no bean
        // is passed.
        if(payType != null && "RECHARGE".equals(payType)){
            walletPayLayout.setVisibility(View.GONE);
        }else{
            walletPayLayout.setVisibility(View.VISIBLE);
        }
        if(bean == null)
            return;
        orderTime = bean;
        walletTv.setText("余额支付 ( ¥"+bean.getSurplusAmount()+")");
        // Both texts use the intent's paymentAmount formatted by AppUtil, not the bean's amounts.
        moneyTv.setText("¥" + AppUtil.formatTwoDecimals(paymentAmount));
        surePay.setText("确认支付 ¥" + AppUtil.formatTwoDecimals(paymentAmount));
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
        // Alipay is preselected, so confirming works before any channel is tapped.
        aliPayImage.setSelected(true);
    }
    public PayPresent newPresenter() {      return new PayPresent();    }
    @Override
    public void showLoading() {
        showLoadingDialog();
    }
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
    @Override
    public void startWxPay(String msg) {
        try {
            Gson gson = new Gson();
            // Any exception here, such as malformed JSON or a null bean from empty input, ends in
            // the parse-failure toast and no request is sent.
            WxPayBean bean = gson.fromJson(msg,WxPayBean.class);
            // A FAIL result code shows the server's error description instead of starting WeChat.
            if("FAIL".equals(bean.getResultCode())){
                ToastUtil.showToast(bean.getErrCodeDes());
            }else{
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getMchId();
                request.prepayId= bean.getPrepayId();
                request.nonceStr= bean.getNonceStr();
                request.timeStamp= bean.getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign= bean.getSign();
                wxApi.sendReq(request);
            }
        }catch (Exception e) {
            ToastUtil.showToast("解析失败");
        }
    }
    @Override
    public void showPayOrder(final String payInfo) {
        // payV2 blocks while the Alipay flow runs, so it runs on a new thread, and its result map
        // comes back to the main thread through payHandler as what 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("========msp=======>:", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @Override
    public void showPayStatus(String msg) {
        ToastUtil.showToast(msg);
        EventBus.getDefault().post(new OrderEvent("all",""));
        IntentUtil.startActivity(this, MyOrderActivity.class);
        finish();
    }
    @Override
    public void showPayMessage(String msg) {
        ToastUtil.showToast(msg);
    }
    @Override
    public void showOrderTime(OrderTimeBean bean) {
        // A null bean shows a toast and closes the screen.
        if (bean != null) {
            orderTime = bean;
            // Amounts first, so the timed-out text below is not overwritten.
            bindOrderInfo(bean);
            // A positive timer starts the countdown with that value; zero or less shows the
            // timed-out state at once.
            if (bean.getTimer() > 0) {
                surePay.setEnabled(true);
                surePay.setBackgroundResource(R.drawable.round_rectangle_gradlient_bg);
                timer_layout.setVisibility(View.VISIBLE);
                payTime.start(payTime, bean.getTimer());
            } else {
                surePay.setEnabled(false);
                timer_layout.setVisibility(View.GONE);
                surePay.setText("支付超时");
                surePay.setBackgroundResource(R.drawable.round_rectangle_gradlient_bg_gray);
            }
        } else {
            ToastUtil.showToast("订单状态有误，请重试");
            finish();
        }
    }

    @Subscribe
    public void receiveMessage(WxPayEvent event) {
        // Any non-zero errCode leaves the user on this screen to try again.
        if(event.getErrCode() == 0){
            EventBus.getDefault().post(new OrderEvent("all",""));
            IntentUtil.startActivity(this, MyOrderActivity.class);
            finish();
        }
    }

    @Subscribe
    public void onEvent(Message message) {
        // Only Message events arrive here. what 22 (posted by TimerTextView when the countdown
        // ends) switches the pay button to the timed-out look and disables it.
        if (message.what == 22) {
            timer_layout.setVisibility(View.GONE);
            surePay.setEnabled(false);
            surePay.setText("支付超时");
            surePay.setBackgroundResource(R.drawable.round_rectangle_gradlient_bg_gray);
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String,String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the status string 9000 counts as success; any other status shows a failure
                // toast and keeps the screen open.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showToast("支付成功");
                    EventBus.getDefault().post(new OrderEvent("all",""));
                    IntentUtil.startActivity(PayActivity.this, MyOrderActivity.class);
                    final Message msg1 = new Message();
                    // A Message with what 17 is also posted for other subscribers; this activity's
                    // own onEvent reacts only to 22.
                    msg1.what = 17;
                    EventBus.getDefault().post(msg1);
                    finish();
                } else {
                    ToastUtil.showToast("支付失败");
                }
            }
        }
    };
    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
        if (payHandler != null) {
            // Drops an Alipay result still queued, so handleMessage cannot run after the activity
            // is destroyed.
            payHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }
}
