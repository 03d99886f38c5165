/*
 * Drives the course booking screen. It loads the bookable class list for a date and handles three
 * per-class actions: cancelling a reservation, leaving a queue and checking in. The list call goes
 * through responseTransformer and reports errors as converted messages. Each of the three actions
 * subscribes to the raw Response, shows loading first, hides it when the reply arrives and picks a
 * view callback from isSuccess. Every subscription is registered through addDisposable.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.OrderClassView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 描述：约课的实现类
 */
public class OrderClassPresent extends MvpBasePresent<OrderClassView> {

    /**
     * refresh controls two things: whether a loading indicator appears and the flag handed to
     * showOrders. A refresh skips showLoading, but hideLoading still runs in both onNext and
     * onError.
     */
    public void loadOrderClassList(String date, final boolean refresh) {
        if (!refresh) {
            getView().showLoading();
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        // A null or empty date leaves teachDate out, so the request has no date filter.
        if (!TextUtils.isEmpty(date)) {
            params.put("teachDate", date);
        }
        // Only page 1 is ever requested here and no page size is set. MyOrderClassPresent uses the
        // same getCourseReservations call but sends pageSize 20 and a varying page.
        params.put("currentPage", 1); //当前页
        addDisposable(RetrofitHelper.getApi().getCourseReservations(params)
                .compose(RxUtil.<Response<List<OrderClassInfo>>>ioToMainTransformer())
                .compose(RxUtil.<List<OrderClassInfo>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<OrderClassInfo>>() {

                    @Override
                    public void onNext(List<OrderClassInfo> orderInfos) {
                        // Loading is hidden before showOrders, so the indicator is already gone
                        // when the list is handed over.
                        getView().hideLoading();
                        getView().showOrders(orderInfos, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the three actions below, this error path also shows a converted
                        // error message after hiding loading.
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * id and courseType are sent as given. On success the view continues with
     * onCancelReservationSuccess, and a server refusal shows its info text. A transport error
     * only hides loading, with no message.
     */
    public void cancelReservation(int id, String courseType) {
        getView().showLoading();
        // There is no responseTransformer in this chain, so a server refusal arrives in onNext and
        // isSuccess decides the branch. id and courseType are passed through unchanged.
        addDisposable(RetrofitHelper.getApi().cancelReservation(id, courseType)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            getView().onCancelReservationSuccess();
                        } else {
                            getView().showError(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete only logs, because onNext has already hidden loading.
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }

    /**
     * 取消排队
     */
    public void cancelQueueing(int id, String courseType) {
        // This has the same shape as cancelReservation but calls cancelGroupClassQueue, with id
        // and courseType sent unchanged.
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().cancelGroupClassQueue(id, courseType)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            // On success onCancelQueueSuccess runs first. The fixed confirmation
                            // text then goes out through showError, the same channel that failures
                            // use.
                            getView().onCancelQueueSuccess();
                            getView().showError("取消排队成功");
                        } else {
                            getView().showError(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure only clears loading and shows no message.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }

    /**
     * 签到
     */
    public void checkIn(int id, String courseType) {
        // On success onCheckInSuccess runs before the confirmation text is shown. A transport error
        // only hides loading, with no message.
        getView().showLoading();
        // signIn takes the same id and courseType pair that the two cancel actions send.
        addDisposable(RetrofitHelper.getApi().signIn(id, courseType)
                .compose(RxUtil.<Response>ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        getView().hideLoading();
                        if (response.isSuccess()) {
                            getView().onCheckInSuccess();
                            getView().showError("签到成功");
                        } else {
                            getView().showError(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }
}
