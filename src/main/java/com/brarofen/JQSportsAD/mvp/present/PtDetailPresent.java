/*
 * Loads one trainer's detail by id and passes it to the view, with the loading state shown for the
 * length of the request. It follows the same request, transform, subscribe and addDisposable path
 * as the other presenters in this package. The one extra rule is a null check on the payload
 * before it reaches showDetail.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.PtDetailView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class PtDetailPresent extends MvpBasePresent<PtDetailView> {

    public void loadDetail(int id) {
        // Loading is shown first. The success handler, onError and onComplete each call
        // hideLoading.
        getView().showLoading();
        addDisposable(
                RetrofitHelper.getApi().getTrainerDetail(id)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<PtDetailInfo>() {
                            @Override
                            public void onNext(PtDetailInfo detailInfo) {
                                // onNext delegates to handleDetail, so the null check lives in one
                                // place.
                                handleDetail(detailInfo);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                // Network and conversion failures end up as the ApiException's
                                // getMsg text in showError.
                                ApiException e = ExceptionEngine.toApiException(t);
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleDetail(PtDetailInfo detailInfo) {
                                getView().hideLoading();
                                // A null payload still hides loading, but it leads to a ToastUtil
                                // toast instead of showDetail. The view therefore never receives
                                // null through showDetail.
                                if (detailInfo != null) {
                                    getView().showDetail(detailInfo);
                                } else {
                                    ToastUtil.showToast("1111111");
                                }
                            }
                        }));
    }
}
