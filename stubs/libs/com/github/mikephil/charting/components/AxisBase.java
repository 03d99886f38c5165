// Stand-in for MPAndroidChart 3.0.x (not served for android.support): an axis' minimum, label count, label step and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private boolean customAxisMin;
    private float axisMinimum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    /** This chart draws no grid lines. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(count, 25));
        forceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The values to label between min and max. */
    public float[] computeLabels(float min, float max) {
        if (forceLabels) {
            float[] labels = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                labels[i] = min + (max - min) * i / (labelCount - 1);
            }
            return labels;
        }
        double step = (max - min) / (labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        step = Math.ceil(step / magnitude) * magnitude;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] labels = new float[Math.max(n, 0)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (float) (first + i * step);
        }
        return labels;
    }

    public String formatLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
