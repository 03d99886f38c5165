package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.TimeCard;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface TimeCardListView extends MvpView {

    /**
     * hasNext comes first here, the reverse of StoredValueCardListView.showCardList.
     */
    void showTimeCards(boolean hasNext, List<TimeCard> cards);

    void showListError(String info);

    void onCardTransferred();
}
