/*
 * Handles sign-in: sending a login captcha to a phone, then logging in either with phone and code
 * or with phone and password, the password route encrypting both fields through RSAUtils.encrypt.
 * Both login paths unwrap the response to a session id string, store it in SpUtils under
 * "user_sessionId", set "user_is_login" to true, and then call onLoginSuccess; MainPresent's
 * autoLogin writes the same two keys. The captcha request keeps the raw Response instead. Each
 * method shows loading first and relies on onError or onComplete to hide it.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.LoginView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.RSAUtils;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public class LoginPresent extends MvpBasePresent<LoginView> {
    //发送验证码
    public void sendVerificationCode(String phone) {
        // The loading indicator is cleared in onError or onComplete. onNext only shows a message:
        // the success text, or the server's info when the send is refused.
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().sendLoginCaptcha(phone)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        getView().showError(response.isSuccess() ? "发送验证码成功" : response.getInfo());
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


    //登录
    public void loginWithCredentials(String mobile, String code) {
        getView().showLoading();
        // The mobile number and code are sent as entered; the password route below encrypts its
        // fields first.
        addDisposable(RetrofitHelper.getApi().loginByPhone(mobile, code)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String sessionId) {
                        // The session id and login flag are saved before onLoginSuccess, so code
                        // run from that callback already sees them. Loading is hidden only
                        // afterwards, in onComplete.
                        SpUtils.getInstance().putString("user_sessionId", sessionId);
                        SpUtils.getInstance().putBoolean("user_is_login", true);
                        getView().onLoginSuccess();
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
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }

    public void loginWithEncryptedCredentials(String mobile, String password) {
        getView().showLoading();
        // Both mobile and password pass through RSAUtils.encrypt before the request is built;
        // success then gets the same session handling as loginWithCredentials.
        addDisposable(RetrofitHelper.getApi().login(RSAUtils.encrypt(mobile), RSAUtils.encrypt(password))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String sessionId) {
                        SpUtils.getInstance().putString("user_sessionId", sessionId);
                        SpUtils.getInstance().putBoolean("user_is_login", true);
                        getView().onLoginSuccess();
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
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }
}
