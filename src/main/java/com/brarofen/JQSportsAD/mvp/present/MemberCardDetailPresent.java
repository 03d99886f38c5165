/*
 * Fetches one member card's detail for MemberCardDetailView, showing the loading indicator around
 * the single request and unwrapping the response through responseTransformer. On success the bean
 * goes to showDetail. On failure the error is converted by ExceptionEngine and its message shown.
 * hideLoading is called from each callback, so it runs twice on a normal success.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.MemberCardDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.MemberCardDetailView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Loads the detail of one member card, identified by both id and cardType.
 */
public class MemberCardDetailPresent extends MvpBasePresent<MemberCardDetailView> {
    public void loadMemberCardDetail(int id, String cardType) {
        getView().showLoading();
        // id and cardType are both forwarded unchanged, so the same id with a different cardType
        // makes a different request.
        addDisposable(RetrofitHelper.getApi().getMemberCardDetail(id, cardType)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<MemberCardDetailInfo>() {
                    @Override
                    public void onNext(MemberCardDetailInfo memberCardDetailInfo) {
                        getView().hideLoading();
                        getView().showDetail(memberCardDetailInfo);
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
