/*
 * Extends BaseView with one callback for class cards, paged with a first-page flag that comes
 * before the list.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface MyPtView extends BaseView {
    void showCards(boolean isFirstPage,List<ClassCard> cards);
}
