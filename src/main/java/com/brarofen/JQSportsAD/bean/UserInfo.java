/*
 * Holds the current user's profile fields as read-only values behind getters; the counters are
 * ints and the avatar is a nested ImageInfo object rather than a string.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * The current user (user/queryCurUserInfo.json). sex is "M" or "F"; realPortraitPath is the avatar.
 */
public class UserInfo {
    private String nickname;
    private String name;
    private String sex;
    /**
     * Raw string; no date parsing happens here.
     */
    private String birthday;
    /**
     * Despite its name this is an ImageInfo object, not a path string, so callers read the image
     * data through it.
     */
    private ImageInfo realPortraitPath;
    /**
     * This and the two counters below are plain ints that stay 0 when the response leaves them
     * out.
     */
    private int activeDays;
    private int gcFrequency;
    private int ptFrequency;
    private String cardNumber;

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public ImageInfo getRealPortraitPath() {
        return realPortraitPath;
    }

    public int getActiveDays() {
        return activeDays;
    }

    public int getGcFrequency() {
        return gcFrequency;
    }

    public int getPtFrequency() {
        return ptFrequency;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
