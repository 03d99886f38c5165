/*
 * Callbacks for a stored-value screen: one receives the StoreValueInfo summary, the other a list
 * of StoreValueItem entries.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.StoreValueInfo;
import com.brarofen.JQSportsAD.bean.StoreValueItem;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface StoredValueCardView extends BaseView {

    void showStoreValueInfo(StoreValueInfo data);

    void showStoreValueItems(List<StoreValueItem> details);
}
