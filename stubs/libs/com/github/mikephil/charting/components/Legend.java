// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the legend under the chart, a colour square and the label of each data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
