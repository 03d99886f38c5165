/*
 * Base activity that builds its presenter in onCreate, attaches itself as the presenter's view,
 * and detaches it in onDestroy. This ties the presenter's view calls and RxJava subscriptions to
 * the activity's lifetime.
 */
package com.brarofen.JQSportsAD.mvp.base;

import android.os.Bundle;

import com.brarofen.JQSportsAD.base.BaseActivity;

/**
 * description: MvpActivity
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpBasePresent<V>> extends BaseActivity implements MvpView {

    private P presenter;//持有Presenter层的引用

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // The unchecked cast requires the concrete activity to implement V. The presenter's
            // getView() returns null until this line has run.
            presenter.attachView((V) this);
        }
    }

    /**
     * 传递一个Presenter的实体对象给presenter
     *
     * @return P 继承MvpBasePresent父类的Presenter
     */
    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
