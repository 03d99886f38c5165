package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.StoredValueCard;
import com.brarofen.JQSportsAD.mvp.base.MvpView;

import java.util.List;

public interface StoredValueCardListView extends MvpView {

    void showListError(String info);

    /**
     * isRefresh, given after the cards here, marks the result of a fresh load from page 1.
     */
    void showCardList(List<StoredValueCard> cards, boolean isRefresh);
}
