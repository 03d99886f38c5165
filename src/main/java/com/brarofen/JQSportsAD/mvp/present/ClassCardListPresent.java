/*
 * Presenter for the class card list screen. It pages cards by status or by course and trainer,
 * loads a trainer's schedule for given dates, sends a card transfer with a phone and type, and
 * books a personal-training class. Each request is registered with addDisposable and delivers to
 * the ClassCardListView through the proxy from getView. Every call except the booking passes
 * through RxUtil.responseTransformer and receives its payload in onNext. The booking reads the raw
 * Response and checks isSuccess itself. None of these methods touch the loading indicator.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ClassCardListView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Description:
 * MVP->Present
 */

public class ClassCardListPresent extends MvpBasePresent<ClassCardListView> {


    /**
     * Fixed page size of 20. The first getCourseCardList argument is always an empty string.
     */
    public void loadCards(final int page, String status) {
        addDisposable(RetrofitHelper.getApi().getCourseCardList("", 20, page, status)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The unchecked cast relies on responseTransformer having unwrapped the
                        // payload to a list of ClassCard.
                        showCards((List<ClassCard>) o);
                    }

                    public void showCards(List<ClassCard> cards) {
                        // Page 1 calls showCards(true, cards); any later page, for example 2,
                        // calls showCards(false, cards).
                        if (page == 1){
                            getView().showCards(true, cards);
                        } else {
                            getView().showCards(false, cards);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged, converted with ExceptionEngine and shown as the
                        // view's error message; showCards is not called.
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void loadCardsPage(final int page, int courseId, int trainerId) {
        // Argument order here is courseId, trainerId, then the fixed page size 20 and the page,
        // which differs from this method's own parameter order.
        addDisposable(RetrofitHelper.getApi().getPtCourseCards(courseId, trainerId, 20, page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showCards((List<ClassCard>) o);
                    }

                    public void showCards(List<ClassCard> cards) {
                        // Same first-page rule as loadCards: page 1 sends true, and any other page
                        // sends false.
                        if (page == 1){
                            getView().showCards(true, cards);
                        } else {
                            getView().showCards(false, cards);
                        }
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

    public void loadClassTimes(int trainerId, String dates) {
        // dates is forwarded as a single string without being parsed.
        addDisposable(RetrofitHelper.getApi().getTrainerSchedule(trainerId, dates)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showTimeData((List<List<ClassTimeData>>) o);
                    }

                    // The payload is a list of lists. Only the outer list's size is logged, after
                    // the view has received the data.
                    public void showTimeData(List<List<ClassTimeData>> data) {
                        getView().showTimeData(data);
                        MyLog.logMessage("=====data=====>:"+data.size());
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

    /**
     * The returned string is ignored. Any successful emission triggers onCardTransferred, and
     * failures are shown without being logged.
     */
    public void transferCard(int cardId, String phone, String type) {
        // cardId, phone and type are forwarded unchanged, and no loading indicator is shown.
        addDisposable(RetrofitHelper.getApi().transformCard(cardId, phone, type)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast to String still runs even though the value is not used.
                        handleTransferResult((String) o);
                    }

                    public void handleTransferResult(String result) {
                        getView().onCardTransferred();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void reservePtClass(int cardId, int trainerId, int courseId, String date, String time) {
        // Without responseTransformer, the raw Response reaches onNext, so a refused booking
        // arrives there rather than in onError. The fourth argument is always the constant 0.
        addDisposable(RetrofitHelper.getApi().reservePtClass(cardId, trainerId, courseId, 0, date, time)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleReserveResult((Response) o);
                    }

                    public void handleReserveResult(Response response) {
                        // On success the view is told onClassReserved. Otherwise the server's info
                        // text is shown as an error.
                        if (response.isSuccess()){
                            getView().onClassReserved();
                        } else {
                            getView().showError(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        // onError only sees failures of the call itself, converted through
                        // ExceptionEngine; a refusal from the server is handled in
                        // handleReserveResult.
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
