/*
 * Carries an order's new status and its number to the order lists.
 */
package com.brarofen.JQSportsAD.event;

/**
 * Posted when an order changed: status is the new status ("all" reloads every order list),
 * orderNo the order.
 */
public class OrderEvent {
    /**
     * Compared with "all" by listeners to decide whether every list reloads.
     */
    private String status;
    private String orderNo;

    public OrderEvent(String status, String orderNo) {
        this.status = status;
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
