/*
 * A read-only recharge card row. saleAmount is text here but a double in StoredValueCardDetail, so
 * the two are not interchangeable.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A recharge card on sale. saleAmount is a decimal string.
 */
public class StoredValueCard {
    private int id;
    private String name;
    private String saleAmount;
    private ImageInfo coverObj;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public ImageInfo getCoverObj() {
        return coverObj;
    }
}
