/*
 * Holds one time card's minute counts, expiry date and flag strings as read-only values; the class
 * has only getters, so nothing in it changes a card once it is filled.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A time card of the user; the minutes are whole minutes. isGift/isUesd are "y"/"n", status VALID/INVALID.
 */
public class TimeCard {
    private int id;
    private int effectiveMinutes;
    private int usedMinutes;
    /**
     * surplusMinutes is stored as given; it is not worked out from effectiveMinutes and
     * usedMinutes here.
     */
    private int surplusMinutes;
    /**
     * Kept as the raw string, with no parsing or format check.
     */
    private String expiryDate;
    private String isGift;
    private String status;
    private String isUesd;
    private String sourceComment;

    public int getId() {
        return id;
    }

    public int getEffectiveMinutes() {
        return effectiveMinutes;
    }

    public int getUsedMinutes() {
        return usedMinutes;
    }

    public int getSurplusMinutes() {
        return surplusMinutes;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIsGift() {
        return isGift;
    }

    public String getStatus() {
        return status;
    }

    public String getIsUesd() {
        return isUesd;
    }

    public String getSourceComment() {
        return sourceComment;
    }
}
