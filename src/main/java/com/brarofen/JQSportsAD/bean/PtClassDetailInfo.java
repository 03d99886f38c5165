/*
 * Holds a record of ids, price, purchase quantity limits, day and minute counts, rating figures,
 * text fields, a cover image, two image lists and an evaluation list, and lets it travel between
 * Android components as a Parcelable. Callers fill it through plain setters. writeToParcel
 * flattens every field in one fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Nested ImageInfo and EvCustomerEvaluate values go through
 * their own Parcelable code, so both types must keep a working CREATOR for this class to
 * round-trip.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PtClassDetailInfo implements Parcelable{

    private String content;
    private int courseId;
    private ImageInfo coverObj;
    private int effectiveDays;
    private int evaluateCount;
    /**
     * Stored as a double, so it is parceled with writeDouble/readDouble, not as an int.
     */
    private double evaluateScore;
    private int id;
    private int increaseDays;
    private String introduction;
    /**
     * A String rather than a boolean, so it goes through writeString/readString and may be null
     * after a round trip.
     */
    private String isLimitPurchase;
    private int limitPurchaseQuantity;
    private String name;
    /**
     * A double like evaluateScore, and it must stay paired with writeDouble/readDouble in both
     * parcel methods.
     */
    private double price;
    private int purchaseMaxQuantity;
    private int purchaseMinQuantity;
    private String sportSuggestion;
    private String suitCrowd;
    private int trainerId;
    /**
     * Same element type as carouselPictureObjList, but the two lists are parceled separately, one
     * after the other, and must not be swapped on either side.
     */
    private List<ImageInfo> carouselPictureList;
    private List<ImageInfo> carouselPictureObjList;
    private List<EvCustomerEvaluate> evaluateList;
    /**
     * Declared last and also written and read last, after the three lists.
     */
    private int giveMinutes;

    public int getGiveMinutes() {
        return giveMinutes;
    }

    public void setGiveMinutes(int giveMinutes) {
        this.giveMinutes = giveMinutes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public ImageInfo getCoverObj() {
        return coverObj;
    }

    public void setCoverObj(ImageInfo coverObj) {
        this.coverObj = coverObj;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public double getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(double evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIncreaseDays() {
        return increaseDays;
    }

    public void setIncreaseDays(int increaseDays) {
        this.increaseDays = increaseDays;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIsLimitPurchase() {
        return isLimitPurchase;
    }

    public void setIsLimitPurchase(String isLimitPurchase) {
        this.isLimitPurchase = isLimitPurchase;
    }

    public int getLimitPurchaseQuantity() {
        return limitPurchaseQuantity;
    }

    public void setLimitPurchaseQuantity(int limitPurchaseQuantity) {
        this.limitPurchaseQuantity = limitPurchaseQuantity;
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

    public String getSportSuggestion() {
        return sportSuggestion;
    }

    public void setSportSuggestion(String sportSuggestion) {
        this.sportSuggestion = sportSuggestion;
    }

    public String getSuitCrowd() {
        return suitCrowd;
    }

    public void setSuitCrowd(String suitCrowd) {
        this.suitCrowd = suitCrowd;
    }

    public int getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
    }

    public List<ImageInfo> getCarouselPictureList() {
        return carouselPictureList;
    }

    public void setCarouselPictureList(List<ImageInfo> carouselPictureList) {
        this.carouselPictureList = carouselPictureList;
    }

    public List<ImageInfo> getCarouselPictureObjList() {
        return carouselPictureObjList;
    }

    public void setCarouselPictureObjList(List<ImageInfo> carouselPictureObjList) {
        this.carouselPictureObjList = carouselPictureObjList;
    }

    public List<EvCustomerEvaluate> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<EvCustomerEvaluate> evaluateList) {
        this.evaluateList = evaluateList;
    }

    /**
     * Returning 0 means the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads and writes carry no field names, so the order here must match the Parcel
        // constructor line for line. Adding a field means inserting a write here and a read at the
        // same position there, or every later value shifts.
        dest.writeString(this.content);
        dest.writeInt(this.courseId);
        // writeParcelable records the object's class along with its data, which is why the
        // matching read needs a class loader.
        dest.writeParcelable(this.coverObj, flags);
        dest.writeInt(this.effectiveDays);
        dest.writeInt(this.evaluateCount);
        dest.writeDouble(this.evaluateScore);
        dest.writeInt(this.id);
        dest.writeInt(this.increaseDays);
        dest.writeString(this.introduction);
        dest.writeString(this.isLimitPurchase);
        dest.writeInt(this.limitPurchaseQuantity);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeInt(this.purchaseMaxQuantity);
        dest.writeInt(this.purchaseMinQuantity);
        dest.writeString(this.sportSuggestion);
        dest.writeString(this.suitCrowd);
        dest.writeInt(this.trainerId);
        // writeTypedList writes a count and then each element through its own writeToParcel,
        // without class names; the reading side must supply the element CREATOR.
        dest.writeTypedList(this.carouselPictureList);
        dest.writeTypedList(this.carouselPictureObjList);
        dest.writeTypedList(this.evaluateList);
        // Written after the lists, so it must stay the last read in the constructor.
        dest.writeInt(this.giveMinutes);
    }

    /**
     * Needed because CREATOR uses the Parcel constructor, and code that builds the object through
     * setters still needs a no-argument one.
     */
    public PtClassDetailInfo() {
    }

    /**
     * Mirrors writeToParcel exactly; each read consumes the next value in the Parcel, so one
     * missing or extra read corrupts every field after it.
     */
    protected PtClassDetailInfo(Parcel in) {
        this.content = in.readString();
        this.courseId = in.readInt();
        // ImageInfo's class loader is used to find the class named in the Parcel and its CREATOR.
        this.coverObj = in.readParcelable(ImageInfo.class.getClassLoader());
        this.effectiveDays = in.readInt();
        this.evaluateCount = in.readInt();
        this.evaluateScore = in.readDouble();
        this.id = in.readInt();
        this.increaseDays = in.readInt();
        this.introduction = in.readString();
        this.isLimitPurchase = in.readString();
        this.limitPurchaseQuantity = in.readInt();
        this.name = in.readString();
        this.price = in.readDouble();
        this.purchaseMaxQuantity = in.readInt();
        this.purchaseMinQuantity = in.readInt();
        this.sportSuggestion = in.readString();
        this.suitCrowd = in.readString();
        this.trainerId = in.readInt();
        // Each list is rebuilt as a new ArrayList through ImageInfo.CREATOR, in the same order the
        // two lists were written.
        this.carouselPictureList = in.createTypedArrayList(ImageInfo.CREATOR);
        this.carouselPictureObjList = in.createTypedArrayList(ImageInfo.CREATOR);
        this.evaluateList = in.createTypedArrayList(EvCustomerEvaluate.CREATOR);
        this.giveMinutes = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild objects and arrays of
     * this type from a Parcel.
     */
    public static final Parcelable.Creator<PtClassDetailInfo> CREATOR = new Parcelable.Creator<PtClassDetailInfo>() {
        @Override
        public PtClassDetailInfo createFromParcel(Parcel source) {
            return new PtClassDetailInfo(source);
        }

        @Override
        public PtClassDetailInfo[] newArray(int size) {
            // Gives only an array of the requested size with null slots; elements are filled in
            // later by createFromParcel.
            return new PtClassDetailInfo[size];
        }
    };
}
