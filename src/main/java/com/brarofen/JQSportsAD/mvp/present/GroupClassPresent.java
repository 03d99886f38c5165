/*
 * Downloads the list of group class types and caches it in SpUtils under "group_class_type"
 * instead of passing it to the view. Only errors reach GroupClassView, through showError, so
 * anything that needs the types reads them from that key, which holds the list from the last
 * successful call.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.GroupClassType;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.GroupClassView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class GroupClassPresent extends MvpBasePresent<GroupClassView> {
    public void loadGroupClassTypes() {
        addDisposable(RetrofitHelper.getApi().getGroupClassTypes()
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<GroupClassType>>() {
                    @Override
                    public void onNext(List<GroupClassType> groupClassTypes) {
                        MyLog.logMessage("======groupClassTypes===" + groupClassTypes.size());
                        // On each success the list is written under the same key, and the view is
                        // not told that it changed.
                        SpUtils.getInstance().putList("group_class_type", groupClassTypes);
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
}
