/*
 * Loads one page of customer evaluations for a course and trainer and hands it to the
 * AllAppraiseView. The request parameters go into a map, and the call runs through RxUtil's
 * transformers. The subscriber uses the page number to decide whether the view starts a fresh list
 * or appends to it. Failures become an error message on the view.
 */
package com.brarofen.JQSportsAD.mvp.present;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.AllAppraiseView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Description:
 * MVP->Present
 */

public class AllAppraisePresent extends MvpBasePresent<AllAppraiseView> {

    public void loadAppraises(String targetCode, int courseId, final int trainerId, final int currentPage){
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // TextUtils.isEmpty is true for both null and "", so in those cases targetCode is left out
        // of the map rather than sent blank.
        if (!TextUtils.isEmpty(targetCode)){
            arrayMap.put("targetCode", targetCode);
        }
        arrayMap.put("courseId", courseId);
        arrayMap.put("trainerId", trainerId);
        // Page size is fixed at 20. courseId and trainerId are always sent, boxed as Integer.
        arrayMap.put("pageSize", 20);
        arrayMap.put("currentPage", currentPage);

        addDisposable(RetrofitHelper.getApi().getEvaluateList(arrayMap)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showAppraises((List<EvCustomerEvaluate>) o);
                    }

                    public void showAppraises(List<EvCustomerEvaluate> evCustomerEvaluates){
                        // Page 1 calls showAppraisesPage(list, true); any other page, for example
                        // 3, calls showAppraises(list).
                        if (currentPage == 1){
                            getView().showAppraisesPage(evCustomerEvaluates, true);
                        } else {
                            getView().showAppraises(evCustomerEvaluates);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.logMessage("=====" + e);
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        // The view gets the message from the converted ApiException; the raw
                        // throwable is only logged.
                        getView().showError(apiException.getMsg());

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
