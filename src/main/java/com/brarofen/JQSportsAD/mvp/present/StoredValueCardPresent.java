/*
 * Fetches a stored-value card's summary and its detail pages from the API and hands them to a
 * StoredValueCardView. Each request is built from RetrofitHelper.getApi(), composed with RxUtil's
 * two transformers, subscribed with a ResourceSubscriber and registered through addDisposable.
 * Only the summary request drives the loading indicator. Both requests send failures through
 * ExceptionEngine to showError.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.StoreValueInfo;
import com.brarofen.JQSportsAD.bean.StoreValueItem;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.StoredValueCardView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class StoredValueCardPresent extends MvpBasePresent<StoredValueCardView> {

    /**
     * Shows the loading indicator before subscribing. On success, showCardInfo hides it and
     * onComplete hides it again. onError has to hide it itself, because RxJava never calls
     * onComplete after onError.
     */
    public void loadStoreValueInfo() {
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().getStoredValueInfo()
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<StoreValueInfo>() {
                    @Override
                    public void onNext(StoreValueInfo storeValueInfo) {
                        showCardInfo(storeValueInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        MyLog.logMessage("=====" + e);
                        // ExceptionEngine turns any Throwable into an ApiException, so the view
                        // gets its message instead of the raw exception.
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    private void showCardInfo(StoreValueInfo storeValueInfo) {

                        getView().hideLoading();
                        getView().showStoreValueInfo(storeValueInfo);
                    }
                })
        );

    }

    /**
     * Requests the given page with a fixed page size of 20. No loading indicator is shown, and
     * each page reaches the view without a first-page flag.
     */
    public void loadItems(int page) {
        // The page size of 20 is passed first and the page number second. The page number goes to
        // the request unchanged, so the caller keeps track of which page comes next.
        addDisposable(RetrofitHelper.getApi().getStoredValueDetailList(20, page)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<StoreValueItem>>() {
                    @Override
                    public void onNext(List<StoreValueItem> storeValueItems) {
                        showStoreValueItems(storeValueItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    // Nothing to do on completion, since this request never showed the loading
                    // indicator.
                    @Override
                    public void onComplete() {

                    }

                    private void showStoreValueItems(List<StoreValueItem> storeValueItems) {
                        getView().showStoreValueItems(storeValueItems);
                    }
                }));
    }
}
