/*
 * A read-only trainer row holding only what the list needs. The full profile is PtDetailInfo,
 * which uses the same certificate and portrait types.
 */
package com.brarofen.JQSportsAD.bean;

import java.util.List;

/**
 * A trainer of the trainer list (trainer/getTrainerListPage.json).
 */
public class PtSimpleInfo {
    private int id;
    private String nickname;
    private double evaluateScore;
    /**
     * A double like FilterPriceData's bounds, so the two compare directly without conversion.
     */
    private double minPrice;
    private int ptFrequency;
    private String goodAt;
    private List<CertificateBean> certificateList;
    private ImageInfo headPortraitObj;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public double getEvaluateScore() {
        return evaluateScore;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public int getPtFrequency() {
        return ptFrequency;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public List<CertificateBean> getCertificateList() {
        return certificateList;
    }

    public ImageInfo getHeadPortraitObj() {
        return headPortraitObj;
    }
}
