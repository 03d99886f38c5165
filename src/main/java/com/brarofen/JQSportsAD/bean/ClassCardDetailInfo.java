package com.brarofen.JQSportsAD.bean;

import java.util.List;

/**
 * The detail of a class card of the user (customerCard/getCourseCardInfoById.json); same fields as ClassCard.
 */
public class ClassCardDetailInfo {
    private String cardName;
    private String cardType;
    private String consumeMode;
    private String isLimitStore;
    private String expiryDate;
    private String trainerName;
    private String trainerPhone;
    private int effectiveFrequency;
    private int surplusFrequency;
    private List<String> storeList;
    private List<ScopeBean> scopeList;

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getConsumeMode() {
        return consumeMode;
    }

    public String getIsLimitStore() {
        return isLimitStore;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerPhone() {
        return trainerPhone;
    }

    public int getEffectiveFrequency() {
        return effectiveFrequency;
    }

    public int getSurplusFrequency() {
        return surplusFrequency;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    public List<ScopeBean> getScopeList() {
        return scopeList;
    }
}
