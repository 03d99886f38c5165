/*
 * Fragment counterpart of the activity base. The presenter is built once, attached whenever the
 * fragment's view is created, and detached only in onDestroy.
 */
package com.brarofen.JQSportsAD.mvp.base;

import android.os.Bundle;
import android.view.View;

import com.brarofen.JQSportsAD.base.BaseFragment;

/**
 * description: MvpFragment
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpBasePresent<V>> extends BaseFragment implements MvpView {

    private P presenter;//持有Presenter层的引用

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated, the existing presenter is kept and reattached, which gives
        // it a new proxy over this fragment.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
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
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
