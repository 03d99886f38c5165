/*
 * Carries the picked city to whoever listens for the pick.
 */
package com.brarofen.JQSportsAD.event;

import com.brarofen.JQSportsAD.bean.ConfigCity;

/**
 * Posted when the user picks a city; the home screen switches to it.
 */
public class ConfigCityEvent {
    /**
     * Set once by the constructor; there is no setter.
     */
    private ConfigCity configCity;

    public ConfigCityEvent(ConfigCity configCity) {
        this.configCity = configCity;
    }

    public ConfigCity getConfigCity() {
        return configCity;
    }
}
