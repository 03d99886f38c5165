/*
 * Extends BaseView with one callback carrying a PtDetailInfo detail.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface PtDetailView extends BaseView {
    void showDetail(PtDetailInfo ptDetailInfo);
}
