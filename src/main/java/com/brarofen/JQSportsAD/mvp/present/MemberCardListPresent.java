/*
 * Loads the user's member cards and passes the whole list to MemberCardListView together with the
 * caller's refresh flag. No loading indicator is shown, and failures reach the view only as a
 * message through showError.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.MemberCard;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.MemberCardListView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class MemberCardListPresent extends MvpBasePresent<MemberCardListView> {
    public void loadMemberCards(final boolean refresh, int pageIndex) {
        addDisposable(RetrofitHelper.getApi().getMemberCards()
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<MemberCard>>() {
                    @Override
                    public void onNext(List<MemberCard> memberCards) {

                        // refresh is captured by the subscriber and handed back unchanged; the
                        // presenter does no merging of lists itself.
                        getView().showCards(memberCards, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
