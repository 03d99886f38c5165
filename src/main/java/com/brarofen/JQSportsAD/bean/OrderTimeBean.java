/*
 * Plain holder for three payment amounts and a countdown value, with a getter and setter for each
 * and no logic.
 */
package com.brarofen.JQSportsAD.bean;

public class OrderTimeBean {
    /**
     * Amounts are kept as strings, so callers must parse them before any arithmetic and must
     * expect null when a value was never set.
     */
    private String paymentAmount; //支付金额
    private String surplusAmount; //剩余支付金额
    private String svcPaymentAmount;
    /**
     * Defaults to 0 when never set. Nothing here counts it down, so any countdown has to be run by
     * the caller.
     */
    private int timer;           //剩余支付时间
    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public String getSvcPaymentAmount() {
        return svcPaymentAmount;
    }

    public void setSvcPaymentAmount(String svcPaymentAmount) {
        this.svcPaymentAmount = svcPaymentAmount;
    }
}
