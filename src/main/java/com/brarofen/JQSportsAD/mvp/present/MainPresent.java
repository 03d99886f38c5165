/*
 * Startup work for the main screen: re-establishing the session, checking the client version, and
 * fetching the city configuration with or without coordinates. On success autoLogin stores the new
 * session id, marks the user as logged in and calls the view's loadCities; on failure it only
 * clears the login flag. None of these requests show a loading indicator or report failures to the
 * view. The two city methods share getCityConfig and differ only in the coordinates sent and the
 * view callback that receives the list.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.VersionBean;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.MainView;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class MainPresent extends MvpBasePresent<MainView> {
    public void autoLogin() {
        // sessionLogin takes no arguments. On success its session string replaces the value stored
        // under "user_sessionId".
        addDisposable(RetrofitHelper.getApi().sessionLogin()
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String session) {
                        SpUtils.getInstance().putString("user_sessionId", session);
                        SpUtils.getInstance().putBoolean("user_is_login", true);
                        getView().loadCities();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The converted exception is not used. After a failure the stored session
                        // id is left in place, but "user_is_login" becomes false, so the user
                        // counts as logged out.
                        ExceptionEngine.toApiException(e);
                        SpUtils.getInstance().putBoolean("user_is_login", false);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    public void checkVersion() {
        // The platform is sent as the fixed string "ANDROID". Errors are dropped in an empty
        // onError, so showVersion runs only when a VersionBean arrives.
        addDisposable((RetrofitHelper.getApi().queryClientVersion("ANDROID"))
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<VersionBean>() {
                    @Override
                    public void onNext(VersionBean versionBean) {
                        getView().showVersion(versionBean);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    public void loadCities() {
        // This uses the same endpoint as loadCitiesByLocation with both coordinates blank. The
        // result goes to showCities, with no location flag.
        addDisposable(RetrofitHelper.getApi().getCityConfig("", "")
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<ConfigCity>>() {
                    @Override
                    public void onNext(List<ConfigCity> cities) {

                        MyLog.logMessage("========" + cities.size());
                        getView().showCities(cities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ExceptionEngine.toApiException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * isAutomaticLocation is not sent. It comes back with the result in showCitiesByLocation.
     */
    public void loadCitiesByLocation(String longitude, String latitude, final boolean isAutomaticLocation) {
        // As in loadCities, a failure is logged and converted, but no view method is called, so
        // the view hears back only when a list arrives.
        addDisposable(RetrofitHelper.getApi().getCityConfig(longitude, latitude)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<ConfigCity>>() {
                    @Override
                    public void onNext(List<ConfigCity> cities) {
                        MyLog.logMessage("========" + cities.size());
                        getView().showCitiesByLocation(cities, isAutomaticLocation);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ExceptionEngine.toApiException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
