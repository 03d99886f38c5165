/*
 * Fetches the city list through the presenter and shows the city names in a list; the presenter
 * hands the data back through showCities. The city objects and the displayed names share one
 * index, so a tapped row maps straight back to its ConfigCity. currentCity only decides which row
 * starts checked.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.event.ConfigCityEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.ConfigCityPresent;
import com.brarofen.JQSportsAD.mvp.view.ConfigCityView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the cities the server offers, with the current one (extra "configCity", may be null)
 * checked. A tap posts ConfigCityEvent, which the home tab applies, and closes the screen.
 */
public class ConfigCityActivity extends MvpActivity<ConfigCityView, ConfigCityPresent> implements ConfigCityView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.city_list)
    ListView cityList;
    /**
     * Starts empty, and showCities replaces it with the server's list as a whole.
     */
    private List<ConfigCity> cities = new ArrayList<>();
    private ConfigCity currentCity;

    @Override
    public ConfigCityPresent createPresenter() {
        return new ConfigCityPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_city_layout);
        unbinder = ButterKnife.bind(this);
        // May be null when the caller passes no city, and in that case no row is checked.
        currentCity = (ConfigCity) getIntent().getSerializableExtra("configCity");
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the list's own object at that index, not currentCity.
                EventBus.getDefault().post(new ConfigCityEvent(cities.get(position)));
                finish();
            }
        });
        // Empty coordinates ask for every city.
        getPresenter().loadCities("", "");
    }

    @Override
    public void showCities(List<ConfigCity> configCities) {
        // Kept so that onItemClick can map a row position back to a city; names is built in the
        // same order.
        cities = configCities;
        List<String> names = new ArrayList<>();
        for (ConfigCity city : configCities) {
            names.add(city.getCity());
        }
        // choice_item is the row layout and choice_tv the TextView in it that shows each name.
        cityList.setAdapter(new ArrayAdapter<>(this, R.layout.choice_item, R.id.choice_tv, names));
        for (int i = 0; i < configCities.size(); i++) {
            // Cities are compared by name, not by reference, so a city read back from the intent
            // still matches its list entry. TextUtils.equals also accepts null names.
            if (currentCity != null && TextUtils.equals(currentCity.getCity(), configCities.get(i).getCity())) {
                cityList.setItemChecked(i, true);
            }
        }
    }
}
