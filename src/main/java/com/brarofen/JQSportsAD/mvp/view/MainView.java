package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.VersionBean;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

/**
 * Main view. It receives version info, cities as a full or paged list, and a callback once the
 * session is renewed (the same method serves as the location listener's request failure).
 */
public interface MainView extends MvpView {
    void showVersion(VersionBean versionBean);

    void showCities(List<ConfigCity> cityList);
    void showCitiesPage(List<ConfigCity> cityList,boolean isFirstPage);

    void onRequestFailed();
}
