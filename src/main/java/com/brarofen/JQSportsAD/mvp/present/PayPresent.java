/*
 * Pays for an order and fetches that order's payment countdown. payOrder sends the order code and
 * pay type. On a successful response it routes the result by pay type: ALIPAY_PAY data goes to
 * showPayOrder as a String, WECHAT_PAY data is serialized to JSON with Gson for startWxPay, and
 * SVC_PAY posts an EventBus message and reports success. loadPayTimer fetches an OrderTimeBean and
 * passes it to showOrderTime.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.os.Message;

import com.google.gson.Gson;
import com.brarofen.JQSportsAD.bean.OrderTimeBean;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.PayView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：订单支付的实现类
 */
public class PayPresent extends MvpBasePresent<PayView> {

    /**
     * payType is final because the subscriber compares it after the reply arrives. The comparison
     * is case-sensitive and must match exactly ALIPAY_PAY, WECHAT_PAY or SVC_PAY. Any other value
     * on a successful response reaches no branch, and the view gets only hideLoading.
     */
    public void payOrder(String orderCode, final String payType) {
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().payOrder(orderCode, payType)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            // Because the constant comes first in equals, a null payType falls
                            // through every branch without an exception.
                            if ("ALIPAY_PAY".equals(payType)) {
                                // The cast expects the ALIPAY_PAY result to be a String. A result
                                // of any other type throws ClassCastException inside onNext.
                                String data = (String) response.getResult();
                                getView().showPayOrder(data);
                            } else if ("WECHAT_PAY".equals(payType)) {
                                Gson gson = new Gson();
                                // Gson turns whatever object getResult holds back into a JSON
                                // string, the form startWxPay takes.
                                String data = gson.toJson(response.getResult());
                                getView().startWxPay(data);
                            } else if ("SVC_PAY".equals(payType)) {
                                // A new Message with what set to 17 is posted on the default
                                // EventBus, so subscribers for Message there are notified before
                                // showPayStatus runs.
                                Message information = new Message();
                                information.what = 17;
                                EventBus.getDefault().post(information);
                                getView().showPayStatus("购买成功");
                            }
                        } else {
                            getView().showPayMessage(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stream ends in either onError or onComplete, so loading is hidden
                        // here and in onComplete. On the normal path onNext has already hidden it,
                        // so it is hidden twice.
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showPayMessage(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }


    public void loadPayTimer(String orderCode) {
        // No loading is shown and onError only logs, so a failed timer fetch leaves the view
        // without any showOrderTime call.
        addDisposable(RetrofitHelper.getApi().getOrderTimer(orderCode)
                .compose(RxUtil.<Response<OrderTimeBean>>ioToMainTransformer())
                .compose(RxUtil.<OrderTimeBean>responseTransformer())
                .subscribeWith(new ResourceSubscriber<OrderTimeBean>() {

                    @Override
                    public void onNext(OrderTimeBean orderTimeBean) {
                        MyLog.logMessage("=======" + orderTimeBean.getTimer());
                        MyLog.logMessage("===ccccc====" + getView());

                        getView().showOrderTime(orderTimeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("onError");
                    }

                    @Override
                    public void onComplete() {
                        MyLog.logMessage("onComplete");
                    }
                }));
    }
}
