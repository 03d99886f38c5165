/*
 * Checks how network failures become an ApiException with a message the screens can show. One test
 * maps single exceptions, the other runs a refused response envelope through the shared Rx
 * transformer.
 */
package com.brarofen.JQSportsAD.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.brarofen.JQSportsAD.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.net.SocketTimeoutException;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/** The network layer every screen uses: error mapping and the response envelope's failure path. */
public class ApiErrorsTest extends AppTestBase {

    @Test
    public void exceptionEngineMapsEachFailure() {
        HttpException http = new HttpException(retrofit2.Response.error(404,
                ResponseBody.create(MediaType.parse("application/json"), "{}")));
        // An HTTP error keeps the exception's own message.
        assertEquals(http.getMessage(), ExceptionEngine.toApiException(http).getMsg());
        assertEquals("余额不足", ExceptionEngine.toApiException(new ServerException(2, "余额不足")).getMsg());
        assertEquals("解析错误", ExceptionEngine.toApiException(new JsonParseException("bad")).getMsg());
        assertEquals("网络超时", ExceptionEngine.toApiException(new SocketTimeoutException()).getMsg());
        assertEquals("未知错误", ExceptionEngine.toApiException(new IllegalStateException()).getMsg());
        ApiException api = new ApiException(500, "账号或密码错误");
        // An ApiException is passed through as the same instance, not wrapped.
        assertSame(api, ExceptionEngine.toApiException(api));
    }

    @Test
    public void refusedResponseBecomesApiExceptionWithServerInfo() {
        // An envelope with success false makes the stream fail without emitting a value. Its info
        // text becomes the error message.
        Response<String> refused = new Gson().fromJson("{\"success\":false,\"info\":\"验证码错误或已失效\"}",
                new TypeToken<Response<String>>() { }.getType());
        TestSubscriber<String> sub = Flowable.just(refused)
                .compose(RxUtil.<String>responseTransformer()).test();
        sub.assertNoValues();
        sub.assertError(ApiException.class);
        Throwable error = sub.errors().get(0);
        assertEquals("验证码错误或已失效", ExceptionEngine.toApiException(error).getMsg());
    }
}
