/*
 * Plain mutable holder of three integers, an id plus surplus and total integral counts, each with
 * its own getter and setter.
 */
package com.brarofen.JQSportsAD.bean;

public class IntegrationInfo {
    private int id;
    /**
     * Nothing ties surplusIntegral to totalIntegral, so a surplus above the total is stored
     * unchanged.
     */
    private int surplusIntegral;
    private int totalIntegral;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSurplusIntegral() {
        return surplusIntegral;
    }

    public void setSurplusIntegral(int surplusIntegral) {
        this.surplusIntegral = surplusIntegral;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
