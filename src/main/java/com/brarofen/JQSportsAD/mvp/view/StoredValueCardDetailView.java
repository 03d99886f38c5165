/*
 * Callbacks for a stored-value card screen: show the card's detail, and receive the
 * CreateOrderInfo of a newly created order.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.StoredValueCardDetail;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface StoredValueCardDetailView extends BaseView {

    void showOrderCreated(CreateOrderInfo data);

    void showCardDetail(StoredValueCardDetail storeValueCard);
}
