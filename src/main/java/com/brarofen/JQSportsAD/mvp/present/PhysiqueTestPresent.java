package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.PhysiqueTestInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.PhysiqueTestView;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 描述：体能测试的实现类
 */
public class PhysiqueTestPresent extends MvpBasePresent<PhysiqueTestView> {

    /**
     * count, the number of tests asked for, is the only query argument. onError is empty, so on
     * failure the view gets no callback and keeps what it showed.
     */
    public void loadPhysiqueTests(int count) {
        addDisposable(RetrofitHelper.getApi().getPhysiqueTests(count)
                .compose(RxUtil.<Response<List<PhysiqueTestInfo>>>ioToMainTransformer())
                .compose(RxUtil.<List<PhysiqueTestInfo>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<PhysiqueTestInfo>>() {

                    @Override
                    public void onNext(List<PhysiqueTestInfo> physiqueTestInfos) {
                        getView().showTests(physiqueTestInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
