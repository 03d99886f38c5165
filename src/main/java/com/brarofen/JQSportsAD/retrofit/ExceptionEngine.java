/*
 * Maps any Throwable from a request chain to an ApiException with a numeric code and a message, so
 * callers handle one error type. An existing ApiException passes through unchanged, and HTTP and
 * server errors keep their own code and message. Parsing, connection and timeout failures get the
 * fixed codes 1001, 1003 and 1004, and anything else gets 1000.
 */
package com.brarofen.JQSportsAD.retrofit;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * <br/>描述:将各种异常转换为ApiException
 */

public class ExceptionEngine {

    /**
     * The checks run in order and the first matching type wins; a null throwable fails every
     * instanceof test and ends in the 1000 branch.
     */
    public static ApiException toApiException(Throwable throwable) {
        ApiException exception;
        try {
            //转换成自定义异常，之后便可以根据不同的Code显示不同的操作
            if (throwable instanceof ApiException) {
                return (ApiException) throwable;
            } else if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                // The HTTP status becomes the code, so a 404 response gives code 404, and the
                // message is the one Retrofit's HttpException builds.
                exception = new ApiException(throwable, httpException.code());
                exception.setMsg(httpException.getMessage());
                return exception;
            } else if (throwable instanceof ServerException) {
                //服务器返回的错误
                ServerException serverException = (ServerException) throwable;
                exception = new ApiException(serverException, serverException.getCode());
                exception.setMsg(serverException.getMsg());
                return exception;
            } else if (throwable instanceof JsonParseException
                    || throwable instanceof JSONException
                    || throwable instanceof ParseException
                    || throwable instanceof MalformedJsonException) {
                exception = new ApiException(throwable, 1001);
                exception.setMsg("解析错误");
                return exception;
            } else if (throwable instanceof ConnectException) {
                exception = new ApiException(throwable, 1003);
                exception.setMsg("连接失败");
                return exception;
            } else if (throwable instanceof SocketTimeoutException) {
                exception = new ApiException(throwable, 1004);
                exception.setMsg("网络超时");
                return exception;
            } else {
                exception = new ApiException(throwable, 1000);
                exception.setMsg("未知错误");
                return exception;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback used if building the mapped exception itself throws; its result matches the
            // unknown-error branch.
            exception = new ApiException(throwable, 1000);
            exception.setMsg("未知错误");
            return exception;
        }
    }
}
