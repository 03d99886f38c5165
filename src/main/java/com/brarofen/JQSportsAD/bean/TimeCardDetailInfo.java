package com.brarofen.JQSportsAD.bean;

import java.util.List;

/**
 * The detail of a time card of the user (customerCard/getTimeCardDetail.json), in minutes, with
 * its usage log.
 */
public class TimeCardDetailInfo {
    private int effectiveMinutes;
    private int usedMinutes;
    private int surplusMinutes;
    private String expiryDate;
    private List<DetailListBean> detailList;

    public int getEffectiveMinutes() {
        return effectiveMinutes;
    }

    public int getUsedMinutes() {
        return usedMinutes;
    }

    public int getSurplusMinutes() {
        return surplusMinutes;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    /**
     * One use of the card: where, when and how many minutes.
     */
    public static class DetailListBean {
        private String storeName;
        private String createTime;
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
