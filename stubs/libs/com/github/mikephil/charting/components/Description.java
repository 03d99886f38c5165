// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the chart's description label; this stand-in has no description text, so only the switch is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
