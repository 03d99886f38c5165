package com.brarofen.JQSportsAD.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.location.AMapLocation;
import com.brarofen.JQSportsAD.JobBase;
import com.brarofen.JQSportsAD.base.BaseApplication;
import com.brarofen.JQSportsAD.manager.LocationManager;
import com.brarofen.JQSportsAD.retrofit.ApiException;
import com.brarofen.JQSportsAD.retrofit.ExceptionEngine;
import com.brarofen.JQSportsAD.retrofit.Response;
import com.brarofen.JQSportsAD.retrofit.RxUtil;
import com.brarofen.JQSportsAD.retrofit.ServerException;
import com.brarofen.JQSportsAD.ui.activities.StartActivity;
import com.brarofen.JQSportsAD.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * The shared parts under the jobs: error mapping, the response envelope's failure path, the
 * location wrapper and the application's exit.
 */
public class SharedPartsTest extends JobBase {

    @Test
    public void exceptionEngineMapsEachFailure() {
        HttpException http = new HttpException(retrofit2.Response.error(404,
                ResponseBody.create(MediaType.parse("application/json"), "{}")));
        assertEquals(http.getMessage(), ExceptionEngine.toApiException(http).getMsg());
        assertEquals("余额不足", ExceptionEngine.toApiException(new ServerException(2, "余额不足")).getMsg());
        assertEquals("解析错误", ExceptionEngine.toApiException(new JsonParseException("bad")).getMsg());
        assertEquals("网络超时", ExceptionEngine.toApiException(new SocketTimeoutException()).getMsg());
        assertEquals("未知错误", ExceptionEngine.toApiException(new IllegalStateException()).getMsg());
        ApiException api = new ApiException(500, "账号或密码错误");
        assertSame(api, ExceptionEngine.toApiException(api));
    }

    @Test
    public void refusedResponseBecomesApiExceptionWithServerInfo() {
        Response<String> refused = new Gson().fromJson("{\"success\":false,\"info\":\"验证码错误或已失效\"}",
                new TypeToken<Response<String>>() { }.getType());
        TestSubscriber<String> sub = Flowable.just(refused)
                .compose(RxUtil.<String>responseTransformer()).test();
        sub.assertNoValues();
        sub.assertError(ApiException.class);
        Throwable error = sub.errors().get(0);
        assertEquals("验证码错误或已失效", ExceptionEngine.toApiException(error).getMsg());
    }

    @Test
    public void locationFixIsStoredBeforeTheListenerHearsOfIt() {
        final List<String> heard = new ArrayList<>();
        LocationManager.getInstance().setLocationListener(new LocationManager.LocationListener() {
            @Override
            public void onLocation(double lng, double lat) {
                heard.add(lng + "," + lat + " stored " + SpUtils.getInstance().getString("LocationLongitude", "")
                        + "," + SpUtils.getInstance().getString("LocationLatitude", ""));
            }

            @Override
            public void onLocationFailed() {
                heard.add("failed");
            }

            @Override
            public void onRequestFailed() {
                heard.add("request failed");
            }
        });
        LocationManager.getInstance().startLocation();

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLongitude(121.4737);
        fix.setLatitude(31.2304);
        LocationManager.getInstance().onLocationChanged(fix);
        assertEquals("121.4737,31.2304 stored 121.4737,31.2304", heard.get(0));

        AMapLocation failure = new AMapLocation("lbs");
        failure.setErrorCode(12);
        LocationManager.getInstance().onLocationChanged(failure);
        assertEquals("failed", heard.get(1));
        assertEquals(2, heard.size());
    }

    @Test
    public void exitAppFinishesEveryRegisteredActivity() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertFalse(first.isFinishing());

        BaseApplication.getInstance().exitApp();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
