/*
 * Holds four integer counters for a customer and is Parcelable. writeToParcel and the Parcel
 * constructor both use the order activeDays, gcFrequency, id, ptFrequency. Because a parcel
 * carries no field names, those two sequences must stay identical.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户运动情况
 */
public class CustomerMotionSituation implements Parcelable {
    private int activeDays;
    private int gcFrequency;
    private int id;
    private int ptFrequency;

    public int getActiveDays() {
        return activeDays;
    }

    public void setActiveDays(int activeDays) {
        this.activeDays = activeDays;
    }

    public int getGcFrequency() {
        return gcFrequency;
    }

    public void setGcFrequency(int gcFrequency) {
        this.gcFrequency = gcFrequency;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPtFrequency() {
        return ptFrequency;
    }

    public void setPtFrequency(int ptFrequency) {
        this.ptFrequency = ptFrequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Four ints with no null markers, so the parcel body is always four readInt calls long.
        // For example, values 3, 1, 7, 2 come back as activeDays 3, gcFrequency 1, id 7,
        // ptFrequency 2.
        parcel.writeInt(this.activeDays);
        parcel.writeInt(this.gcFrequency);
        parcel.writeInt(this.id);
        parcel.writeInt(this.ptFrequency);

    }

    public CustomerMotionSituation() {
    }

    protected CustomerMotionSituation(Parcel parcel) {
        this.activeDays = parcel.readInt();
        this.gcFrequency = parcel.readInt();
        this.id = parcel.readInt();
        this.ptFrequency = parcel.readInt();
    }

    /**
     * Android reads this public static field to rebuild instances; createFromParcel delegates to
     * the protected constructor.
     */
    public static final Creator<CustomerMotionSituation> CREATOR = new Creator<CustomerMotionSituation>() {
        @Override
        public CustomerMotionSituation createFromParcel(Parcel parcel) {
            return new CustomerMotionSituation(parcel);
        }

        @Override
        public CustomerMotionSituation[] newArray(int i) {
            return new CustomerMotionSituation[i];
        }
    };
}
