/*
 * Extends BaseView with callbacks for a created order and for the price list shown with it.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.PriceListBean;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface ConfirmOrderView extends BaseView {
    void showOrder(CreateOrderInfo createOrderInfo);
    void showPrices(List<PriceListBean> priceListBean);
}
