/*
 * Extends BaseView with callbacks for a class card's detail and for a list of ResultBean results.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ClassCardDetailInfo;
import com.brarofen.JQSportsAD.bean.ResultBean;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface ClassCardDetailView extends BaseView {
    void showDetail(ClassCardDetailInfo cardDetailInfo);

    void showResults(List<ResultBean> resultBeans);
}
