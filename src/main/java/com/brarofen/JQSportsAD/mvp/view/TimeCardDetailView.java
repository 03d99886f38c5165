/*
 * Single callback that delivers a loaded TimeCardDetailInfo to a time card detail screen.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.TimeCardDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface TimeCardDetailView extends BaseView {

    void showTimeCardDetail(TimeCardDetailInfo data);
}
