/*
 * Fetches a page of stores for the saved region and location and passes it to the AllStoreView.
 * Region, longitude and latitude are read from SpUtils at call time, so each page uses the latest
 * saved values.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.AllStoreView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Description:
 * MVP->Present
 */

public class AllStorePresent extends MvpBasePresent<AllStoreView> {

    public void loadStores(final boolean refresh, int page){
        String longitude = SpUtils.getInstance().getString("LocationLongitude", "");
        String latitude = SpUtils.getInstance().getString("LocationLatitude", "");
        // Arguments go out as region, page size 20, page, longitude and latitude. Each preference
        // read has an empty default.
        addDisposable(RetrofitHelper.getApi().getStoreList(SpUtils.getInstance().getString("belongRegion", ""), 20, page, longitude, latitude)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showStores((List<StoreInfo>) o);
                    }

                    public void showStores(List<StoreInfo> storeInfos){
                        MyLog.logMessage("========" + storeInfos.size());
                        // The refresh flag is passed through unchanged; the presenter does not
                        // derive it from page.
                        getView().showStores(storeInfos, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        // Errors are logged, converted by ExceptionEngine and shown to the view as
                        // a message.
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
