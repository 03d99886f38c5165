/*
 * An unchecked exception that carries the server's error code and message. Both are fixed at
 * construction, and the message is also passed to the superclass.
 */
package com.brarofen.JQSportsAD.retrofit;

/**
 * <br/>描述:服务器返回的错误，带服务器的错误码和信息
 */
public class ServerException extends RuntimeException {

    private int code;
    private String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
