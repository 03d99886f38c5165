/*
 * Plain holder for one content string, a day count and an hour count, read and written only
 * through getters and setters; unlike the beans beside it, it is not Parcelable.
 */
package com.brarofen.JQSportsAD.bean;

public class TimeCardBean {

    private String content;
    private int expiryDays;
    private int effectiveHours;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public void setExpiryDays(int expiryDays) {
        this.expiryDays = expiryDays;
    }

    public int getEffectiveHours() {
        return effectiveHours;
    }

    public void setEffectiveHours(int effectiveHours) {
        this.effectiveHours = effectiveHours;
    }
}
