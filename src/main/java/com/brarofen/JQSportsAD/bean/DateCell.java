/*
 * Describes one selectable date entry: a full date string, a display form, a weekday label and a
 * selection flag. All are plain fields, with no parsing or formatting here.
 */
package com.brarofen.JQSportsAD.bean;

public class DateCell {
    private String yearDate;//年月日
    private String showData;//展示日期
    private String week;//星期
    /**
     * Defaults to false; only setSelect changes it.
     */
    private boolean isSelect;//是否被选择


    public String getYearDate() {
        return yearDate;
    }

    public void setYearDate(String yearDate) {
        this.yearDate = yearDate;
    }

    public String getShowData() {
        return showData;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
