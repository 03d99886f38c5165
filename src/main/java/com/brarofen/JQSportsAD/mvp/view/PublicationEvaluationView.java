package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.EvaluationItem;
import com.brarofen.JQSportsAD.bean.UpLoadFileResp;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

/**
 * Evaluation form view. Uploaded images come back as a list, and there is a second error callback,
 * showError2.
 */
public interface PublicationEvaluationView extends BaseView {
    void showUploadedImages(List<UpLoadFileResp> list);

    void showError2(String msg);

    void showEvaluationItems(List<EvaluationItem> list);
}
