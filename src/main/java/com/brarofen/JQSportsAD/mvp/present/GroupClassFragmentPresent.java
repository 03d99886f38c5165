/*
 * Fetches one page of group classes for the list fragment and hands it to GroupClassFragmentView.
 * The city is read from the stored "belongRegion" preference rather than passed in, the other
 * filters are forwarded as given, and the refresh flag is captured by the subscriber and passed
 * back unchanged with the page in showGroupClasses.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.GroupClassInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.GroupClassFragmentView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.SpUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class GroupClassFragmentPresent extends MvpBasePresent<GroupClassFragmentView> {
    /**
     * No loading indicator is shown for this request, and a failure reaches the view only as a
     * message through showError.
     */
    public void loadGroupClasses(int storeId, int courseTypeId, String teachDate, int pageIndex, final boolean refresh) {
        // If no region has been stored, this yields an empty string, and that empty string is
        // still sent as the city.
        String city = SpUtils.getInstance().getString("belongRegion", "");
        // The page size is fixed at 20, and the other values are forwarded as given.
        addDisposable(RetrofitHelper.getApi().getGroupClassList(city, storeId, courseTypeId, teachDate, 20, pageIndex)
                .compose(RxUtil.ioToMainTransformer())
                .compose(RxUtil.responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<GroupClassInfo>>() {
                    @Override
                    public void onNext(List<GroupClassInfo> groupClassInfos) {

                        getView().showGroupClasses(groupClassInfos, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionEngine.toApiException(e);
                        getView().showError(apiException.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
