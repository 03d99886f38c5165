/*
 * Submits a password reset made of phone, new password and verification code, and tells
 * ForgetRestView whether it succeeded. The raw Response is inspected in onNext. The loading
 * indicator is hidden in onError or onComplete.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ForgetRestView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.RSAUtils;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Description:
 * MVP->Present
 */

public class ForgetRestPresent extends MvpBasePresent<ForgetRestView> {

    public void resetPassword(String phone, String password, String verifyCode){
        getView().showLoading();
        // Only the new password goes through RSAUtils.encrypt; phone and verifyCode are sent as
        // entered. No equality check is made here.
        addDisposable(RetrofitHelper.getApi().updatePassword(phone, RSAUtils.encrypt(password), verifyCode)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the API returns the project's Response wrapper, which
                        // the isSuccess and getInfo calls below depend on.
                        handleResetResult((Response) o);
                    }

                    public void handleResetResult(Response response){
                        // Success calls onResetSuccess; otherwise the response info is shown as an
                        // error. Neither branch hides the indicator, which stays up until
                        // onComplete.
                        if (response.isSuccess()){
                            getView().onResetSuccess();
                        }else {
                            getView().showError(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete never both run, so the indicator must also be
                        // hidden on this path.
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
