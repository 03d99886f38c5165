/*
 * Loads one stored-value card's detail and creates a purchase order for a card. Both use the same
 * pattern: show loading, request through RxUtil's two transformers, then hide loading and show
 * either the typed payload or the converted error text. The presenter keeps no fields, so the
 * detail loaded by loadCardDetail is not carried into createCardOrder, and the card id has to be
 * passed again.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.StoredValueCardDetail;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.StoredValueCardDetailView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

public class StoredValueCardDetailPresent extends MvpBasePresent<StoredValueCardDetailView> {

    public void loadCardDetail(int id){
        // Loading is shown first. It is hidden in the handler, onError and onComplete.
        getView().showLoading();
        addDisposable(
                RetrofitHelper.getApi().getStoredValueCardDetail(id)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<StoredValueCardDetail>() {
                            @Override
                            public void onNext(StoredValueCardDetail cardDetail) {
                                handleCardDetail(cardDetail);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                ApiException e = ExceptionEngine.toApiException(t);
                                // A failed detail load shows ExceptionEngine's getMsg text, and
                                // showCardDetail is not called.
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleCardDetail(StoredValueCardDetail cardDetail) {
                                getView().hideLoading();
                                getView().showCardDetail(cardDetail);
                            }
                        }));
    }

    /**
     * id, orderType, introducerType and introducerCode are forwarded to createOrder in that order.
     * A fixed 1 is inserted as the third argument, so callers cannot change that value through
     * this method.
     */
    public void createCardOrder(int id, String orderType, String introducerType, String introducerCode){
        getView().showLoading();
        addDisposable(
                RetrofitHelper.getApi().createOrder(id, orderType, 1, introducerType, introducerCode)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<CreateOrderInfo>() {
                            @Override
                            public void onNext(CreateOrderInfo orderInfo) {
                                handleOrderCreated(orderInfo);
                            }

                            @Override
                            public void onError(Throwable t) {
                                getView().hideLoading();
                                MyLog.logMessage("=====" + t);
                                ApiException e = ExceptionEngine.toApiException(t);
                                // A failed order shows the converted getMsg text, and
                                // showOrderCreated is not called.
                                getView().showError(e.getMsg());
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            private void handleOrderCreated(CreateOrderInfo createOrderInfo) {
                                getView().hideLoading();
                                // The CreateOrderInfo returned by the server goes to
                                // showOrderCreated unchanged.
                                getView().showOrderCreated(createOrderInfo);
                            }
                        }));
    }
}
