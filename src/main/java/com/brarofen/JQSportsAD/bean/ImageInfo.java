/*
 * Describes one media item, where type says which of the three URLs applies and the others may be
 * null. It is Parcelable so that it can travel nested inside other parcels, such as trainer and
 * store objects, which write it with writeParcelable or writeTypedList.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture, link or video of the server (banners, covers, portraits, carousels).
 * type is "picture", "link" or "video".
 */
public class ImageInfo implements Parcelable {
    private String type;
    private String pictureUrl;
    private String linkUrl;
    private String videoUrl;

    public String getType() {
        return type;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ImageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // All four fields are strings, written here and read back in the same order. A null string
        // is kept as null.
        parcel.writeString(this.type);
        parcel.writeString(this.pictureUrl);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.videoUrl);
    }

    protected ImageInfo(Parcel parcel) {
        this.type = parcel.readString();
        this.pictureUrl = parcel.readString();
        this.linkUrl = parcel.readString();
        this.videoUrl = parcel.readString();
    }

    /**
     * Classes holding lists of ImageInfo pass this to createTypedArrayList. Single nested
     * instances are read through readParcelable with ImageInfo's class loader instead.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel parcel) {
            return new ImageInfo(parcel);
        }

        @Override
        public ImageInfo[] newArray(int i) {
            return new ImageInfo[i];
        }
    };
}
