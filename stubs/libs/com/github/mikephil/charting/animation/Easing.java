// Stand-in for MPAndroidChart 3.0.x (not served for android.support): the easing choices of a chart animation.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * Only Linear exists here, unlike the library's many easing curves.
         */
        Linear
    }
}
