/*
 * A read-only wallet entry whose amount stays as the text that was sent.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * One wallet transaction. direction is "OUT" for spending; changeAmount is a decimal string.
 */
public class StoreValueItem {
    private String createTime;
    private String comment;
    private String direction;
    /**
     * Text, so parse it before summing. direction, not this string, says which way the money
     * moved.
     */
    private String changeAmount;

    public String getCreateTime() {
        return createTime;
    }

    public String getComment() {
        return comment;
    }

    public String getDirection() {
        return direction;
    }

    public String getChangeAmount() {
        return changeAmount;
    }
}
