/*
 * Fetches the user profile from getUserInfo and the customer service phone from
 * getCustomerServicePhone, each as a separate request. Both unwrap the Response through
 * responseTransformer. Profile failures become a message on showError, while phone failures are
 * ignored. The two calls share no state and can be made in either order.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ProfileView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 描述：个人信息的P实现类
 */
public class ProfilePresent extends MvpBasePresent<ProfileView> {

    public void loadUserInfo() {
        // No loading indicator is shown, so the view only hears back when a profile or an error
        // arrives.
        addDisposable(RetrofitHelper.getApi().getUserInfo()
                .compose(RxUtil.<Response<UserInfo>>ioToMainTransformer())
                .compose(RxUtil.<UserInfo>responseTransformer())
                .subscribeWith(new ResourceSubscriber<UserInfo>() {

                    @Override
                    public void onNext(UserInfo userInfo) {
                        MyLog.logMessage("=========" + userInfo.getCardNumber());
                        getView().showUserInfo(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the converted message reaches the view, and the raw throwable goes
                        // to the log.
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * This issues getCustomerServicePhone and hands it to showServicePhone. onError is empty, so a
     * failure leaves the view unchanged.
     */
    public void loadServicePhone() {
        // The String type on both transformers means the subscriber receives the phone value as
        // plain text, which showServicePhone takes directly.
        addDisposable(RetrofitHelper.getApi().getCustomerServicePhone()
                .compose(RxUtil.<Response<String>>ioToMainTransformer())
                .compose(RxUtil.<String>responseTransformer())
                .subscribeWith(new ResourceSubscriber<String>() {

                    @Override
                    public void onNext(String value) {
                        getView().showServicePhone(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

}
