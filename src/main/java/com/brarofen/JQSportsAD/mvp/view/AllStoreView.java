/*
 * Receives store lists page by page, with a flag marking the first page, and error messages.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface AllStoreView extends MvpView {
    void showError(String msg);
    void showStores(List<StoreInfo> storeInfos,boolean isFirstPage);
}
