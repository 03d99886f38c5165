/*
 * A read-only record of one points change: when it happened, the reason, the direction and the
 * amount.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * One change of the points balance. direction is "IN" for points earned.
 */
public class IntegrationInfoItem {
    private String createTime;
    private String comment;
    private String direction;
    /**
     * Whole points as an int, so no fractional points can be recorded.
     */
    private int changeIntegral;

    public String getCreateTime() {
        return createTime;
    }

    public String getComment() {
        return comment;
    }

    public String getDirection() {
        return direction;
    }

    public int getChangeIntegral() {
        return changeIntegral;
    }
}
