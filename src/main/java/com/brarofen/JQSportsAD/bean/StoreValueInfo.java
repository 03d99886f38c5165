/*
 * A read-only balance as a double, so 0.0 means empty and values can carry binary rounding.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * The stored-value wallet balance (customerCard/getCustomerSvc.json).
 */
public class StoreValueInfo {
    private double surplusAmount;

    public double getSurplusAmount() {
        return surplusAmount;
    }
}
