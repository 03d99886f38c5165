/*
 * Holds the reservation status and time as raw strings, plus a separate selection flag; no parsing
 * happens here.
 */
package com.brarofen.JQSportsAD.bean;

public class ClassTimeData {
    private String isReservation;
    private String reservationTime;

    public String getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(String isReservation) {
        this.isReservation = isReservation;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    /**
     * Defaults to false and is set only through setSelected, independently of the reservation
     * fields.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
