/*
 * Pages through time cards for a TimeCardListView and sends a transfer request for a card. Both
 * requests follow one pattern: an API call, RxUtil's two transformers, and a ResourceSubscriber
 * registered through addDisposable. Failures are converted by ExceptionEngine and reported through
 * showListError. Neither request shows a loading indicator.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.TimeCard;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.TimeCardListView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class TimeCardListPresent extends MvpBasePresent<TimeCardListView> {

    /**
     * Loads one page of 20 time cards. The status value is passed to the request unchanged.
     */
    public void loadList(int page,String status) {
        // The arguments go in the order page size, page, status.
        addDisposable(RetrofitHelper.getApi().getTimeCardList(20, page,status)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<TimeCard>>() {
                    @Override
                    public void onNext(List<TimeCard> timeCards) {
                        showCards(timeCards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        // List failures go to showListError, not to a generic showError.
                        getView().showListError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void showCards(List<TimeCard> timeCards) {
                        // The anonymous subscriber captures page from the enclosing method, and
                        // only page 1 is flagged as the first page. For example, loadList(1, s)
                        // ends in showTimeCards(true, cards), while loadList(2, s) ends in
                        // showTimeCards(false, cards).
                        if (page == 1) {
                            getView().showTimeCards(true, timeCards);
                        } else {
                            getView().showTimeCards(false, timeCards);
                        }
                    }

                }));
    }
    /**
     * The returned string is ignored; only onCardTransferred tells the view the transfer succeeded.
     */
    public void transferCard(int id,String phone,String type) {
        // id, phone and type go to transformCard in that order. The loading state is not touched.
        addDisposable(RetrofitHelper.getApi().transformCard(id, phone, type)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        handleTransferResult(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transfer errors use the same list error hook as loadList.
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showListError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                    private void handleTransferResult(String str){
                        getView().onCardTransferred();
                    }
                }));
    }
}
