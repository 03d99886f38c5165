/*
 * A mutable price band built on the client: its display text, its lower and upper bounds as
 * doubles, and a selected flag.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A price band of the trainer filter (client side only).
 */
public class FilterPriceData {
    /**
     * There is no getter, so id is never read back through this class.
     */
    private int id;
    private String showPrice;
    /**
     * Nothing here enforces minPrice <= maxPrice, and both default to 0.0 until they are set.
     */
    private double minPrice;
    private double maxPrice;
    private boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
