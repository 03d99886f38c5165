/*
 * A read-only card usage row. All values are strings as sent, so the screen does any formatting or
 * parsing.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * One usage record of a class card (customerCard/userDetailPage.json).
 */
public class ResultBean {
    private String teachDate;
    private String courseName;
    /**
     * Start and end are separate strings. A display range such as 10:00-11:00 has to be joined by
     * the caller.
     */
    private String teachStartTime;
    private String teachEndTime;
    private String storeName;

    public String getTeachDate() {
        return teachDate;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeachStartTime() {
        return teachStartTime;
    }

    public String getTeachEndTime() {
        return teachEndTime;
    }

    public String getStoreName() {
        return storeName;
    }
}
