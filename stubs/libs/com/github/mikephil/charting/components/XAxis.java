// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the chart's x axis, with its labels on top or at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Only TOP and BOTTOM exist here, while the library also has BOTH_SIDED, TOP_INSIDE and
         * BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
