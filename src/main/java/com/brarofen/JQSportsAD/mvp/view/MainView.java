package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.VersionBean;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

/**
 * Main view. It receives version info, cities as a full list or as the list for the stored
 * location, and a call to load the cities once the session is renewed.
 */
public interface MainView extends MvpView {
    void showVersion(VersionBean versionBean);

    void showCities(List<ConfigCity> cityList);
    void showCitiesByLocation(List<ConfigCity> cityList,boolean isAutomaticLocation);

    void loadCities();
}
