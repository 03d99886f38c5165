/*
 * A store row that is either parsed from the server or built on the client through the id and name
 * setters, then passed between screens as a Parcel. The Parcel constructor reads the nine fields
 * in the order writeToParcel writes them, and the logo is nested through writeParcelable.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store of the store lists. Parcelable: the store picker returns it under "data".
 * distance is -1 when the distance is unknown; unit is its unit ("m", "km").
 */
public class StoreInfo implements Parcelable {
    private int id;
    private String name;
    private String county;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Read distance together with unit: 350 with "m" and 0.35 with "km" are the same distance.
     * Check for -1 before showing it.
     */
    private double distance;
    private String unit;
    private ImageInfo storeLogoObj;

    public int getId() {
        return id;
    }

    /**
     * id and name are the only setters. A store built by hand therefore has only these two set,
     * and its distance is 0, not -1.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }

    public ImageInfo getStoreLogoObj() {
        return storeLogoObj;
    }

    public StoreInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.county);
        parcel.writeString(this.address);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.distance);
        parcel.writeString(this.unit);
        // The logo is written with its class name. A null logo round-trips as null.
        parcel.writeParcelable(this.storeLogoObj, i);
    }

    protected StoreInfo(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.county = parcel.readString();
        this.address = parcel.readString();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        this.distance = parcel.readDouble();
        this.unit = parcel.readString();
        // ImageInfo's class loader lets readParcelable resolve the class name written for the
        // logo.
        this.storeLogoObj = parcel.readParcelable(ImageInfo.class.getClassLoader());
    }

    public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel parcel) {
            return new StoreInfo(parcel);
        }

        @Override
        public StoreInfo[] newArray(int i) {
            return new StoreInfo[i];
        }
    };
}
