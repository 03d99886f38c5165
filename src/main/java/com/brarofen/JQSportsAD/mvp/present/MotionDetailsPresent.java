/*
 * Loads paged exercise detail lists for one view from three endpoints: getMotionDetails,
 * getGroupClassRecords and getPtRecords. Each method builds the same chain: the API call, then
 * ioToMainTransformer, then responseTransformer, which changes the Response wrapper into the bare
 * List<MotionDetailBean> the subscriber receives. Only loadMotionDetails drives the loading
 * indicator. The other two give the view no call on failure.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.MotionDetailBean;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.MotionDetailsView;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 描述：运动明细的P实现类
 */
public class MotionDetailsPresent extends MvpBasePresent<MotionDetailsView> {

    /**
     * page and pageSize go to getMotionDetails unchanged. No paging state is kept in this class,
     * so the caller tracks which page to ask for next.
     */
    public void loadMotionDetails(int page, int pageSize) {
        getView().showLoading();
        addDisposable(RetrofitHelper.getApi().getMotionDetails(page, pageSize)
                .compose(RxUtil.<Response<List<MotionDetailBean>>>ioToMainTransformer())
                .compose(RxUtil.<List<MotionDetailBean>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<MotionDetailBean>>() {

                    @Override
                    public void onNext(List<MotionDetailBean> motionDetailBeans) {
                        // Loading is hidden only after the list has been handed over, so the view
                        // already holds the new data when the indicator goes away.
                        getView().showDetails(motionDetailBeans);
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionEngine.toApiException(e);
                        // The converted exception is not used here. On failure the view only
                        // hides its loading dialog, with no message.
                        getView().hideLoading();
                    }

                    // This stays empty because onNext has already hidden loading on the success
                    // path.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * This uses the same pipeline as loadMotionDetails but calls getGroupClassRecords. It makes no
     * showLoading or hideLoading calls, so the view changes only when a page arrives.
     */
    public void loadMotionRecords(int page, int pageSize){
        // page and pageSize pass through as given. With no showLoading first, there is no
        // indicator for the error path to clear.
        addDisposable(RetrofitHelper.getApi().getGroupClassRecords(page, pageSize)
                .compose(RxUtil.<Response<List<MotionDetailBean>>>ioToMainTransformer())
                .compose(RxUtil.<List<MotionDetailBean>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<MotionDetailBean>>() {

                    @Override
                    public void onNext(List<MotionDetailBean> motionDetailBeans) {
                        getView().showDetails(motionDetailBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The conversion result is discarded and the view gets no call, so a
                        // failed page leaves the shown list as it was.
                        ExceptionEngine.toApiException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * This calls getPtRecords. All three loaders feed showDetails, so the view cannot
     * tell which source a list came from.
     */
    public void loadMotionHistory(int page, int pageSize){
        addDisposable(RetrofitHelper.getApi().getPtRecords(page, pageSize)
                .compose(RxUtil.<Response<List<MotionDetailBean>>>ioToMainTransformer())
                .compose(RxUtil.<List<MotionDetailBean>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<MotionDetailBean>>() {

                    @Override
                    public void onNext(List<MotionDetailBean> motionDetailBeans) {
                        getView().showDetails(motionDetailBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in loadMotionRecords, the converted exception is dropped and the view
                        // is not told of the failure.
                        ExceptionEngine.toApiException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
