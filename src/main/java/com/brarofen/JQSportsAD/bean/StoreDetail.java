/*
 * The read-only detail of a store: contact details, long texts, coordinates and a carousel of
 * ImageInfo items.
 */
package com.brarofen.JQSportsAD.bean;

import java.util.List;

/**
 * The detail of a store (store/getStoreInfoById.json).
 */
public class StoreDetail {
    private int id;
    private String name;
    private String county;
    private String address;
    private String servicePhone;
    private String siteIntroduction;
    /**
     * chargeStandard and mattersNeedingAttention are free text as sent, and nothing here parses
     * them.
     */
    private String chargeStandard;
    private String mattersNeedingAttention;
    /**
     * Latitude comes first, then longitude. Swapping the two when building a map point puts it in
     * the wrong place.
     */
    private double latitude;
    private double longitude;
    /**
     * Stays null if the server omits it, so check it before reading pictures.
     */
    private List<ImageInfo> carouselPictureList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getSiteIntroduction() {
        return siteIntroduction;
    }

    public String getChargeStandard() {
        return chargeStandard;
    }

    public String getMattersNeedingAttention() {
        return mattersNeedingAttention;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<ImageInfo> getCarouselPictureList() {
        return carouselPictureList;
    }
}
