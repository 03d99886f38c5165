/*
 * The read-only detail of a member card on sale, covering its validity, store limits and covered
 * classes.
 */
package com.brarofen.JQSportsAD.bean;

import java.util.List;

/**
 * The detail of a member card on sale (card/getCardInfo.json). scopeList holds the names of the
 * supported classes, storeList the store names (used when isLimitStore is "y").
 */
public class MemberCardDetailInfo {
    private int id;
    private String name;
    private String content;
    /**
     * Unlike MemberCard.price, this is a double. The same card's price is therefore a number here
     * and text in the list row.
     */
    private double price;
    /**
     * expireDate and expiryDays are separate fields, and nothing here relates them, so either one
     * may be null or 0.
     */
    private String expireDate;
    private int expiryDays;
    private String isLimitStore;
    private List<String> storeList;
    /**
     * These are plain strings, unlike ClassCard's scopeList, which holds ScopeBean objects with
     * ids and remaining uses.
     */
    private List<String> scopeList;
    private ImageInfo coverObj;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public double getPrice() {
        return price;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public String getIsLimitStore() {
        return isLimitStore;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    public List<String> getScopeList() {
        return scopeList;
    }

    public ImageInfo getCoverObj() {
        return coverObj;
    }
}
