/*
 * Backs a trainer booking screen with three independent requests: the trainer's timetable for a
 * date, the stores the trainer works at, and submitting a reservation. The presenter keeps no
 * fields, so the chosen card, slot and store reach createOrder only as its arguments. The two
 * loaders compose responseTransformer and receive typed lists. createOrder receives a raw
 * Response, checks isSuccess itself, and reports a refusal with getInfo. Failures in all three are
 * converted by ExceptionEngine and shown with showError.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.bean.PtStoreList;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.SponsorOrderView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SponsorOrderPresent extends MvpBasePresent<SponsorOrderView> {
    /**
     * The date string is passed to getTrainerSchedule unchanged.
     */
    public void loadTimeTable(int trainerId, String date) {
        // Loading is shown here, and the handler, onError and onComplete each hide it.
        getView().showLoading();
        addDisposable(
                RetrofitHelper.getApi().getTrainerSchedule(trainerId, date)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<List<List<ClassTimeData>>>() {
                            @Override
                            public void onNext(List<List<ClassTimeData>> timeDatas) {
                                handleTimeTable(timeDatas);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                ApiException e = ExceptionEngine.toApiException(t);
                                // A failed timetable load shows the converted getMsg text.
                                // showTimeSlots is not called on this path.
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleTimeTable(List<List<ClassTimeData>> timeDatas) {
                                getView().hideLoading();
                                getView().showTimeSlots(timeDatas);
                                // Only the outer list size is logged, after the view is updated.
                                // For example, 3 inner lists of 5 slots each log 3.
                                MyLog.logMessage("=====data=====>:" + timeDatas.size());
                            }
                        }));
    }

    /**
     * 创建订单
     */
    public void createOrder(int cardId, int trainerId, int courseId, String teachDate, String teachStartTime, int storeId) {
        // reservePtClass takes storeId before teachDate and teachStartTime, which is a different
        // order from this method's parameters. Keep the mapping when changing either signature.
        // Loading is never shown here, yet every path calls hideLoading.
        addDisposable(
                RetrofitHelper.getApi().reservePtClass(cardId, trainerId, courseId, storeId, teachDate, teachStartTime)
                        .compose(RxUtil.ioToMainTransformer())
                        .subscribeWith(new ResourceSubscriber<Response>() {
                            @Override
                            public void onNext(Response resp) {
                                // onNext always receives the Response, whether the server accepted
                                // or refused the reservation.
                                handleOrderResult(resp);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                ApiException e = ExceptionEngine.toApiException(t);
                                // Transport failures use ExceptionEngine's getMsg text.
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleOrderResult(Response resp) {
                                getView().hideLoading();
                                if(resp.isSuccess()) {
                                    getView().onOrderCreated();
                                } else {
                                    // A refused reservation uses the Response's getInfo text, not
                                    // getMsg, on the same showError channel.
                                    getView().showError(resp.getInfo());
                                }
                            }
                        }));
    }

    /**
     * No showLoading is called here. The list of stores goes to showStores unchanged.
     */
    public void loadStoreList(int trainerId) {
        addDisposable(
                RetrofitHelper.getApi().getTrainerStores(trainerId)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<List<PtStoreList>>() {
                            @Override
                            public void onNext(List<PtStoreList> stores) {
                                handleStoreList(stores);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                ApiException e = ExceptionEngine.toApiException(t);
                                // A failed store load shows the converted getMsg text, and
                                // showStores is not called.
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleStoreList(List<PtStoreList> stores) {
                                getView().hideLoading();
                                getView().showStores(stores);
                                // The store count is logged after the view is updated. For
                                // example, a trainer at 2 stores logs 2.
                                MyLog.logMessage("=====data=====>:" + stores.size());
                            }
                        }));
    }
}
