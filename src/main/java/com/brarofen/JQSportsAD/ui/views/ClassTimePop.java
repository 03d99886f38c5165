/*
 * Shows a full-screen bottom popup for choosing a class time: a row of date tabs and, under it, a
 * four-column grid of the times for the selected date. dateCells and timeLists are parallel lists,
 * so the tab at index i shows the times in timeLists.get(i). Clicking a tab clears every date's
 * select flag, marks that date, rebuilds all tabs and refills the shared timeList that the adapter
 * displays. The confirm button looks for a selected time in that list and passes it, with the
 * current date, to the PopItemSelect listener. close() dismisses the popup, removes the window dim
 * and releases the view bindings.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ClassTimeData;
import com.brarofen.JQSportsAD.bean.DateCell;
import com.brarofen.JQSportsAD.ui.adapters.ClassTimeAdapter;
import com.brarofen.JQSportsAD.utils.DensityUtils;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassTimePop extends PopupWindow {
    private Context context;
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;

    ClassTimeAdapter adapter;
    private Unbinder unbinder;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    PopItemSelect listener;

    /**
     * Index into both dateCells and timeLists that the confirm button reads. It starts at 0 to
     * match selectFirstDate(), and only tab clicks change it.
     */
    private int selectedDateIndex = 0; //当前选中的日期, 只用于提交的时候进行

    private LayoutInflater inflater;
    private List<DateCell> dateCells;
    private View anchorView;
    /**
     * The one list the adapter is built on. loadTimes() changes its contents in place instead of
     * assigning a new list, so the adapter keeps seeing the current date's times.
     */
    List<ClassTimeData> timeList = new ArrayList<>();
    private List<List<ClassTimeData>> timeLists;

    /**
     * context must be an Activity, because init() and close() cast it to reach the window.
     * dateCells must not be empty, and timeLists needs an entry for every date index.
     */
    public ClassTimePop(Context context, View anchorView, List<DateCell> dateCells, List<List<ClassTimeData>> timeLists, PopItemSelect listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.anchorView = anchorView;
        this.dateCells = dateCells;
        this.timeLists = timeLists;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.pop_anim_style);

        init();
    }

    private void init() {
        // Sets the content panel height to three quarters of the screen width: for example, a 1080
        // px wide screen gives an 810 px tall panel.
        int screenWidth = DensityUtils.getScreenWidth(context);


        View view = inflater.inflate(R.layout.class_time_pop, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((Activity) context).getWindow().setAttributes(lp);
        // The root view fills the screen, so a tap anywhere outside the content panel closes the
        // popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        //设置内容布局高度
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT , (int)(screenWidth * 0.75)));

        // This empty listener takes taps on the panel itself, so they are not passed on to the
        // root view's close listener.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //no op//
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when there is no listener. If no time is selected, a toast asks
                // for one and the popup stays open. Otherwise the listener gets the time and the
                // date at selectedDateIndex, and then the popup closes.
                if (listener != null) {
                    ClassTimeData selectedTime = getSelectedTime();
                    DateCell selectedDate =  dateCells.get(selectedDateIndex);
                    if (selectedTime == null) {
                        ToastUtil.showToast("选择上课时间");
                    } else {
                        listener.onTimeSelected(selectedTime, selectedDate);
                        close();
                    }
                }
            }
        });
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(context, 3f), DensityUtils.dip2px(context, 3f), DensityUtils.dip2px(context, 6f), 0));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Runs last because it needs mRecyclerView to have its layout manager. Its first
        // loadTimes() call creates the adapter.
        selectFirstDate();
    }

    /**
     * Returns the first item in the current date's list whose isSelected() is true, or null when
     * none is selected or the list is empty.
     */
    private ClassTimeData getSelectedTime() {
        for (ClassTimeData time : timeList) {
            if (time.isSelected()) {
                return time;
            }
        }
        return null;
    }

    //选择第一个
    private void selectFirstDate() {
        clearDateSelection();
        dateCells.get(0).setSelect(true);
        buildDateTabs();
        loadTimes(0);
    }

    /**
     * Removes every tab and builds them all again from the select flags. Each tab has weight 1,
     * so, for example, seven dates each take a seventh of the row. An unselected tab hides its
     * underline with INVISIBLE rather than GONE, so it keeps the same space as a selected tab.
     */
    private void buildDateTabs() {
        tabLayout.removeAllViews();
        int size = dateCells.size();
        int i = 0;
        for (i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.class_time_tab_item, null);
            TextView week = (TextView) view.findViewById(R.id.week);
            View line = view.findViewById(R.id.line_view);
            TextView data = (TextView) view.findViewById(R.id.day);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            view.setLayoutParams(params);
            if (dateCells.get(i).isSelect()) {
                line.setVisibility(View.VISIBLE);
                week.setSelected(true);
                data.setSelected(true);
            } else {
                line.setVisibility(View.INVISIBLE);
                week.setSelected(false);
                data.setSelected(false);
            }
            tabLayout.addView(view);
            week.setText(dateCells.get(i).getWeek());
            data.setText(dateCells.get(i).getShowData());
            // A final copy of i is needed so the click listener can use the index of its own tab.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变选择情况
                    clearDateSelection();
                    dateCells.get(position).setSelect(true);
                    buildDateTabs(); //刷新view
                    //刷新列表
                    loadTimes(position);
                    selectedDateIndex = position;
                    // Scrolls back to the top so the new date's list starts at its first time.
                    mRecyclerView.scrollToPosition(0);
                }
            });
        }
    }

    /**
     * Copies the times for the given date into timeList. The first call creates the adapter and
     * attaches it; later calls only notify it that the data has changed.
     */
    private void loadTimes(int position) {
        timeList.clear();
        timeList.addAll(timeLists.get(position));
        if (adapter == null) {
            adapter = new ClassTimeAdapter(context, timeList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void clearDateSelection() {
        for (DateCell dc : dateCells) {
            dc.setSelect(false);
        }
    }

    /**
     * Does nothing while the popup is already showing. Otherwise it shows the popup at the bottom
     * of the anchor view's window.
     */
    public void show() {
        if (isShowing()) return;
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dismisses the popup, clears the dim flag and sets window alpha back to 1. The bindings are
     * released even when the popup was not showing.
     */
    public  void close() {
        if (isShowing()) {
            dismiss();
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
        if (unbinder != null) unbinder.unbind();
    }


    /**
     * Receives the chosen time and its date when the user confirms.
     */
    public interface PopItemSelect {
        void onTimeSelected(ClassTimeData timeData, DateCell dateCell);
    }
}
