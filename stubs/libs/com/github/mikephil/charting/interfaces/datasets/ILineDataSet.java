// Stand-in for MPAndroidChart 3.0.x (not served for android.support): what the chart reads from a line data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    LineDataSet.Mode getMode();

    int getCircleColor();

    float getCircleRadius();
}
