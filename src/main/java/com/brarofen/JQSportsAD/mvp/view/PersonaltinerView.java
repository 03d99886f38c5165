/*
 * Receives trainers either as a whole list or page by page with a first-page flag, plus error
 * messages.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.PtSimpleInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface PersonaltinerView  extends MvpView {
    void showError(String msg);
    void showTrainers(List<PtSimpleInfo> ptSimpleInfos);
    void showTrainersPage(List<PtSimpleInfo> ptSimpleInfos,boolean isFirstPage);
}
