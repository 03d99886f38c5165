/*
 * Sends edited user fields to the server and reports either success or the server's message to
 * EditUserInfoView. The caller's map is passed as it is. The raw Response is checked in onNext
 * because no responseTransformer is applied.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.support.v4.util.ArrayMap;

import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.EditUserInfoView;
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

public class EditUserInfoPresent extends MvpBasePresent<EditUserInfoView> {
    public void updateUserInfo(ArrayMap<String, Object> arrayMap){
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().updateUserInfo(arrayMap)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleUpdateResult((Response) o);
                    }

                    public void handleUpdateResult(Response response){
                        // On success the view gets onSaveSuccess while the indicator is still
                        // shown; onComplete then hides it. A refusal is reported with getMsg,
                        // whereas the other presenters here read getInfo.
                        if (response.isSuccess()){
                            getView().onSaveSuccess();
                        } else {
                            getView().showError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures hide the indicator here, because RxJava never calls onComplete
                        // after onError.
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
