// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the chart's legend; this chart draws none, so only the switch is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
