/*
 * Holds one city's name, region and default flag, read-only once loaded.
 */
package com.brarofen.JQSportsAD.bean;

import java.io.Serializable;

/**
 * A city the server offers (config/getCityConfig.json). isDefault is "y" for the default city.
 * Serializable only: it is stored with SharedSaveObjectUtils and put as an Intent extra.
 */
public class ConfigCity implements Serializable {
    /**
     * A fixed value lets a copy saved earlier still deserialize after a rebuild. An incompatible
     * change to the fields would still make old saved copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String city;
    private String belongRegion;
    private String isDefault;

    public String getCity() {
        return city;
    }

    public String getBelongRegion() {
        return belongRegion;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
