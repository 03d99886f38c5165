/*
 * Lazily builds one shared OkHttp client and one Retrofit HttpApi proxy, both held in static
 * fields, and turns image files into multipart upload parts. Every request passes an interceptor
 * that sets fixed headers and uses the stored session id as Authorization; bodies are parsed with
 * Gson and returned as RxJava 2 Flowables.
 */
package com.brarofen.JQSportsAD.retrofit;

import android.util.Log;

import com.brarofen.JQSportsAD.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <br/>描述:Retrofit+Okhttp网络请求封装类
 */

public class RetrofitHelper {

    private static HttpApi api;
    private static OkHttpClient client;

    /**
     * Creates the client before the builder reads it; the base URL comes from the jqsports.api.url
     * system property and is read only when the proxy is first built.
     */
    public static HttpApi getApi() {
        initClient();
        if (api == null) {
            api = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("jqsports.api.url", "https://api.sports.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApi.class);
        }
        return api;
    }


    private static void initClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //添加固定请求头
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Log.d("========", "======intercept===========");
                    // The headers are built per request, so a session id stored after login is
                    // used on the next call; header() replaces any value already set.
                    return chain.proceed(chain
                            .request()
                            .newBuilder()
                            .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                            .header("Connection", "keep-alive")
                            .header("Accept", "*/*")
                            .header("key", "ANDROID")
                            .header("Authorization", SpUtils.getInstance().getString("user_sessionId", ""))
                            .header("Version", "1.0")
                            .build());
                }
            });
            //时间设置
            //设置连接超时时间
            builder.connectTimeout(15, TimeUnit.SECONDS);
            //设置读取超时时间
            builder.readTimeout(20, TimeUnit.SECONDS);
            //设置写入超时时间
            builder.writeTimeout(20, TimeUnit.SECONDS);
            //允许失败重试
            builder.retryOnConnectionFailure(true);
            // Built once, with 15 s connect and 20 s read and write timeouts; a
            // SocketTimeoutException from these maps to code 1004 in ExceptionEngine.
            client = builder.build();
        }
    }

    /**
     * <h1>构建多文件上传的请求</h1>
     */
    public static List<MultipartBody.Part> buildImageParts(List<File> files) {
        List<MultipartBody.Part> filePart = new ArrayList<>(files.size());
        for (File f: files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), f);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", f.getName(), requestFile);
            filePart.add(part);
        }
        return filePart;
    }

}
