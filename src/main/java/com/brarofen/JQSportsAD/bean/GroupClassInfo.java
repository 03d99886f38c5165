/*
 * Plain mutable holder for a summary of one course listing, covering name, cover, prices,
 * reservation counts and limits, store, trainer and time text. Each field has a getter and setter
 * and there is no other logic.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * Unlike GroupClassDetailInfo, this class is neither Parcelable nor Serializable, so it cannot be
 * put into a Bundle or Intent as it is.
 */
public class GroupClassInfo {
    private int actualReservationQuantity;
    private String courseName;
    /**
     * The cover is held twice, as a plain string here and as an ImageInfo in coverObj. The two are
     * set separately and nothing keeps them in step.
     */
    private String cover;
    private ImageInfo coverObj;
    private int id;
    private String isSale;
    /**
     * Prices are doubles, so a value such as 0.1 is held in binary floating point. Round or format
     * before display or equality checks.
     */
    private double preferentialPrice;
    private int queueUpQuantity;
    /**
     * Lower and upper limits are stored as given. Nothing checks that lower is at most upper, or
     * that actualReservationQuantity lies between them.
     */
    private int reservationLowerLimit;
    private int reservationUpperLimit;
    private double retailPrice;
    private String storeName;
    private String teachTime;
    private String trainerName;

    public int getActualReservationQuantity() {
        return actualReservationQuantity;
    }

    public void setActualReservationQuantity(int actualReservationQuantity) {
        this.actualReservationQuantity = actualReservationQuantity;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsSale() {
        return isSale;
    }

    public void setIsSale(String isSale) {
        this.isSale = isSale;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public int getQueueUpQuantity() {
        return queueUpQuantity;
    }

    public void setQueueUpQuantity(int queueUpQuantity) {
        this.queueUpQuantity = queueUpQuantity;
    }

    public int getReservationLowerLimit() {
        return reservationLowerLimit;
    }

    public void setReservationLowerLimit(int reservationLowerLimit) {
        this.reservationLowerLimit = reservationLowerLimit;
    }

    public int getReservationUpperLimit() {
        return reservationUpperLimit;
    }

    public void setReservationUpperLimit(int reservationUpperLimit) {
        this.reservationUpperLimit = reservationUpperLimit;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTeachTime() {
        return teachTime;
    }

    public void setTeachTime(String teachTime) {
        this.teachTime = teachTime;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public ImageInfo getCoverObj() {
        return coverObj;
    }

    public void setCoverObj(ImageInfo coverObj) {
        this.coverObj = coverObj;
    }
}
