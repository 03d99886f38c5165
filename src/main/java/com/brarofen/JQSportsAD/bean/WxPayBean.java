/*
 * Holds the fields of a WeChat prepay answer as read-only strings that a caller reads back to
 * start the payment.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * The WeChat prepay order the server answers to a WECHAT_PAY request; resultCode "FAIL" comes
 * with errCodeDes.
 */
public class WxPayBean {
    /**
     * Compared against "FAIL" to decide whether errCodeDes explains an error.
     */
    private String resultCode;
    private String errCodeDes;
    private String appid;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    /**
     * Held as a string, not a number, so it can be passed on unchanged.
     */
    private String timestamp;
    private String sign;

    public String getResultCode() {
        return resultCode;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }

    public String getAppid() {
        return appid;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
