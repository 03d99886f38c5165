/*
 * Configures one line chart and fills it with a single data set. The constructor caches the
 * chart's left and bottom axes. Each setChartData call reapplies the chart settings through
 * configureChart, builds one styled data set from paired x and y lists, attaches optional text
 * labels to the x axis, and sets the left axis floor from computeLeftAxisMinimum before handing
 * the data to the chart.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {

    private Context context;
    private LineChart chart;
    private YAxis leftAxis; // 左侧Y轴
    private XAxis xAxis; // 底部X轴
    /**
     * Indexed by each x-axis tick's truncated value, so x values should run from 0 to
     * labels.size()-1.
     */
    private ArrayList<String> labels; // 点的对应标签

    public LineChartManager(Context context, LineChart lineChart, ArrayList<String> labels) {
        this.chart = lineChart;
        this.context = context;
        leftAxis = this.chart.getAxisLeft();
        xAxis = this.chart.getXAxis();
        this.labels = labels;
    }

    /**
     * Runs on every setChartData call. Its left-axis minimum of 0 is then overwritten by
     * computeLeftAxisMinimum.
     */
    private void configureChart() {
        chart.setDrawGridBackground(false); // no grid background
        chart.setDrawBorders(false);

        chart.getAxisRight().setEnabled(false); // 右侧Y轴
        chart.getAxisLeft().setEnabled(true); // 左侧Y轴

        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);

        // Both axes animate linearly over 500 ms.
        chart.animateY(500, Easing.EasingOption.Linear);
        chart.animateX(500, Easing.EasingOption.Linear);

        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDrawMarkers(false);
        chart.setHighlightPerTapEnabled(false);// 是否显示点击高亮指示器
        chart.setHighlightPerDragEnabled(false);
        chart.getLegend().setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0.0f);
        // Keeps tick spacing at no less than one x unit, so the label formatter sees whole-number
        // steps.
        xAxis.setGranularity(1.0f);
        xAxis.setDrawGridLines(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0.0f);
    }

    private void styleDataSet(LineDataSet set, int color, boolean isDrawValue) {
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleRadius(4f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(9f);
        set.setDrawValues(isDrawValue); //数据是否显示在点上
        set.setFormLineWidth(1f);
        set.setFormSize(15f);
        // Points are joined by cubic Bezier curves.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setValueTextColor(Color.parseColor("#0092ff"));

        // 设置value的小数位(数据点)
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The cast truncates toward zero, so 72.9 shows as 72 and -0.5 as 0. This only
                // shows when isDrawValue is true, and setChartData passes false.
                return String.valueOf((int) value);
            }
        });
    }

    /*
     * 设置图表数据
     */
    public void setChartData(List<Float> xList, List<Float> yList, String digest, int color) {
        // 配置Chart信息
        configureChart();

        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < xList.size(); i++) {
            // Pairs are made by index, so yList must hold at least as many items as xList.
            entries.add(new Entry(xList.get(i), yList.get(i)));
        }

        LineDataSet set = new LineDataSet(entries, digest);
        styleDataSet(set, color, false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set);

        LineData data = new LineData(dataSets);

        // Forcing exactly xList.size() labels spreads them evenly between the axis minimum and
        // maximum, so they need not fall on the data x values.
        xAxis.setLabelCount(xList.size(), true);

        if (labels != null && labels.size() > 0) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // A tick at x = 2.7 reads labels[2], and a value at or past labels.size()
                    // throws IndexOutOfBoundsException.
                    return labels.get((int) value);
                }
            });
        }

        // 左侧Y轴的处理
        leftAxis.setAxisMinimum(computeLeftAxisMinimum(yList));


        chart.setData(data);
    }

    // 计算左侧Y轴的最小值
    private float computeLeftAxisMinimum(List<Float> yList) {
        // yList must be non-empty, because both scans start from its first item.
        double maxY = yList.get(0);
        for (int i = 0; i < yList.size(); i++) {
            if (yList.get(i) < maxY) {
                continue;
            } else {
                maxY = yList.get(i);
            }
        }

        double minY = yList.get(0);
        for (int i = 0; i < yList.size(); i++) {
            if (yList.get(i) < minY) {
                minY = yList.get(i);
            } else {
                continue;
            }
        }

        // The floor is half the peak only if that half is at least 1 and no point lies below it.
        // For example, [10, 12, 14] gives 7, [3, 12] gives 0 because 6 > 3, and [1, 1.5] gives 0
        // because 0.75 < 1.
        double d = maxY / 2;
        if (d < 1 || d > minY) {
            return 0;
        } else {
            return (float) d;
        }
    }

}
