/*
 * Loads the two data sets of the home screen, stores and carousel banners, with two independent
 * requests that both read the stored "belongRegion" preference. loadStores also sends the stored
 * longitude and latitude strings. Results go to showStores and showBanners. A store failure is
 * shown through showError, while a banner failure is only logged.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.HomeView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class HomePresent extends MvpBasePresent<HomeView> {
    public void loadStores() {
        String longitude = SpUtils.getInstance().getString("LocationLongitude", "");
        String latitude = SpUtils.getInstance().getString("LocationLatitude", "");
        String city = SpUtils.getInstance().getString("belongRegion", "");
        // The page size is 10 and the page is 1, so only the first ten stores are requested.
        // Coordinates that were never stored are sent as empty strings.
        addDisposable(RetrofitHelper.getApi().getStoreList(city, 10, 1, longitude, latitude)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<StoreInfo>>() {
                    @Override
                    public void onNext(List<StoreInfo> infos) {
                        MyLog.logMessage("========" + infos.size());
                        getView().showStores(infos);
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

    public void loadBanners() {
        String region = SpUtils.getInstance().getString("belongRegion", "");
        addDisposable(RetrofitHelper.getApi().getCarouselImages(region)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onNext(List<ImageInfo> imageInfos) {
                        getView().showBanners(imageInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Banner errors are only logged, so on failure the view gets no call at
                        // all.
                        MyLog.logMessage("=====" + e);

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
