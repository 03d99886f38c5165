/*
 * A read-only order row except for status, which is the only mutable field. An order's state can
 * thus be changed locally without reloading it.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * An order of the user (order/getOrderListPage.json). status is UNPAID, PAID or CLOSED.
 */
public class OrderInfo {
    private String orderNo;
    private String orderType;
    private String status;
    private String createTime;
    private String name;
    /**
     * The amounts are doubles, so sums can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round before display.
     */
    private double goodsAmount;
    private int quantity;
    private double discountAmount;
    private double realPaymentAmount;
    private double paymentAmount;
    private ImageInfo productPictureObj;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, and nothing checks that it is UNPAID, PAID or CLOSED.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getRealPaymentAmount() {
        return realPaymentAmount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public ImageInfo getProductPictureObj() {
        return productPictureObj;
    }
}
