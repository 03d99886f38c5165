/*
 * Loads one time card's detail by its id and passes it to a TimeCardDetailView, with the loading
 * indicator shown while the request runs. The request follows the same chain as the other
 * presenters: an API call, RxUtil's two transformers, and a ResourceSubscriber registered through
 * addDisposable.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.TimeCardDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.TimeCardDetailView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class TimeCardDetailPresent extends MvpBasePresent<TimeCardDetailView> {

    /**
     * The card id goes to getTimeCardDetail unchanged. The indicator is hidden in showDetail, in
     * onComplete and in onError. The onError call is needed because RxJava never calls onComplete
     * after an error, so without it the indicator would stay up.
     */
    public void loadDetail(int cardId) {
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().getTimeCardDetail(cardId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<TimeCardDetailInfo>() {
                    @Override
                    public void onNext(TimeCardDetailInfo timeCardDetailInfo) {
                        showDetail(timeCardDetailInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    private void showDetail(TimeCardDetailInfo timeCardDetailInfo) {
                        getView().hideLoading();
                        getView().showTimeCardDetail(timeCardDetailInfo);
                    }
                }));
    }
}
