/*
 * An unchecked exception for a failed request, built around either a cause or a server message.
 * Only the second constructor sets msg, so getMsg() returns null for a wrapped cause.
 */
package com.brarofen.JQSportsAD.retrofit;

/**
 * <br/>描述:请求失败的统一异常，带错误码和可显示的信息
 */
public class ApiException extends RuntimeException {

    private int code;
    private String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
