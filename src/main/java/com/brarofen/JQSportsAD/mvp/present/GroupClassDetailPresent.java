/*
 * Drives the group-class detail screen: each public method shows the view's loading indicator,
 * starts one API request, registers the subscription through addDisposable, and reports the
 * outcome back to GroupClassDetailView. The two loads (trainer detail and class detail) pass
 * through responseTransformer, so their subscribers receive the bean itself. Errors that reach
 * their onError are turned by ExceptionEngine into an ApiException whose message is shown. The
 * three actions (cancel queue, cancel reservation, enroll) skip that transformer and receive the
 * raw Response, branching on isSuccess and showing the server's info text when it is refused. The
 * methods share no state beyond the view and the base presenter's disposables.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.GroupClassDetailInfo;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.GroupClassDetailView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class GroupClassDetailPresent extends MvpBasePresent<GroupClassDetailView> {
    //加载PT详情
    public void loadPtDetail(int trainerId) {
        // Loading is shown before subscribing, and each callback below hides it, so a successful
        // load hides it twice: once in onNext, then again in onComplete.
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().getTrainerDetail(trainerId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<PtDetailInfo>() {
                    @Override
                    public void onNext(PtDetailInfo info) {
                        getView().hideLoading();
                        getView().showPtDetail(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        // toApiException maps the Throwable to an ApiException, so the view is
                        // given a display message from getMsg rather than the raw exception.
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                }));
    }

    //取消团课排队
    public void cancelGroupClassQueue(int reservationId, String courseType) {
        MyLog.logMessage("4444444444444444");
        getView().showLoading();
        // There is no responseTransformer here: the subscriber gets the whole Response, so success
        // or refusal is decided in onNext by isSuccess.
        addDisposable(RetrofitHelper.getApi().cancelGroupClassQueue(reservationId, courseType)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        if (response.isSuccess()) {
                            getView().hideLoading();
                            // onCancelQueueSuccess runs before the message. showError is also used
                            // here to show the success text.
                            getView().onCancelQueueSuccess();
                            getView().showError("取消排队成功");
                        } else {
                            // On refusal the server's info text is shown instead of the fixed
                            // success message, and onCancelQueueSuccess is not called.
                            getView().hideLoading();
                            getView().showError(response.getInfo());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure that reaches onError only hides the loading indicator; no
                        // message goes to the view on this path.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }

    //取消团课预约
    public void cancelGroupClassReservation(int reservationId, String courseType) {
        MyLog.logMessage("33333333333333333");
        getView().showLoading();
        // This follows the same Response-based pattern as cancelGroupClassQueue, but success is
        // signalled only through onCancelReservationSuccess, with no message text.
        addDisposable(RetrofitHelper.getApi().cancelReservation(reservationId, courseType)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        if (!response.isSuccess()) {
                            getView().hideLoading();
                            getView().showError(response.getInfo());
                        } else {
                            getView().hideLoading();
                            getView().onCancelReservationSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }


    //报名团课
    public void enrollGroupClass(int cardId, int storeCourseId) {
        getView().showLoading();
        // On success the only signal to the view is onEnrollSuccess.
        addDisposable(RetrofitHelper.getApi().reserveGroupClassByCard(cardId, storeCourseId)
                .compose(RxUtil.ioToMainTransformer())
                .subscribeWith(new ResourceSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        if (!response.isSuccess()) {
                            getView().hideLoading();
                            getView().showError(response.getInfo());
                        } else {
                            getView().hideLoading();
                            getView().onEnrollSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Here onComplete also hides loading, whereas the onComplete of the two
                        // cancel methods only logs.
                        getView().hideLoading();
                        MyLog.logMessage("=====onComplete====");
                    }
                }));
    }

    //加载团课详情
    public void loadGroupClassDetail(int classId) {
        getView().showLoading();
        // classId is passed through unchanged, and the unwrapped GroupClassDetailInfo goes
        // straight to showDetail.
        addDisposable(RetrofitHelper.getApi().getGroupClassDetail(classId)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<GroupClassDetailInfo>() {
                    @Override
                    public void onNext(GroupClassDetailInfo groupClassInfo) {
                        getView().hideLoading();
                        getView().showDetail(groupClassInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        // The message is shown before loading is hidden, which is the reverse of
                        // the order loadPtDetail uses in its onError.
                        getView().showError(apiException.getMsg());
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                }));
    }
}
