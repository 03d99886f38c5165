/*
 * Requests a password-reset verification code for a phone number and tells ForgetView whether it
 * was sent. The raw Response is checked in onNext because this call has no responseTransformer.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ForgetView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Description:
 * MVP->Present
 */

public class ForgetPresent extends MvpBasePresent<ForgetView> {

    /**
     * phone is final so that the subscriber can hand the same number back to showCaptcha.
     */
    public void sendResetCode(final String phone){
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().sendResetPasswordCaptcha(phone)
        .compose(RxUtil.ioToMainTransformer())
        .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleSendResult((Response) o);
                    }

                    public void handleSendResult(Response response){
                        // The indicator is hidden before branching, so both outcomes see it down;
                        // onComplete hides it again.
                        getView().hideLoading();
                        if (response.isSuccess()){
                            getView().showCaptcha(phone);
                        } else {
                            // A refusal from the server goes to showCaptchaError with the response
                            // info, while failures of the call itself go to showError.
                            getView().showCaptchaError(response.getInfo());
                        }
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

}
