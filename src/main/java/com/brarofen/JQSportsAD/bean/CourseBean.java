/*
 * Carries one course's display and purchase data (text fields, price, cover image, quantity and
 * day limits) and is Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor handle the same twelve fields in the same fixed order. That order starts with
 * id and differs from the declaration order. The constructor depends on that order, so a new field
 * must be added at the same point in both methods. The getters return fields as stored, with no
 * null or default handling.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseBean implements Parcelable {

    private String cover;
    private String introduction;
    private String name;
    private double price;
    private int id;

    private ImageInfo coverObj;
    private int purchaseMaxQuantity;
    private int purchaseMinQuantity;
    private int effectiveDays;
    private int increaseDays;
    private int giveMinutes;

    /**
     * Kept apart from id; both are parcelled, with id first and courseId last.
     */
    private int courseId;

    public int getGiveMinutes() {
        return giveMinutes;
    }

    public void setGiveMinutes(int giveMinutes) {
        this.giveMinutes = giveMinutes;
    }

    public int getPurchaseMaxQuantity() {
        return purchaseMaxQuantity;
    }

    public void setPurchaseMaxQuantity(int purchaseMaxQuantity) {
        this.purchaseMaxQuantity = purchaseMaxQuantity;
    }

    public int getPurchaseMinQuantity() {
        return purchaseMinQuantity;
    }

    public void setPurchaseMinQuantity(int purchaseMinQuantity) {
        this.purchaseMinQuantity = purchaseMinQuantity;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public int getIncreaseDays() {
        return increaseDays;
    }

    public void setIncreaseDays(int increaseDays) {
        this.increaseDays = increaseDays;
    }

    /**
     * Static accessor for the same CREATOR instance declared at the end of the class.
     */
    public static Creator<CourseBean> getCREATOR() {
        return CREATOR;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageInfo getCoverObj() {
        return coverObj;
    }

    public void setCoverObj(ImageInfo coverObj) {
        this.coverObj = coverObj;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public CourseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.cover);
        parcel.writeString(this.introduction);
        parcel.writeString(this.name);
        parcel.writeDouble(this.price);
        // writeParcelable records the concrete class name before the data, so the reader needs a
        // class loader that can find ImageInfo. A null coverObj is written as a null marker and
        // read back as null.
        parcel.writeParcelable(this.coverObj, i);

        // The ints below must be read back in exactly this order, since a parcel holds no field
        // names. Swapping two reads would silently swap their values.
        parcel.writeInt(this.purchaseMaxQuantity);
        parcel.writeInt(this.purchaseMinQuantity);
        parcel.writeInt(this.effectiveDays);
        parcel.writeInt(this.increaseDays);
        parcel.writeInt(this.giveMinutes);

        parcel.writeInt(this.courseId);
    }

    protected CourseBean(Parcel parcel) {
        this.id = parcel.readInt();
        this.cover = parcel.readString();
        this.introduction = parcel.readString();
        this.name = parcel.readString();
        this.price = parcel.readDouble();
        // Uses ImageInfo's class loader to resolve the class name written by writeParcelable.
        this.coverObj = parcel.readParcelable(ImageInfo.class.getClassLoader());

        this.purchaseMaxQuantity = parcel.readInt();
        this.purchaseMinQuantity = parcel.readInt();
        this.effectiveDays = parcel.readInt();
        this.increaseDays = parcel.readInt();
        this.giveMinutes = parcel.readInt();

        this.courseId = parcel.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild a CourseBean from a parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel parcel) {
            return new CourseBean(parcel);
        }

        @Override
        public CourseBean[] newArray(int i) {
            return new CourseBean[i];
        }
    };
}
