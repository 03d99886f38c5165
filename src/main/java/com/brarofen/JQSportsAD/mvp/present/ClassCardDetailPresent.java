/*
 * Loads a class card's detail and its paged usage records for the ClassCardDetailView. Both calls
 * go through RxUtil's transformers, so onNext receives the unwrapped payload. Each subscription is
 * registered with addDisposable, so detaching the view stops it. Only the detail load drives the
 * loading indicator.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.ClassCardDetailInfo;
import com.brarofen.JQSportsAD.bean.ResultBean;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ClassCardDetailView;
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

public class ClassCardDetailPresent extends MvpBasePresent<ClassCardDetailView> {
    public void loadCardDetail(int cardId) {
        // Shown before subscribing. hideLoading then follows in onNext, onError and onComplete, so
        // after a success it runs twice and the view must tolerate repeated calls.
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().getClassCardDetail(cardId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showCardDetail((ClassCardDetailInfo) o);
                    }

                    public void showCardDetail(ClassCardDetailInfo classCardDetailInfo) {
                        getView().hideLoading();
                        getView().showDetail(classCardDetailInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                }));
    }

    public void loadUsageRecords(int cardId, final int pageNum) {
        // Usage records are fetched 10 per page for the given pageNum. The showResults callback
        // carries no page number or first-page flag.
        addDisposable(RetrofitHelper.getApi().getUserDetailPage(cardId, 10, pageNum)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showResults((List<ResultBean>) o);
                    }

                    public void showResults(List<ResultBean> resultBeans) {
                        getView().showResults(resultBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are shown without logging and without touching the loading
                        // indicator.
                        getView().showError(ExceptionEngine.toApiException(e).getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
