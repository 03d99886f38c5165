/*
 * Receives the list of configured cities to display.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface ConfigCityView extends MvpView {
    void showCities(List<ConfigCity> configCities);
}
