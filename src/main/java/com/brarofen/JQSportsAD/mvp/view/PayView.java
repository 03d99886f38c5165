package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.OrderTimeBean;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

/**
 * Payment view. The Alipay order string and the result message are passed as plain strings.
 */
public interface PayView extends MvpView {

    void showOrderTime(OrderTimeBean orderTimeBean);

    /** Receives the WeChat prepay parameters as JSON and starts the WeChat payment. */
    void startWxPay(String wxPayJson);

    void hideLoading();

    void showPayOrder(String payInfo);

    void showPayStatus(String message);
    void showPayMessage(String message);

    void showLoading();
}
