/*
 * Backs the points screen with two independent requests: the summary from getIntegralInfo and a
 * paged list of point records. Only the summary request shows and hides the loading indicator; the
 * paged list loads without one. Both unwrap the response through responseTransformer and report
 * failures through showError after converting them with ExceptionEngine.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.IntegrationInfo;
import com.brarofen.JQSportsAD.bean.IntegrationInfoItem;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.IntegrationView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class IntegrationPresent extends MvpBasePresent<IntegrationView> {

    public void loadIntegration() {
        getView().showLoading();
        // hideLoading runs in all three callbacks, so on success it is called twice, first in
        // onNext and then in onComplete.
        addDisposable(RetrofitHelper.getApi().getIntegralInfo()
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<IntegrationInfo>() {
                    @Override
                    public void onNext(IntegrationInfo info) {
                        getView().hideLoading();
                        getView().showIntegration(info);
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

    public void loadIntegrationItems(int page) {
        // The page size is fixed at 30 and page is forwarded unchanged. Each page is handed whole
        // to showIntegrationItems, and since no refresh flag is passed, appending or replacing is
        // up to the view.
        addDisposable(RetrofitHelper.getApi().getIntegralDetailList(30, page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<IntegrationInfoItem>>() {
                    @Override
                    public void onNext(List<IntegrationInfoItem> infos) {
                        getView().showIntegrationItems(infos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
