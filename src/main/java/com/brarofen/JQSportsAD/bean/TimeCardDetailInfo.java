/*
 * Extends TimeCard with the list of that card's uses, so one object carries both the card's totals
 * and its usage log.
 */
package com.brarofen.JQSportsAD.bean;

import java.util.List;

/**
 * The detail of a time card of the user (customerCard/getTimeCardDetail.json): the card's minutes
 * and expiry date as TimeCard holds them, with its usage log.
 */
public class TimeCardDetailInfo extends TimeCard {
    /**
     * Stays null unless something fills it, and getDetailList hands back the field itself, so
     * callers check for null before iterating.
     */
    private List<DetailListBean> detailList;

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    /**
     * One use of the card: where, when and how many minutes.
     */
    public static class DetailListBean {
        private String storeName;
        private String createTime;
        /**
         * Minutes taken by this one use, in whole minutes like the card's totals.
         */
        private int usedMinutes;

        public String getStoreName() {
            return storeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUsedMinutes() {
            return usedMinutes;
        }
    }
}
