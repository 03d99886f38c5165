/*
 * Carries one date string from the code that changed a group class booking to the screens
 * subscribed to it; both getters return the same stored value.
 */
package com.brarofen.JQSportsAD.event;

/**
 * Posted after a group class booking changed; teachDate (yyyy-MM-dd) is the day of the class.
 * The schedule reads it as getTeachDate(), the booking list as getDate().
 */
public class RefreshOrderClassListEvent {
    private String teachDate;

    public RefreshOrderClassListEvent(String teachDate) {
        this.teachDate = teachDate;
    }

    public String getTeachDate() {
        return teachDate;
    }

    public String getDate() {
        return teachDate;
    }
}
