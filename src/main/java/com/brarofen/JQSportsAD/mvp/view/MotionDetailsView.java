package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.MotionDetailBean;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

/**
 * Motion detail list view, with hooks for the empty state and the end of paging.
 */
public interface MotionDetailsView  extends MvpView {
    void showDetails(List<MotionDetailBean> cardList);

    void showEmptyState();

    void onLoadMoreEnd();
}
