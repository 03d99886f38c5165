/*
 * Extends BaseView with one callback carrying a member card's detail.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.MemberCardDetailInfo;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface MemberCardDetailView extends BaseView {
    void showDetail(MemberCardDetailInfo cardDetailInfo);
}
