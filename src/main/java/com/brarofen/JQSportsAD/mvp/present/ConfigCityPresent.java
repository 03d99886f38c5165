/*
 * Fetches the city configuration for a longitude and latitude and gives the list to
 * ConfigCityView. On success the list size is logged and the list is shown; on failure the error
 * is only logged.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.ConfigCityView;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * description:
 * MVP->Present
 */
public class ConfigCityPresent extends MvpBasePresent<ConfigCityView> {

    public void loadCities(String longitude, String latitude){
        // Coordinates are passed as strings, exactly as the caller supplies them.
        addDisposable(RetrofitHelper.getApi().getCityConfig(longitude, latitude)
        .compose(RxUtil.ioToMainTransformer())
        .compose(RxUtil.responseTransformer())
        .subscribeWith(new ResourceSubscriber() {
            @Override
            public void onNext(Object o) {
                showCities((List<ConfigCity>) o);
            }

            public void showCities(List<ConfigCity> configCities){
                MyLog.logMessage("========" + configCities.size());
                getView().showCities(configCities);
            }

            @Override
            public void onError(Throwable t) {
                MyLog.logMessage("=====" + t);
                // The converted ApiException is not used, so the view is not told of the failure.
                ExceptionEngine.toApiException(t);

            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
