// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the chart's size and the area inside its axes where data is drawn.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    /** Sets the data area from the room kept free on each side. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft + 1, chartWidth - offsetRight),
                Math.max(offsetTop + 1, chartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
