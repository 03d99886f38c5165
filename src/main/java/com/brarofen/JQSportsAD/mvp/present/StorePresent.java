/*
 * Loads one store's detail by id and hands it to the view, with loading shown for the length of
 * the request. The request is composed through RxUtil's two transformers, so the subscriber
 * receives a StoreDetail directly. The subscriber is passed to addDisposable from MvpBasePresent.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.StoreDetail;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.StoreView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class StorePresent extends MvpBasePresent<StoreView> {
    public void loadStore(int id) {
        // Loading is shown before the request. The success handler, onError and onComplete each
        // call hideLoading.
        getView().showLoading();
        addDisposable(
                RetrofitHelper.getApi().getStoreInfo(id)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<StoreDetail>() {
                            @Override
                            public void onNext(StoreDetail storeDetail) {
                                handleStoreDetail(storeDetail);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                ApiException e = ExceptionEngine.toApiException(t);
                                // Any failure is converted by ExceptionEngine, and only its getMsg
                                // text reaches showError.
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleStoreDetail(StoreDetail info) {
                                // The detail goes to showStoreDetail exactly as received.
                                getView().hideLoading();
                                getView().showStoreDetail(info);
                            }
                        }));
    }
}
