/*
 * Loads the user's course reservations one page at a time, 20 per page, optionally filtered by
 * course status. A fresh parameter map is built on each call and passed to getCourseReservations.
 * The boolean handed to showOrders is true only for page 1. Failures are logged and shown as a
 * message converted through ExceptionEngine.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.MyOrderClassView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 描述：我的约课的实现类
 */
public class MyOrderClassPresent extends MvpBasePresent<MyOrderClassView> {

    public void loadOrderClasses(String status, final int pageNum) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // A null or empty status leaves courseStatus out of the map, so the request carries no
        // status filter at all.
        if (!TextUtils.isEmpty(status)) {
            params.put("courseStatus", status);
        }
        params.put("pageSize", 20);
        params.put("currentPage", pageNum);
        addDisposable(RetrofitHelper.getApi().getCourseReservations(params)
                .compose(RxUtil.<Response<List<OrderClassInfo>>>ioToMainTransformer())
                .compose(RxUtil.<List<OrderClassInfo>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<OrderClassInfo>>() {

                    @Override
                    public void onNext(List<OrderClassInfo> orderInfos) {
                        // pageNum is final so this inner subscriber can read it when the reply
                        // arrives. Page 1 gives true, and every other number, including 0 or a
                        // negative, gives false.
                        if (pageNum == 1) {
                            getView().showOrders(orderInfos, true);
                        } else {
                            getView().showOrders(orderInfos, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
