/*
 * Receives class cards page by page, with the first-page flag before the list. Also receives time
 * data as a list of lists, errors, and notices that a card was transferred or a class reserved.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ClassCard;
import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface ClassCardListView extends MvpView {
    void showError(String msg);
    void showTimeData(List<List<ClassTimeData>> times);
    void showCards(boolean isFirstPage, List<ClassCard> classCards);

    void onCardTransferred();

    void onClassReserved();
}
