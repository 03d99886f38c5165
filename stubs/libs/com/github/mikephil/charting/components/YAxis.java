// Stand-in for MPAndroidChart 3.0.x (not served for android.support): a y axis of the chart, left or right.
package com.github.mikephil.charting.components;

/**
 * No settings of its own here, unlike the library's YAxis, which adds spacing and inversion.
 */
public class YAxis extends AxisBase {
}
