/*
 * A generic envelope that the server's reply is read into. The fields have no setters, so they are
 * filled by whatever parses the response and are only read back here.
 */
package com.brarofen.JQSportsAD.retrofit;

/**
 * <br/>描述:服务器返回的统一结构
 * success tells whether the request was done, result holds the data, info (and msg) the
 * server's message.
 */
public class Response<T> {

    private boolean success;
    private T result;
    private String info;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }
}
