/*
 * Receives class orders page by page, plus the outcomes of cancelling a reservation, cancelling a
 * queue place or checking in. showError is redeclared from BaseView.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface OrderClassView extends BaseView {

    @Override
    void showError(String msg);

    void showOrders(List<OrderClassInfo> orderInfos,boolean isFirstPage);

    void onCancelReservationSuccess();

    void onCancelQueueSuccess();
    void onCheckInSuccess();
}
