/*
 * Builds rows of day cells for a date strip starting from a millisecond time. Each cell carries a
 * short label, an "M.d" display string and a "yyyy-MM-dd" string. The builders step whole days
 * with addDays and subtractDays and fall back to getChineseWeekday for days without a relative
 * name, all in the default time zone and locale.
 */
package com.brarofen.JQSportsAD.utils;

import com.brarofen.JQSportsAD.bean.DateCell;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    // 获取日期对应的星期
    public static String getChineseWeekday(Date date) {
        final String dayNames[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // dayNames, which starts on Sunday.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return dayNames[dayOfWeek];
    }

    // 增加
    public static Date addDays(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so an out-of-range day rolls over: day 30 of a 30-day
        // month plus 2 becomes day 32, which normalizes to day 2 of the next month. The time of
        // day is kept.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);
        return calendar.getTime();
    }

    // 减少
    public static Date subtractDays(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negative day numbers roll back the same way: day 1 minus 2 sets day -1, which becomes
        // the second-to-last day of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - day);
        return calendar.getTime();
    }

    // 前两天加上之后七天的日期
    public static List<DateCell> buildWeekCells(long millis) {
        List<DateCell> beans = new ArrayList<>();
        Date before = new Date(millis);
        // The loop counts down from 2 so the older day comes first. The result has nine cells: two
        // before the given day, then seven starting from it.
        for (int i = 2; i > 0; i--) {
            DateCell cell = new DateCell();
            Date day = subtractDays(before, i);
            // Only the day just before gets the relative label; the day before that gets a weekday
            // name.
            if (i == 1) {
                cell.setWeek("昨天");
            } else {
                cell.setWeek(getChineseWeekday(day));
            }
            // M.d is unpadded (3.5), while yyyy-MM-dd pads month and day to two digits.
            cell.setShowData(new SimpleDateFormat("M.d", Locale.getDefault()).format(day));
            cell.setYearDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day));
            beans.add(cell);
        }
        Date date = new Date(millis);
        for (int i = 0; i < 7; i++) {
            Date day = addDays(date, i);
            DateCell cell = new DateCell();
            // Index 0 is the given day and index 1 the next day; later days get weekday names.
            if (i == 0) {
                cell.setWeek("今天");
            } else if (i == 1) {
                cell.setWeek("明天");
            } else {
                cell.setWeek(getChineseWeekday(day));
            }
            cell.setShowData(new SimpleDateFormat("M.d", Locale.getDefault()).format(day));
            cell.setYearDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day));
            beans.add(cell);
        }
        return beans;
    }

    // 获取相应的日期
    public static List<DateCell> buildFiveDayCells(long millis) {
        // Five cells starting from the given day. Unlike buildWeekCells, the next day has no
        // relative label, so it gets its weekday name.
        List<DateCell> beans = new ArrayList<>();
        Date date = new Date(millis);
        for (int i = 0; i < 5; i++) {
            Date day = addDays(date, i);
            DateCell cell = new DateCell();
            if (i == 0) {
                cell.setWeek("今天");
            } else {
                cell.setWeek(getChineseWeekday(day));
            }
            cell.setShowData(new SimpleDateFormat("M.d", Locale.getDefault()).format(day));
            cell.setYearDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day));
            beans.add(cell);
        }
        return beans;
    }

    // 获取七日日期
    public static List<DateCell> buildSevenDayCells(long millis) {
        // Same shape as buildFiveDayCells but with seven cells, covering a full week from the
        // given day.
        List<DateCell> beans = new ArrayList<>();
        Date date = new Date(millis);
        for (int i = 0; i < 7; i++) {
            Date day = addDays(date, i);
            DateCell cell = new DateCell();
            if (i == 0) {
                cell.setWeek("今天");
            } else {
                cell.setWeek(getChineseWeekday(day));
            }
            cell.setShowData(new SimpleDateFormat("M.d", Locale.getDefault()).format(day));
            cell.setYearDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day));
            beans.add(cell);
        }
        return beans;
    }

}
