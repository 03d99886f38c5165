/*
 * Lists the user's orders and cancels single orders. loadOrders pages through getOrderList by
 * status, 20 per page, and hands each page to showOrders. cancelOrder sends an order number and,
 * on success, passes the same OrderInfo and list position back to showOrderStatus. Failures in
 * both are logged and shown as converted messages.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.OrderInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.OrderView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 描述：PT预约的P实现类
 */
public class OrderPresent extends MvpBasePresent<OrderView> {

    /**
     * status is sent with a fixed page size of 20. refresh is passed to showOrders
     * unchanged.
     */
    public void loadOrders(String status, final boolean refresh, int pageNum) {
        // pageNum is sent as given. refresh is passed separately from pageNum, so a call such as
        // page 1 with refresh false is possible. Nothing here checks that the two agree.
        addDisposable(RetrofitHelper.getApi().getOrderList(status, 20, pageNum)
                .compose(RxUtil.<Response<List<OrderInfo>>>ioToMainTransformer())
                .compose(RxUtil.<List<OrderInfo>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<OrderInfo>>() {

                    @Override
                    public void onNext(List<OrderInfo> orderInfos) {
                        getView().showOrders(orderInfos, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        // The view keeps its current list and is told, so its spinner stops.
                        getView().showError(ExceptionEngine.toApiException(e).getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void cancelOrder(final OrderInfo info, final int position) {
        getView().showLoading();
        // Only the order number from info is sent. info and position are captured as finals so
        // that onNext can return them to the view unchanged.
        addDisposable(RetrofitHelper.getApi().cancelOrder(info.getOrderNo())
                .compose(RxUtil.<Response>ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        // hideLoading runs in onNext, onError and onComplete. After a successful
                        // response it therefore runs twice, once in onNext and again in
                        // onComplete.
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            getView().showOrderStatus(info, position);
                        } else {
                            // This branch reads getMsg from the response. The refusal branches in
                            // ModifyPwPresent, OrderClassPresent and PayPresent read getInfo
                            // instead.
                            getView().showError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed stream never reaches onComplete, so this is the only place
                        // loading is cleared when the request fails.
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                }));
    }
}
