/*
 * Callbacks for a booking screen: show bookable time slots and stores, then confirm that an order
 * was created.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.bean.PtStoreList;
import com.brarofen.JQSportsAD.mvp.base.BaseView;

import java.util.List;

public interface SponsorOrderView extends BaseView {

    /**
     * Nested list, the same shape HttpApi.getTrainerSchedule returns.
     */
    void showTimeSlots(List<List<ClassTimeData>> timeData);

    void showStores(List<PtStoreList> stores);

    void onOrderCreated();
}
