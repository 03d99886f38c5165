/*
 * A read-only booking row with course, trainer, time and store. Each server status code is paired
 * with a display text in the matching Des field.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A class booking of the user (reservation/getCourseReservationListPage.json). courseType is "PT" or
 * "GC"; teachDate starts with yyyy-MM-dd.
 */
public class OrderClassInfo {
    private int id;
    private int storeCourseId;
    private String courseType;
    private String courseTypeDes;
    private String courseName;
    private String trainerName;
    private String teachDate;
    /**
     * teachDateStr is a ready-made display form. teachDate is the one to parse, using its first
     * ten characters as yyyy-MM-dd.
     */
    private String teachDateStr;
    private String teachStartTime;
    private String teachEndTime;
    private String storeName;
    /**
     * reservationStatus is the code to branch on, and reservationStatusDes is text for display
     * only.
     */
    private String reservationStatus;
    private String reservationStatusDes;
    /**
     * buttonStatus is a code separate from reservationStatus, and nothing here links the two.
     */
    private String buttonStatus;

    public int getId() {
        return id;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseTypeDes() {
        return courseTypeDes;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTeachDate() {
        return teachDate;
    }

    public String getTeachDateStr() {
        return teachDateStr;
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

    public String getReservationStatus() {
        return reservationStatus;
    }

    public String getReservationStatusDes() {
        return reservationStatusDes;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }
}
