/*
 * Sends a password change for the view and reports the result back to it. changePassword shows
 * loading, encrypts both strings and subscribes to updateUserPassword. The response's success flag
 * picks between onModifySuccess and showError with the server's info text. Transport failures are
 * turned into a message through ExceptionEngine.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ModifyPwView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.RSAUtils;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 描述：修改密码的P实现类
 */
public class ModifyPwPresent extends MvpBasePresent<ModifyPwView> {

    /**
     * Both passwords go through RSAUtils.encrypt first, so neither raw string is handed to
     * updateUserPassword.
     */
    public void changePassword(String oldPwd, String newPwd) {
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().updateUserPassword(RSAUtils.encrypt(oldPwd), RSAUtils.encrypt(newPwd))
                .compose(RxUtil.<Response>ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {

                    @Override
                    public void onNext(Response response) {
                        // No responseTransformer sits in this chain, so a refused change still
                        // arrives here as a Response, and isSuccess decides the branch instead of
                        // onError.
                        if (response.isSuccess()){
                            getView().onModifySuccess();
                        }else {
                            getView().showError(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden here or in onComplete and never in onNext. A Reactive
                        // Streams subscriber ends with exactly one of these two terminal calls, so
                        // the indicator is cleared once on either path.
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                }));
    }
}
