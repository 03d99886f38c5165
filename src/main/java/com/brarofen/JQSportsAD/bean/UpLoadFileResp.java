/*
 * Holds two URL strings, one named for display and one for submission, and makes them Parcelable.
 * writeToParcel writes displayUrl and then submitUrl, and the Parcel constructor called by CREATOR
 * reads them back in that order. Swapping either side would silently swap the two values.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLoadFileResp implements Parcelable {

    private String displayUrl;
    private String submitUrl;

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayUrl);
        dest.writeString(this.submitUrl);
    }

    public UpLoadFileResp() {
    }

    protected UpLoadFileResp(Parcel in) {
        this.displayUrl = in.readString();
        this.submitUrl = in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<UpLoadFileResp> CREATOR = new Parcelable.Creator<UpLoadFileResp>() {
        @Override
        public UpLoadFileResp createFromParcel(Parcel source) {
            return new UpLoadFileResp(source);
        }

        @Override
        public UpLoadFileResp[] newArray(int size) {
            return new UpLoadFileResp[size];
        }
    };
}
