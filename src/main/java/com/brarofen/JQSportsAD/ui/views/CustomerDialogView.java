/*
 * Builds either a year/month/day wheel dialog or a titled yes/no dialog, depending on the
 * constructor. The wheels only list dates up to today: a year change rebuilds the months, and a
 * year or month change rebuilds the days. Every list runs in descending order, and each rebuild
 * selects its first item, which is the largest value. getSelectedDate() reads the three wheels'
 * current items.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.brarofen.JQSportsAD.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomerDialogView {

    public Dialog dialog;
    public WheelPicker yearPicker;
    public WheelPicker monthPicker;
    public WheelPicker dayPicker;
    public TextView yesButton;
    public TextView titleView;
    public TextView noButton;

    public Calendar calendar = Calendar.getInstance();
    public int year = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from zero, so 1 is added to get the month number from 1 to 12.
     */
    public int month = calendar.get(Calendar.MONTH)+1;
    public int day = calendar.get(Calendar.DAY_OF_MONTH);
    public List<String> years = new ArrayList<String>();
    public List<String> months = new ArrayList<String>();
    public List<String> days = new ArrayList<String>();

    public CustomerDialogView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_timepicker, null);
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        yesButton = (TextView) contentView.findViewById(R.id.yes);
        noButton = (TextView) contentView.findViewById(R.id.no);
        yearPicker = ((WheelPicker) contentView.findViewById(R.id.year_picker));
        monthPicker = ((WheelPicker) contentView.findViewById(R.id.mouth_picker));
        dayPicker = ((WheelPicker) contentView.findViewById(R.id.day_picker));
        //init year
        for (int i = 0; i < 100; i++) {
            years.add("" + (year - i));
        }
        //init month
        for (int i = 0; i < month; i++) {
            months.add("" + (month - i));
        }
        //init days
        for (int i = 0; i < day; i++) {
            days.add("" + (day - i));
        }
        yearPicker.setData(years);
        yearPicker.setItemSpace(20);
        yearPicker.setVisibleItemCount(5);
        yearPicker.setSelectedItemTextColor(Color.parseColor("#111111"));
        yearPicker.setItemTextColor(Color.parseColor("#999999"));
        yearPicker.setItemTextSize(30);
        monthPicker.setData(months);
        monthPicker.setItemSpace(20);
        monthPicker.setVisibleItemCount(5);
        monthPicker.setSelectedItemTextColor(Color.parseColor("#111111"));
        monthPicker.setItemTextColor(Color.parseColor("#999999"));
        monthPicker.setItemTextSize(30);
        dayPicker.setData(days);
        dayPicker.setItemSpace(20);
        dayPicker.setVisibleItemCount(5);
        dayPicker.setSelectedItemTextColor(Color.parseColor("#111111"));
        dayPicker.setItemTextColor(Color.parseColor("#999999"));
        dayPicker.setItemTextSize(30);
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                onYearSelected(data.toString());
            }
        });

        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Uses the year wheel's current item, so the days match both wheels.
                updateDays(years.get(yearPicker.getCurrentItemPosition()), data.toString());
            }
        });


    }

    /**
     * This constructor inflates the plain dialog layout and sets only the title and buttons. The
     * picker fields stay null, so the date methods need the other constructor.
     */
    public CustomerDialogView(Context context,String title) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        yesButton = (TextView) contentView.findViewById(R.id.yes);
        noButton = (TextView) contentView.findViewById(R.id.no);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        titleView.setText(title);

    }


    /**
     * A past year gets all 12 months; any other year gets only the months up to the current month.
     * After the month wheel resets to its first item, the days are rebuilt from the two current
     * items.
     */
    public void onYearSelected(String year){
        months.clear();
        if(Integer.parseInt(year)<this.year){
            for (int i = 0; i < 12; i++) {
                months.add("" + (12 - i));
            }
        }else {
            for (int i = 0; i < this.month; i++) {
                months.add("" + (this.month - i));
            }
        }
        monthPicker.setData(months);
        monthPicker.setSelectedItemPosition(0);
        updateDays(years.get(yearPicker.getCurrentItemPosition()), months.get(monthPicker.getCurrentItemPosition()));

    }

    /**
     * For the current year and month, the days run from today down to 1. Otherwise months 4, 6, 9
     * and 11 get 30 days, month 2 gets 29 when the year wheel's current year is divisible by 4 and
     * 28 otherwise, and every other month gets 31.
     */
    public void updateDays(String year, String month) {
        days.clear();
        if(Integer.parseInt(year)==this.year&&Integer.parseInt(month)==this.month){
            for (int i = 0; i < this.day; i++) {
                days.add("" + (this.day - i));
            }
        }else {
            if (month.equals("4") || month.equals("6")
                    || month.equals("9") || month.equals("11")) {
                for (int i = 0; i < 30; i++) {
                    days.add("" + (30 - i));
                }
            } else if (month.equals("2")) {
                // The February length is worked out from the year wheel's current item, not from
                // the year argument.
                int yearNum = Integer.parseInt(years.get(yearPicker.getCurrentItemPosition()));
                if ((yearNum % 4) != 0) {
                    for (int i = 0; i < 28; i++) {
                        days.add("" + (28 - i));
                    }
                } else {
                    for (int i = 0; i < 29; i++) {
                        days.add("" + (29 - i));
                    }
                }
            } else {
                for (int i = 0; i < 31; i++) {
                    days.add("" + (31 - i));
                }
            }
        }

        dayPicker.setData(days);
        dayPicker.setSelectedItemPosition(0);
    }

    /**
     * Joins the three values with hyphens and no zero padding: for example, month 3 and day 7 end
     * in "-3-7".
     */
    public String getSelectedDate(){
        return years.get(yearPicker.getCurrentItemPosition())+"-"+months.get(monthPicker.getCurrentItemPosition())
                +"-"+days.get(dayPicker.getCurrentItemPosition());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
