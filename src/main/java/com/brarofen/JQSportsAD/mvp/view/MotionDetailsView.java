package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.MotionDetailBean;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

/**
 * Motion detail list view. The screen shows its loading dialog around a tab-1 request.
 */
public interface MotionDetailsView  extends MvpView {
    void showDetails(List<MotionDetailBean> details);

    /** The screen hides its loading dialog. */
    void hideLoading();

    /** The screen shows its loading dialog. */
    void showLoading();
}
