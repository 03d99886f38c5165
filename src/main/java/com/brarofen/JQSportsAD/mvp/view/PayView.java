package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.OrderTimeBean;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

/**
 * Payment view. out_trade_no and aliStatus are passed as plain strings; cancellation has its own
 * callback.
 */
public interface PayView extends MvpView {

    void showOrderTime(OrderTimeBean orderTimeBean);

    /** Receives the WeChat prepay parameters as JSON and starts the WeChat payment. */
    void showError(String msg);

    /** The screen hides its loading dialog; onPayCancel shows it. */
    void onPaySuccess();

    void showPayOrder(String out_trade_no);

    void showPayStatus(String aliStatus);
    void showPayMessage(String message);

    void onPayCancel();
}
