/*
 * Only selected is mutable; courseId, courseName and surplusFrequency come from the server or from
 * a Parcel. Fields are parcelled in declaration order, and ClassCard reads a list of these with
 * ScopeBean.CREATOR.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course a class card covers, with the uses left on it. Parcelable because ClassCard is.
 * selected is client state only (course pickers).
 */
public class ScopeBean implements Parcelable {
    private int courseId;
    private String courseName;
    /**
     * Uses left for this single course, so 0 means none remain for it.
     */
    private int surplusFrequency;
    private boolean selected;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getSurplusFrequency() {
        return surplusFrequency;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ScopeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.courseId);
        parcel.writeString(this.courseName);
        parcel.writeInt(this.surplusFrequency);
        // The boolean is written as the byte 1 or 0 and read back with != 0. A picker's choice
        // thus survives being passed inside a ClassCard.
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected ScopeBean(Parcel parcel) {
        this.courseId = parcel.readInt();
        this.courseName = parcel.readString();
        this.surplusFrequency = parcel.readInt();
        this.selected = parcel.readByte() != 0;
    }

    public static final Creator<ScopeBean> CREATOR = new Creator<ScopeBean>() {
        @Override
        public ScopeBean createFromParcel(Parcel parcel) {
            return new ScopeBean(parcel);
        }

        @Override
        public ScopeBean[] newArray(int i) {
            // Returns an array of nulls of length i, used when an array of scopes is unparcelled.
            return new ScopeBean[i];
        }
    };
}
