/*
 * Receives orders with a refresh flag, and the status of one order along with its position pos.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.OrderInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface OrderView extends BaseView {
    void showOrders(List<OrderInfo> orders, boolean isRefresh);

    void showOrderStatus(OrderInfo order, int pos);
}
