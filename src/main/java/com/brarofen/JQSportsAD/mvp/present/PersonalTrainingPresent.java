/*
 * Loads pages of personal trainers from getTrainerList, using a parameter map the caller supplies.
 * A first page goes to showTrainersPage and any later page goes to showTrainers. A failure is
 * logged and shown as a message converted by ExceptionEngine.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.support.v4.util.ArrayMap;

import com.brarofen.JQSportsAD.bean.PtSimpleInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.PersonaltinerView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 描述：私教中心的P实现
 */
public class PersonalTrainingPresent extends MvpBasePresent<PersonaltinerView> {

    /**
     * params goes straight to getTrainerList, so paging and filters are whatever the caller
     * put into it.
     */
    public void loadPersonalTraining(ArrayMap<String, Object> params, final boolean isFirstPage) {
        // isFirstPage does not depend on any page number inside params, and nothing here checks
        // that the two agree. It is final so the subscriber can read it when the page arrives.
        addDisposable(RetrofitHelper.getApi().getTrainerList(params)
                .compose(RxUtil.<Response<List<PtSimpleInfo>>>ioToMainTransformer())
                .compose(RxUtil.<List<PtSimpleInfo>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<PtSimpleInfo>>() {

                    @Override
                    public void onNext(List<PtSimpleInfo> trainers) {
                        // isFirstPage picks the view method. true goes to showTrainersPage, which
                        // then always receives true, and false goes to showTrainers.
                        if (isFirstPage) {
                            getView().showTrainersPage(trainers, isFirstPage);
                        } else {
                            getView().showTrainers(trainers);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw throwable is logged, then ExceptionEngine converts it so that
                        // only its message reaches showError. The view is not told which page
                        // failed.
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
