package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.TimeCard;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface TimeCardListView extends MvpView {

    /**
     * The first-page flag comes first here, the reverse of StoredValueCardListView.showCardList.
     */
    void showTimeCards(boolean isFirstPage, List<TimeCard> cards);

    void showListError(String info);

    void onCardTransferred();
}
