/*
 * Pairs an order number string with a payment amount held as a double, with no validation,
 * rounding or Parcel support.
 */
package com.brarofen.JQSportsAD.bean;

public class CreateOrderInfo {
    private String orderNo;
    private double paymentAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
