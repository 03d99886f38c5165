/*
 * Holds a name and a list of image entries and can be flattened into an Android Parcel and rebuilt
 * from one. The getters turn null fields into an empty list or an empty string, so callers need no
 * null checks, while the parcel code writes the raw fields.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CertificateBean implements Parcelable {
    private List<ImageInfo> certificatePictureObj;
    private String name;

    /**
     * A null list yields a fresh empty ArrayList on each call, so items added to that returned
     * list are not stored in this object.
     */
    public List<ImageInfo> getCertificatePictureObj() {
        return certificatePictureObj == null ? new ArrayList<>() : certificatePictureObj;
    }

    public void setCertificatePictureObj(List<ImageInfo> certificatePictureObj) {
        this.certificatePictureObj = certificatePictureObj;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor: list first, then name. A null list is written
        // as a null marker and read back as null.
        parcel.writeTypedList(this.certificatePictureObj);
        parcel.writeString(name);
    }

    public CertificateBean() {
    }

    protected CertificateBean(Parcel parcel) {
        this.certificatePictureObj = parcel.createTypedArrayList(ImageInfo.CREATOR);
        this.name = parcel.readString();
    }

    public static final Creator<CertificateBean> CREATOR = new Creator<CertificateBean>() {
        @Override
        public CertificateBean createFromParcel(Parcel parcel) {
            return new CertificateBean(parcel);
        }

        @Override
        public CertificateBean[] newArray(int i) {
            return new CertificateBean[i];
        }
    };
}
