/*
 * Drives the evaluation screen through three independent requests: uploading local images,
 * publishing the comment with scores, and fetching the items to be scored for a target code. The
 * presenter keeps no fields, so nothing carries the upload results into publishComment. Its
 * imageUrls, scoreList and isAnonymous strings come from the caller as they are. uploadImages and
 * publishComment show loading, while loadEvaluationItems does not. Only publishComment works on a
 * raw Response and checks isSuccess itself. The other two use responseTransformer and receive
 * typed lists.
 */
package com.brarofen.JQSportsAD.mvp.present;

import com.brarofen.JQSportsAD.bean.EvaluationItem;
import com.brarofen.JQSportsAD.bean.UpLoadFileResp;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.view.PublicationEvaluationView;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Presenter for writing an evaluation: upload images, publish the text with the resulting URLs,
 * and load the items to be scored.
 */
public class PublicationEvaluationPresent extends MvpBasePresent<PublicationEvaluationView> {

    /**
     * Each path is wrapped in a File as given, in the same order as the list. No existence check
     * is made before the parts are built.
     */
    public void uploadImages(List<String> paths) {
        getView().showLoading();
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        // RetrofitHelper.buildImageParts turns the File list into multipart parts, and uploadFiles
        // sends them all in one request.
        List<MultipartBody.Part> parts = RetrofitHelper.buildImageParts(files);
        addDisposable(
                RetrofitHelper.getApi().uploadFiles(parts)
                        .compose(RxUtil.ioToMainTransformer())
                        .compose(RxUtil.responseTransformer())
                        .subscribeWith(new ResourceSubscriber<List<UpLoadFileResp>>() {
                            // The result is a list of UpLoadFileResp, one payload for the whole
                            // batch, handed to the view without changes.
                            @Override
                            public void onNext(List<UpLoadFileResp> resp) {
                                handleUploadResult(resp);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A failed upload only hides loading and logs. The view gets no
                                // error callback, so hideLoading is the only sign that the upload
                                // failed.
                                getView().hideLoading();
                                MyLog.logMessage("====onError=====" + t.toString());
                            }

                            // onComplete does nothing. On success, loading is hidden only by
                            // handleUploadResult.
                            @Override
                            public void onComplete() {
                            }

                            private void handleUploadResult(List<UpLoadFileResp> resp) {
                                getView().hideLoading();
                                getView().showUploadedImages(resp);
                            }
                        })
        );

    }

    /**
     * responseTransformer is not composed here, so the subscriber receives the whole Response and
     * decides success with isSuccess. The arguments go to addEvaluate in the same order they
     * arrive.
     */
    public void publishComment(int reservationId, String content, String imageUrls, String isAnonymous, String scoreList, int score) {
        getView().showLoading();
        addDisposable(
            RetrofitHelper.getApi().addEvaluate(reservationId, content, imageUrls ,isAnonymous, scoreList,score)
                    .compose(RxUtil.ioToMainTransformer())
                    .subscribeWith(new ResourceSubscriber<Response>() {
                        @Override
                        public void onNext(Response resp) {
                            handleCommentResult(resp);
                        }

                        @Override
                        public void onError(Throwable t) {
                            getView().hideLoading();
                            MyLog.logMessage("=====" + t);
                            // Transport and conversion failures are shown through
                            // ExceptionEngine's getMsg text.
                            ApiException e = ExceptionEngine.toApiException(t);
                            getView().showError(e.getMsg());
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        private void handleCommentResult(Response response) {
                            getView().hideLoading();
                            if(response.isSuccess()) {
                                // Success is reported through onPublishSuccess with the text
                                // "comment succeeded".
                                getView().onPublishSuccess("评论成功");
                            } else {
                                // A refused publish shows the Response's own getMsg text on the
                                // same showError channel as a network failure.
                                getView().showError(response.getMsg());
                            }
                        }
                    }));
    }

    /**
     * No loading indicator is shown.
     */
    public void loadEvaluationItems(String targetCode) {
        // Because nothing was shown, the error and completion paths do not call hideLoading.
        addDisposable(
                RetrofitHelper.getApi().getEvaluationItems(targetCode)
                    .compose(RxUtil.ioToMainTransformer())
                    .compose(RxUtil.responseTransformer())
                    .subscribeWith(new ResourceSubscriber<List<EvaluationItem>>() {

                        @Override
                        public void onNext(List<EvaluationItem> evaluationItems) {
                            handleEvaluationItems(evaluationItems);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A failure is only logged, and the view receives no callback at all.
                            MyLog.logMessage("=====" + t);
                            ExceptionEngine.toApiException(t);
                        }

                        @Override
                        public void onComplete() {
                        }

                        private void handleEvaluationItems(List<EvaluationItem> evaluationItems) {
                            // The item list is passed to the view exactly as the server returned
                            // it.
                            getView().showEvaluationItems(evaluationItems);
                        }
                    }));
    }
}
