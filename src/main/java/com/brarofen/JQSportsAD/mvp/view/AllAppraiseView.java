/*
 * Receives customer evaluations either as a whole list or page by page, where the flag marks the
 * first page, plus error messages.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.EvCustomerEvaluate;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface AllAppraiseView extends MvpView {
    void showError(String msg);
    void showAppraises(List<EvCustomerEvaluate> list);
    void showAppraisesPage(List<EvCustomerEvaluate> list,boolean isFirstPage);
}
