/*
 * Handles two settings actions: logging out on the server with local session cleanup, and clearing
 * image and app caches. logout writes the same SpUtils keys, "user_sessionId" and "user_is_login",
 * that RegisterPresent sets on registration. clearCache splits its work across threads. Glide's
 * disk cache is cleared inside a Flowable on Schedulers.io, and a single emitted item then moves
 * control to the main thread for the memory cache, DataCashManager and the view callback.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.brarofen.JQSportsAD.manager.DataCashManager;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.SettingView;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

public class SettingPresent extends MvpBasePresent<SettingView> {

    /**
     * No loading indicator is shown. Because responseTransformer is not composed, the raw Response
     * is checked with isSuccess.
     */
    public void logout() {
        addDisposable(
                RetrofitHelper.getApi().logout()
                        .compose(RxUtil.ioToMainTransformer())
                        .subscribeWith(new ResourceSubscriber<Response>() {
                            @Override
                            public void onNext(Response resp) {
                                handleLogoutResult(resp);
                            }

                            // If the request fails, the login flag is still cleared locally, but
                            // the session id is kept. The view gets onLogoutFailed, not
                            // onLogoutSuccess.
                            @Override
                            public void onError(Throwable throwable) {
                                getView().onLogoutFailed();
                                SpUtils.getInstance().putBoolean("user_is_login", false);
                            }

                            @Override
                            public void onComplete() {
                                // Completion only logs. The view was already notified from onNext
                                // or onError.
                                MyLog.logMessage("=====onComplete====");
                            }

                            // Only a successful response blanks the session id and clears the
                            // login flag before onLogoutSuccess. A refused response leaves both
                            // stored values untouched and reports onLogoutFailed.
                            private void handleLogoutResult(Response resp) {
                                if(resp.isSuccess()) {
                                    SpUtils.getInstance().putString("user_sessionId", "");
                                    SpUtils.getInstance().putBoolean("user_is_login", false);
                                    getView().onLogoutSuccess();
                                } else {
                                    getView().onLogoutFailed();
                                }
                            }
                        })
        );
    }

    /**
     * context is captured by both anonymous classes, so the disk step and the main-thread steps
     * use the same Context. It stays referenced until the Flowable finishes.
     */
    public void clearCache(Context context) {
        getView().showLoading();
        addDisposable(
            Flowable.create(new FlowableOnSubscribe<Integer>() {
                @Override
                public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                    try {
                        // Glide's clearDiskCache has to run off the main thread, which the
                        // subscribeOn(Schedulers.io()) below provides.
                        Glide.get(context).clearDiskCache();
                        // The emitted 0 only signals that the disk step finished.
                        // handleCacheCleared receives it but never reads it.
                        e.onNext(0);
                        e.onComplete();
                    }catch (Exception ex){
                        MyLog.logMessage("==========="+ex);
                        e.onError(ex);
                    }
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer res) {
                        handleCacheCleared(res);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed disk clear only hides loading, with no error callback to the
                        // view.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    private void handleCacheCleared(Integer res) {
                        // The order is: hide loading, clear app caches through DataCashManager,
                        // clear Glide's memory cache, then notify the view with onCacheCleared.
                        getView().hideLoading();
                        DataCashManager.clearAllCache(context);
                        Glide.get(context).clearMemory();
                        getView().onCacheCleared();
                    }
                })
        );
    }
}
