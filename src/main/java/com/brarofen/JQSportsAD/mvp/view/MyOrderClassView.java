/*
 * Receives class orders with a flag telling whether the list is a refresh, and error messages.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface MyOrderClassView extends MvpView {
    void showError(String msg);
    void showOrders(List<OrderClassInfo> orderClassInfos,boolean isRefresh);
}
