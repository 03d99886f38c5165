package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.EvaluationItem;
import com.brarofen.JQSportsAD.bean.UpLoadFileResp;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

/**
 * Evaluation form view. Uploaded images come back as a list, and a published evaluation reaches
 * onPublishSuccess.
 */
public interface PublicationEvaluationView extends BaseView {
    void showUploadedImages(List<UpLoadFileResp> list);

    void onPublishSuccess(String msg);

    void showEvaluationItems(List<EvaluationItem> list);
}
