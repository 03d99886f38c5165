/*
 * A read-only tier. For example, minQuantity 10, maxQuantity 19 and unitPrice 300 mean that buying
 * 12 sessions costs 12 × 300 = 3600.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A price tier of a PT course: unitPrice applies from minQuantity to maxQuantity sessions.
 */
public class PriceListBean {
    private int minQuantity;
    private int maxQuantity;
    private double unitPrice;

    public int getMinQuantity() {
        return minQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
