/*
 * Loads one personal-training class detail by id and hands it to the view, showing the view's
 * loading state while the request runs. The request from RetrofitHelper.getApi is composed through
 * RxUtil's two transformers and subscribed with a ResourceSubscriber. subscribeWith returns that
 * same subscriber, which is a Disposable, and it is passed to addDisposable from MvpBasePresent.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.PtClassDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.PtClassDetailView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class PtClassDetailPresent extends MvpBasePresent<PtClassDetailView> {

    /**
     * showLoading runs before the request is built. Both the success path and the error path below
     * call hideLoading to pair with it.
     */
    public void loadClassDetail(int id) {
        getView().showLoading();
        addDisposable(
                RetrofitHelper.getApi().getPtClassDetail(id)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<PtClassDetailInfo>() {
                            @Override
                            public void onNext(PtClassDetailInfo classDetailInfo) {
                                handleDetail(classDetailInfo);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                // Any Throwable is converted by ExceptionEngine, and only its
                                // getMsg text reaches the view.
                                ApiException e = ExceptionEngine.toApiException(t);
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleDetail(PtClassDetailInfo classDetailInfo) {
                                // On success, loading is hidden here. If the stream then
                                // completes, onComplete hides it a second time.
                                getView().hideLoading();
                                getView().showDetail(classDetailInfo);
                            }
                        }));
    }
}
