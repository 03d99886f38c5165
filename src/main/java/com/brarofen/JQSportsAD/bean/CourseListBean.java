/*
 * Describes one row of a course list: up to two courses side by side, an int type code, a flag for
 * showing a heading, and an evaluation. It has no logic, so how these combine is decided by the
 * code that reads the row.
 */
package com.brarofen.JQSportsAD.bean;

public class CourseListBean {
    /**
     * Either side may be null; nothing here requires a row to be filled.
     */
    private CourseBean left;
    private CourseBean right;
    private int type;        //0所有列表产品1左边是主打产品 类型2右边是特型产品
    private boolean isShowTitle;        //是否显示顶部
    private EvCustomerEvaluate evCustomerEvaluate; //评价内容

    public CourseBean getLeft() {
        return left;
    }

    public void setLeft(CourseBean left) {
        this.left = left;
    }

    public CourseBean getRight() {
        return right;
    }

    public void setRight(CourseBean right) {
        this.right = right;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public EvCustomerEvaluate getEvCustomerEvaluate() {
        return evCustomerEvaluate;
    }

    public void setEvCustomerEvaluate(EvCustomerEvaluate evCustomerEvaluate) {
        this.evCustomerEvaluate = evCustomerEvaluate;
    }
}
