/*
 * Carries the day of a booked class to the screens that listen.
 */
package com.brarofen.JQSportsAD.event;

/**
 * Posted after a PT class was booked; date (yyyy-MM-dd) is the day of the class.
 */
public class OrderClassEvent {
    private String date;

    public OrderClassEvent(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
