// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the line data sets one chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    /**
     * The list is kept as given, and no x or y bounds are computed, while the library's data works
     * them out on construction.
     */
    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
