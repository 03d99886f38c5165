/*
 * Covers two requests for the order confirmation screen. loadPrices fetches price options for a
 * course and trainer, and submitOrder creates an order and passes its info to the view. Both show
 * the loading indicator before subscribing and hide it on result, error and completion, so
 * hideLoading can run twice after a success. Their subscriptions go through addDisposable and stop
 * when the view detaches.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.PriceListBean;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ConfirmOrderView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Description:
 * MVP->Present
 */

public class ConfirmOrderPresent extends MvpBasePresent<ConfirmOrderView> {

    public void loadPrices(int courseId, int trainerId){
        getView().showLoading();
        // responseTransformer unwraps the payload, so onNext casts straight to the price list.
        addDisposable(RetrofitHelper.getApi().getCoursePrices(courseId, trainerId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showPrices((List<PriceListBean>) o);
                    }

                    public void showPrices(List<PriceListBean> priceListBeans){
                        getView().hideLoading();
                        getView().showPrices(priceListBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        // A failed price list is shown and closed like an empty one.
                        getView().showPrices(null);
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                }));
    }

    public void submitOrder(int id, String orderType, int count){
        getView().showLoading();
        // id, orderType and count are forwarded, followed by two empty strings that this method
        // fixes.
        addDisposable(RetrofitHelper.getApi().createOrder(id, orderType, count, "", "")
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showOrderInfo((CreateOrderInfo) o);
                    }

                    public void showOrderInfo(CreateOrderInfo createOrderInfo){
                        getView().hideLoading();
                        // hideLoading comes before showOrder, so the indicator is already down
                        // when the view receives the order.
                        getView().showOrder(createOrderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        // Unlike loadPrices, a failed order is reported as an error message, and
                        // showOrder is not called.
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                }));
    }
}
