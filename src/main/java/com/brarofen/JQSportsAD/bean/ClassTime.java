/*
 * Wraps a list of lists of ClassTimeData; result stays null until setResult is called.
 */
package com.brarofen.JQSportsAD.bean;

import java.util.List;

/**
 * 课程时间
 */
public class ClassTime {
    private List<List<ClassTimeData>> result;

    public List<List<ClassTimeData>> getResult() {
        return result;
    }

    public void setResult(List<List<ClassTimeData>> result) {
        this.result = result;
    }
}
