/*
 * Receives member cards page by page, with a first-page flag, and error messages.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.MemberCard;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface MemberCardListView extends MvpView {
    void showError(String msg);
    void showCards(List<MemberCard> memberCards,boolean isFirstPage);
}
