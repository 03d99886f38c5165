/*
 * Fetches one page of stored-value cards and hands it to the view together with the caller's
 * refresh flag. No loading indicator is shown or hidden on any path. Failures go to showListError
 * rather than showError.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.StoredValueCard;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.StoredValueCardListView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class StoredValueCardListPresent extends MvpBasePresent<StoredValueCardListView> {
    /**
     * refresh is never sent to the server. The subscriber captures it and passes it to
     * showCardList with that page's cards. The page size is fixed at 20, so loadCards(false, 2)
     * requests with 20 and 2.
     */
    public void loadCards(boolean refresh, int page) {
        addDisposable(
                RetrofitHelper.getApi().getStoredValueCards(20, page)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<List<StoredValueCard>>() {
                            @Override
                            public void onNext(List<StoredValueCard> storedValueCards) {
                                handleCardList(storedValueCards);
                            }

                            @Override
                            public void onError(Throwable t) {
                                MyLog.logMessage("=====" + t);
                                ApiException e = ExceptionEngine.toApiException(t);
                                // The converted getMsg text goes to showListError, and
                                // showCardList is not called on this path.
                                getView().showListError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {

                            }

                            private void handleCardList(List<StoredValueCard> storedValueCards) {
                                // The page's cards and the original refresh value reach the view
                                // together in one call.
                                getView().showCardList(storedValueCards, refresh);
                            }
                        }));
    }
}
