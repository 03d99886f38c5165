/*
 * Fetches QR content as a plain String and hands it to the view. The request goes through RxUtil's
 * two transformers, and the resulting subscriber is passed to addDisposable from MvpBasePresent.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.QRView;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class QRPresent extends MvpBasePresent<QRView> {
    /**
     * No loading indicator is shown. A failure reaches the view as showError; completion is
     * ignored.
     */
    public void loadQrCode() {
        addDisposable(
                RetrofitHelper.getApi().getQrCode()
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<String>() {
                            @Override
                            public void onNext(String content) {
                                // onNext delegates to showQrCode, which both logs the content and
                                // forwards it.
                                showQrCode(content);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Unlike most presenters here, the raw Throwable is not logged
                                // first. Only the converted getMsg text reaches the view.
                                getView().showError(ExceptionEngine.toApiException(t).getMsg());
                            }

                            @Override
                            public void onComplete() {

                            }

                            private void showQrCode(String content) {
                                // The full QR content is written to MyLog before the view receives
                                // it.
                                MyLog.logMessage(content);
                                getView().showQRContent(content);
                            }
                        })
        );
    }
}
