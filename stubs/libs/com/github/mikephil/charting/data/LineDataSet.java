// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the points of one line with its colour, width, circles and curve mode.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        /**
         * Only two modes exist here, while the library also has STEPPED and HORIZONTAL_BEZIER.
         */
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;

    /** The label names the line in a legend, which this chart does not draw. */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        // Any width is kept as given here, while the library clamps it to between 0.2 and 10 dp.
        lineWidth = width;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        // Any radius is kept here, while the library ignores radii below 1 dp.
        circleRadius = radius;
    }

    /** Circles are drawn filled, without a hole. */
    public void setDrawCircleHole(boolean enabled) {
    }

    /** This chart draws no value labels, so these value settings are not kept. */
    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueFormatter(IValueFormatter formatter) {
    }

    /** This chart draws no legend, so the legend form settings are not kept. */
    public void setFormSize(float size) {
    }

    public void setFormLineWidth(float width) {
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }
}
