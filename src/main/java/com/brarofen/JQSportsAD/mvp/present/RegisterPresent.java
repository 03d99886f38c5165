/*
 * Runs the two server steps of sign-up: requesting a verification code for a phone number, and
 * registering with phone, password and code. A successful registration stores the returned session
 * id and a logged-in flag through SpUtils under "user_sessionId" and "user_is_login". These are
 * the same keys SettingPresent writes on logout. Nothing in this class makes register depend on
 * sendVerificationCode having run.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.RegisterView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.RSAUtils;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public class RegisterPresent extends MvpBasePresent<RegisterView> {

    /**
     * responseTransformer is not composed, so the subscriber receives a raw Response and
     * handleSendCodeResult judges it with isSuccess.
     */
    public void sendVerificationCode(String phone) {
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().sendRegisterCaptcha(phone)
            .compose(RxUtil.ioToMainTransformer())
            .subscribeWith(new ResourceSubscriber<Response>() {
                @Override
                public void onNext(Response resp) {
                    handleSendCodeResult(resp);
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideLoading();
                    MyLog.logMessage("=====" + e);
                    ApiException exception = ExceptionEngine.toApiException(e);
                    // Transport failures use the ApiException getMsg text and go through
                    // showError.
                    getView().showError(exception.getMsg());
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }

                // This handler does not hide loading. For this request that is left to onComplete,
                // or to onError on failure.
                private void handleSendCodeResult(Response resp) {
                    if(resp.isSuccess()) {
                        getView().onCaptchaSent();
                    } else {
                        // A refused code request is reported through showCaptchaError with
                        // getInfo, not through showError.
                        getView().showCaptchaError(resp.getInfo());
                    }
                }
            }));
    }

    /**
     * register does compose responseTransformer, so onNext receives the session id as a String
     * rather than a Response.
     */
    public void register(String phone, String password, String verificationCode) {
        getView().showLoading();
        // Only the encrypted password is passed to register.
        String encPassword = RSAUtils.encrypt(password);
        addDisposable(RetrofitHelper.getApi().register(phone, encPassword, verificationCode)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String sessionId) {
                        handleLoginSession(sessionId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        // Any failure hides loading and shows the converted getMsg text. No
                        // session values are written on this path.
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        MyLog.logMessage("=====onComplete====");
                    }

                    // The session id is written before the login flag, and both are written before
                    // onRegisterSuccess. The view is therefore notified only after the values are
                    // stored. Loading is hidden later by onComplete, not here.
                    private void handleLoginSession(String sessionId) {
                        SpUtils.getInstance().putString("user_sessionId", sessionId);
                        SpUtils.getInstance().putBoolean("user_is_login", true);
                        getView().onRegisterSuccess();
                    }
                }));
    }
}
