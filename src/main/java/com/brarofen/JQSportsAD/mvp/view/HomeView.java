/*
 * Receives the home screen's store list, its banner images and error messages, each through its
 * own callback.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface HomeView extends MvpView {
    void showError(String msg);
    void showStores(List<StoreInfo> storeInfos);
    void showBanners(List<ImageInfo> imageInfos);
}
