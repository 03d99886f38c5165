package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.StoredValueCard;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface StoredValueCardListView extends MvpView {

    void showListError(String info);

    /**
     * hasNext, given after the cards here, tells whether more pages exist.
     */
    void showCardList(List<StoredValueCard> cards, boolean hasNext);
}
