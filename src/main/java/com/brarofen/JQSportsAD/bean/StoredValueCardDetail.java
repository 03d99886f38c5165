/*
 * The read-only detail of a recharge card with its description and cover. Unlike the list row,
 * saleAmount is a double, so it can be compared or summed without parsing.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * The detail of a recharge card on sale (card/getSvcById.json).
 */
public class StoredValueCardDetail {
    private int id;
    private String name;
    private String comment;
    private double saleAmount;
    private ImageInfo coverObj;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public ImageInfo getCoverObj() {
        return coverObj;
    }
}
