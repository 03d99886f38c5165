/*
 * Single callback that hands a loaded StoreDetail to a store screen.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.StoreDetail;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface StoreView extends BaseView {

    void showStoreDetail(StoreDetail storeDetail);
}
