/*
 * Holds one of the user's class cards as the server sends it, plus a selected flag that only the
 * client sets. Only selected has a setter, so every other field is written by the field parser or
 * by the Parcel constructor. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order and with the same types, because a Parcel is read by position. A new
 * field has to go at the same spot in both, or every later field shifts.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A class card of the user (PT_CARD, GC_CARD or EXPERIENCE_CARD). Parcelable: GroupClassDetailInfo
 * parcels its customerCardList. isGift/isUesd/isLimitStore are "y"/"n", status VALID/INVALID,
 * consumeMode ends with "TIME" for cards used by time. selected is client state only.
 */
public class ClassCard implements Parcelable {
    private int id;
    private String cardName;
    private String cardType;
    private String consumeMode;
    private String status;
    private String isGift;
    private String isUesd;
    private String isLimitStore;
    private String sourceComment;
    private String expiryDate;
    private int trainerId;
    private String trainerName;
    private String trainerPhone;
    private int effectiveFrequency;
    /**
     * This is the card-level counter. Each ScopeBean in scopeList has its own surplusFrequency for
     * a single course.
     */
    private int surplusFrequency;
    private List<String> storeList;
    private List<ScopeBean> scopeList;
    /**
     * Although this is client state, it is still parcelled. A card handed to another screen
     * therefore keeps its checked state.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getConsumeMode() {
        return consumeMode;
    }

    public String getStatus() {
        return status;
    }

    public String getIsGift() {
        return isGift;
    }

    public String getIsUesd() {
        return isUesd;
    }

    public String getIsLimitStore() {
        return isLimitStore;
    }

    public String getSourceComment() {
        return sourceComment;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getTrainerId() {
        return trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerPhone() {
        return trainerPhone;
    }

    public int getEffectiveFrequency() {
        return effectiveFrequency;
    }

    public int getSurplusFrequency() {
        return surplusFrequency;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    public List<ScopeBean> getScopeList() {
        return scopeList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Creates an instance without a Parcel. All fields start at 0, null or false until they are
     * filled.
     */
    public ClassCard() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.cardName);
        parcel.writeString(this.cardType);
        parcel.writeString(this.consumeMode);
        parcel.writeString(this.status);
        parcel.writeString(this.isGift);
        parcel.writeString(this.isUesd);
        parcel.writeString(this.isLimitStore);
        parcel.writeString(this.sourceComment);
        parcel.writeString(this.expiryDate);
        parcel.writeInt(this.trainerId);
        parcel.writeString(this.trainerName);
        parcel.writeString(this.trainerPhone);
        parcel.writeInt(this.effectiveFrequency);
        parcel.writeInt(this.surplusFrequency);
        // A length is written first, -1 for null, so a null list comes back as null rather than as
        // an empty list.
        parcel.writeStringList(this.storeList);
        // Each ScopeBean is written inline by its own writeToParcel, without a class name. That is
        // why the reader has to pass ScopeBean.CREATOR.
        parcel.writeTypedList(this.scopeList);
        // The flag travels as the byte 1 or 0. On reading, any non-zero byte becomes true.
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected ClassCard(Parcel parcel) {
        this.id = parcel.readInt();
        this.cardName = parcel.readString();
        this.cardType = parcel.readString();
        this.consumeMode = parcel.readString();
        this.status = parcel.readString();
        this.isGift = parcel.readString();
        this.isUesd = parcel.readString();
        this.isLimitStore = parcel.readString();
        this.sourceComment = parcel.readString();
        this.expiryDate = parcel.readString();
        this.trainerId = parcel.readInt();
        this.trainerName = parcel.readString();
        this.trainerPhone = parcel.readString();
        this.effectiveFrequency = parcel.readInt();
        this.surplusFrequency = parcel.readInt();
        this.storeList = parcel.createStringArrayList();
        this.scopeList = parcel.createTypedArrayList(ScopeBean.CREATOR);
        this.selected = parcel.readByte() != 0;
    }

    public static final Creator<ClassCard> CREATOR = new Creator<ClassCard>() {
        @Override
        public ClassCard createFromParcel(Parcel parcel) {
            return new ClassCard(parcel);
        }

        @Override
        public ClassCard[] newArray(int i) {
            // Returns an array of nulls of length i, which the framework uses when it unparcels
            // arrays of cards.
            return new ClassCard[i];
        }
    };
}
