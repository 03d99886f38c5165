package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.GroupClassDetailInfo;
import com.brarofen.JQSportsAD.bean.PtDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

/**
 * Group class detail view. It also receives PtDetailInfo, and the results of cancelling a
 * booking, cancelling a queue place and enrolling.
 */
public interface GroupClassDetailView extends BaseView {
    void showDetail(GroupClassDetailInfo classDetailInfo);
    void showPtDetail(PtDetailInfo ptDetailInfoItem);
    void onCancelReservationSuccess();

    void onCancelQueueSuccess();

    void onEnrollSuccess();
}
