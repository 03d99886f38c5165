/*
 * Loads pages of personal-training course cards, 20 per page, from two endpoints. loadPtCards asks
 * getCourseCardList for cards of type PT_CARD with status VALID. loadPtCardsByPage filters by
 * course and trainer through getPtCourseCards. Both pass results to showCards with a flag that is
 * true only for page 1, and both turn failures into a message via ExceptionEngine. Neither shows a
 * loading indicator.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.MyPtView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 描述：我的私教的实现类
 */
public class MyPtPresent extends MvpBasePresent<MyPtView> {

    public void loadPtCards(final int pageNum) {
        // The arguments are card type, page size 20, page number and then status, in the order
        // getCourseCardList takes them. Only pageNum changes from call to call.
        addDisposable(RetrofitHelper.getApi().getCourseCardList("PT_CARD", 20, pageNum, "VALID")
                .compose(RxUtil.<Response<List<ClassCard>>>ioToMainTransformer())
                .compose(RxUtil.<List<ClassCard>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<ClassCard>>() {

                    @Override
                    public void onNext(List<ClassCard> classCards) {
                        // The first argument to showCards is the first-page flag. A pageNum of 1
                        // gives true and any other value gives false.
                        if (pageNum == 1) {
                            getView().showCards(true, classCards);
                        } else {
                            getView().showCards(false, classCards);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw throwable is logged before conversion, and only the converted
                        // message reaches the view.
                        MyLog.logMessage("=====" + e);
                        ApiException exception = ExceptionEngine.toApiException(e);
                        getView().showError(exception.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Paging matches loadPtCards, but the filter is by trainer and course instead of card type and
     * status. Arguments go to getPtCourseCards as courseId, trainerId, page size 20, then page.
     */
    public void loadPtCardsByPage(final int pageNum, int courseId, int trainerId) {
        addDisposable(RetrofitHelper.getApi().getPtCourseCards(courseId, trainerId, 20, pageNum)
                .compose(RxUtil.<Response<List<ClassCard>>>ioToMainTransformer())
                .compose(RxUtil.<List<ClassCard>>responseTransformer())
                .subscribeWith(new ResourceSubscriber<List<ClassCard>>() {

                    @Override
                    public void onNext(List<ClassCard> classCards) {
                        // This follows the same first-page rule as loadPtCards, so a page number
                        // of 1 gives true and any other number gives false.
                        if (pageNum == 1) {
                            getView().showCards(true, classCards);
                        } else {
                            getView().showCards(false, classCards);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
