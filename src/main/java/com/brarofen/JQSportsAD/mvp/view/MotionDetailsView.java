package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.MotionDetailBean;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

/**
 * Motion detail list view. Despite their names, onLoadMoreEnd and showEmptyState are where the
 * screen shows and hides its loading dialog around a request.
 */
public interface MotionDetailsView  extends MvpView {
    void showDetails(List<MotionDetailBean> cardList);

    /** The screen hides its loading dialog. */
    void showEmptyState();

    /** The screen shows its loading dialog. */
    void onLoadMoreEnd();
}
