/*
 * Lets the user book a course with a trainer. onCreate reads the course, card and trainer ids from
 * the launching intent, builds the date cells, and asks the presenter for the trainer's timetable
 * over those dates and for the trainer's stores. The presenter answers through the
 * SponsorOrderView callbacks: showTimeSlots opens a popup where picking a slot fills selectedDate
 * and selectedTime, and showStores fills the spinner that sets selectedStoreIndex. The confirm
 * button checks that a time and a store are chosen before calling createOrder, and onOrderCreated
 * posts an OrderClassEvent with the booked date and closes the screen.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.bean.DateCell;
import com.brarofen.JQSportsAD.bean.PtStoreList;
import com.brarofen.JQSportsAD.event.OrderClassEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.SponsorOrderPresent;
import com.brarofen.JQSportsAD.mvp.view.SponsorOrderView;
import com.brarofen.JQSportsAD.ui.views.ClassTimePop;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.DateUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发起预约
 */

public class SponsorOrderActivity extends MvpActivity implements SponsorOrderView {

    /**
     * Supplies the presenter that getPresenter returns; every cast to SponsorOrderPresent below
     * relies on this type.
     */
    @Override
    public SponsorOrderPresent createPresenter() {
        return new SponsorOrderPresent();
    }

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.name_value_tv)
    TextView nameValueTv;
    @BindView(R.id.time_tv_1)
    TextView timeTv;
    @BindView(R.id.location_picker)
    Spinner locationTv;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * These ids are read from the intent in onCreate, and each is 0 when its extra is missing.
     */
    private int courseId;//课程id
    private int cardId;//会员卡id
    private int trainerId;//教练id

    private String courseName;//课程名称
    /**
     * The same list is sent as the date query in getDateList and handed to the time popup, so the
     * popup and the timetable request cover the same days.
     */
    private List<DateCell> dateCells;
    private List<PtStoreList> storeList;
    private ArrayAdapter storeAdapter;
    /**
     * Both stay null until a slot is picked in the popup; the confirm check treats null or empty
     * as no time chosen.
     */
    private String selectedDate, selectedTime;
    /**
     * -1 means no store list has arrived yet. showStores sets it to 0 and the spinner listener
     * updates it after that.
     */
    private int selectedStoreIndex = -1;//选择的门店

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsor_order_layout);
        unbinder = ButterKnife.bind(this);
        courseId = getIntent().getIntExtra("courseId", 0);
        cardId = getIntent().getIntExtra("cardId", 0);
        trainerId = getIntent().getIntExtra("trainerId", 0);
        courseName = getIntent().getStringExtra("courseName");

        // The first cell is preselected before the popup ever reads this list.
        dateCells = DateUtil.buildSevenDayCells(System.currentTimeMillis());
        dateCells.get(0).setSelect(true);
        initViews();
        // The timetable request is sent first and the store request right after; each result comes
        // back through its own view callback.
        loadTrainerTimes(trainerId);

        ((SponsorOrderPresent) getPresenter()).loadStoreList(trainerId);
    }

    private void initViews() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {
            }
        });
        nameValueTv.setText(courseName);
    }

    /**
     * The result comes back through showTimeSlots, which opens the popup.
     */
    private void loadTrainerTimes(int trainerId) {
        ((SponsorOrderPresent) getPresenter()).loadTimeTable(trainerId, getDateList());
    }

    /**
     * Joins each cell's year date with commas and adds no trailing comma. For cells A, B and C the
     * result is "A,B,C", and an empty list gives an empty string.
     */
    private String getDateList() {
        int size = dateCells.size();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < size; i++) {
            result.append(dateCells.get(i).getYearDate());
            if (i != size - 1) {
                result.append(",");
            }
        }
        return result.toString();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * Each call opens a new popup, so every tap on the time field reloads the timetable and shows
     * a fresh one.
     */
    @Override
    public void showTimeSlots(List<List<ClassTimeData>> timeSlots) {
        showTimePopup(timeSlots);
    }

    @Override
    public void onOrderCreated() {
        ToastUtil.showToast("预约成功");
        // The event carries the date that was just booked and is posted before the screen
        // finishes.
        EventBus.getDefault().post(new OrderClassEvent(selectedDate));
        finish();
    }

    @Override
    public void showStores(List<PtStoreList> storeLists) {
        // The field is assigned before the null check. A null list leaves storeList null and
        // selectedStoreIndex unchanged, so confirm stops at one of its checks.
        storeList = storeLists;
        if (storeLists == null) {
            ToastUtil.showToast("暂无数据");
            return;
        }
        // Defaults to the first store, so confirm works even if the user never touches the
        // spinner.
        selectedStoreIndex = 0;
        List<String> names = new ArrayList<>();
        for (PtStoreList detail : storeLists) {
            names.add(detail.getStoreName());
        }
        // Names are added in the same order as storeLists, so a spinner position indexes storeList
        // directly.
        storeAdapter = new ArrayAdapter(this, R.layout.spinner_item, names);
        storeAdapter.setDropDownViewResource(R.layout.spinner_drop);
        locationTv.setAdapter(storeAdapter);
        locationTv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the selected position, which is later used as the index into storeList.
                selectedStoreIndex = arg2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void showTimePopup(List<List<ClassTimeData>> timeSlots) {
        // The popup is anchored to the content root and receives the same dateCells that were sent
        // in the timetable request.
        ClassTimePop popup = new ClassTimePop(SponsorOrderActivity.this, findViewById(android.R.id.content),
                dateCells, timeSlots,
                new ClassTimePop.PopItemSelect() {
                    @Override
                    public void onTimeSelected(ClassTimeData classTimeData, DateCell dateCell) {
                        // The choice is kept for createOrder and shown as "date time" in the time
                        // field.
                        selectedDate = dateCell.getYearDate();
                        selectedTime = classTimeData.getReservationTime();
                        timeTv.setText(selectedDate + " " + selectedTime);
                    }
                });
        popup.show();
    }

    @OnClick({R.id.time_tv_1, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv_1:
                // Reloads the timetable on every tap instead of reusing the last result.
                loadTrainerTimes(trainerId);
                break;

            case R.id.sure:
                // The checks run in order: time, then store index, then store data. Only the first
                // failure is shown.
                if (TextUtils.isEmpty(selectedDate) || TextUtils.isEmpty(selectedTime)) {
                    ToastUtil.showToast("请选择上课时间");
                    return;
                }

                if (selectedStoreIndex == -1) {
                    ToastUtil.showToast("请选择上课地点");
                    return;
                }

                // This check keeps storeList.get from running on a null or empty list. Together
                // with the index check, createOrder receives the id of the store the spinner
                // shows.
                if (storeList == null || storeList.isEmpty()) {
                    ToastUtil.showToast("门店数据为空");
                    return;
                }

                ((SponsorOrderPresent) getPresenter()).createOrder(cardId, trainerId, courseId,
                        selectedDate, selectedTime, storeList.get(selectedStoreIndex).getStoreId());
                break;
        }
    }
}
