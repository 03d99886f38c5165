/*
 * One read-only class serves every record kind. A visit uses entryTime, leavingTime and duration,
 * a class uses the teach fields and courseName, and the fields of the other kind stay null when
 * the server omits them.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * One motion record: a visit (entry/leaving), a group class or a PT class.
 */
public class MotionDetailBean {
    private String entryTime;
    private String leavingTime;
    /**
     * Kept as the string sent, not as a number of minutes, so it cannot be summed without parsing.
     */
    private String duration;
    private String storeName;
    private String teachDate;
    private String teachStartTime;
    private String teachEndTime;
    private String courseName;
    private String trainerName;

    public String getEntryTime() {
        return entryTime;
    }

    public String getLeavingTime() {
        return leavingTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTeachDate() {
        return teachDate;
    }

    public String getTeachStartTime() {
        return teachStartTime;
    }

    public String getTeachEndTime() {
        return teachEndTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTrainerName() {
        return trainerName;
    }
}
