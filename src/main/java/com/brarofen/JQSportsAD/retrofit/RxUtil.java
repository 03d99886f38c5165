/*
 * Reusable RxJava transformers for HttpApi results. One moves subscription to the io scheduler and
 * delivery to the Android main thread. The other unwraps a Response envelope into its result, or
 * fails the stream with an ApiException that ExceptionEngine passes through unchanged.
 */
package com.brarofen.JQSportsAD.retrofit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * <br/>描述:Rx工具类
 */

public class RxUtil {

    /**
     * <h1>在io线程订阅，在主线程接收结果</h1>
     */
    public static <T> FlowableTransformer<T, T> ioToMainTransformer(){
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher apply(Flowable upstream) {
                return applySchedulers(upstream);
            }

            public Flowable<T> applySchedulers(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * <h1>将返回结果的response响应映射为对应的实体类</h1>
     * 失败的响应统一转换为ApiException
     */
    public static <T> FlowableTransformer<Response<T>, T> responseTransformer(){
        return new FlowableTransformer<Response<T>, T>() {
            @Override
            public Publisher apply(Flowable<Response<T>> upstream) {
                return applyResponse(upstream);
            }

            public Flowable<T> applyResponse(Flowable<Response<T>>upstream){
                return upstream.flatMap(response -> mapResponse(response));
            }

            // A successful response emits its result once; otherwise the stream fails with an
            // ApiException coded 500 that carries the server's info text, whatever the real HTTP
            // status was.
            public Flowable<T> mapResponse(Response<T> response){
                if(response.isSuccess()){
                    return just(response.getResult());
                }
                return Flowable.error(new ApiException(500,response.getInfo()));
            }
        };
    }

    /**
     * just方法的灵活实现
     */
    public static <T> Flowable<T>just(T t){
        // Flowable.just rejects a null value at call time; here a null t is reported by the
        // emitter as a NullPointerException error to the subscriber, so a success with no result
        // fails the stream instead of throwing during mapping.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(t);
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
