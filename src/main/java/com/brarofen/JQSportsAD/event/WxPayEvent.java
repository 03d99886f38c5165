/*
 * Wraps a single WeChat pay result code so it can be posted to subscribers; the code is fixed at
 * construction.
 */
package com.brarofen.JQSportsAD.event;

/**
 * Posted with the WeChat pay answer: errCode 0 paid, -1 failed, -2 cancelled.
 */
public class WxPayEvent {
    private int errCode;

    public WxPayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
