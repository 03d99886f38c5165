/*
 * Extends BaseView with one callback carrying a PtClassDetailInfo detail.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.PtClassDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface PtClassDetailView extends BaseView {
    void showDetail(PtClassDetailInfo ptClassDetailInfo);
}
