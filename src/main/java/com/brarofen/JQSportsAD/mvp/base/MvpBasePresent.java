/*
 * Base presenter that keeps the attached view behind a dynamic proxy and collects RxJava
 * subscriptions in one CompositeDisposable. attachView stores the view and wraps it, and getView
 * hands out the proxy. The proxy forwards calls to the real view until detachView nulls the view
 * field; after that, calls return null without reaching the view. detachView also clears every
 * subscription added through addDisposable, so pending requests stop delivering results.
 */
package com.brarofen.JQSportsAD.mvp.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * description: Presenter基类
 */
public abstract class MvpBasePresent<V extends MvpView> {

    /**
     * 持有View层的引用（代理 view）
     */
    private V proxyView;
    /**
     * 持有View层的引用
     */
    private V view;
    /**
     * 获取RxJava全局的引用
     */
    protected CompositeDisposable disposables;

    /**
     * 返回View
     *
     * @return V继承MvpView的View层的接口
     */
    public V getView() {
        return proxyView;
    }

    /**
     * Activity中获取Presenter实体通过此方法将this持有引用传递进来
     */
    @SuppressWarnings("unchecked")
    public void attachView(V view) {
        this.view = view;
        // The proxy implements only the interfaces declared directly on the view's own class, and
        // each attach builds a new proxy.
        proxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), new MvpViewInvocationHandler(view));
    }

    /**
     * 检测View层是否被移除。
     */
    private boolean isViewDetached() {
        return view == null;
    }

    /**
     * 当Activity被destroyed，将View的引用设置为null。
     */
    public void detachView() {
        view = null;
        clearDisposables();//解除订阅引用
    }

    /**
     * 使用RxJava解除view层与model层数据的订阅依赖关系
     */
    protected void clearDisposables() {
        if (disposables != null) {
            // clear disposes the current subscriptions but keeps the container usable, so a
            // reattached view can add new ones.
            disposables.clear();
        }
    }


    /**
     * 将RxJava加入到全局订阅管理
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * Description: 代理View层的调用，View已被移除时直接返回null。
     */
    private class MvpViewInvocationHandler implements InvocationHandler {
        private MvpView view;

        /**
         * 构造函数，将View层的实体的引用给到动态代理的View
         */
        public MvpViewInvocationHandler(MvpView view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            // Checks the presenter's view field, not the handler's own copy, so detachView
            // silences the proxy.
            if (isViewDetached()) {
                return null;
            }
            return method.invoke(view, args);
        }
    }
}
