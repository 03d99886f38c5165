/*
 * Two helpers that read the context's display metrics, for sizing views in pixels.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds the result: 10 dp at density 1.5 is 15 px, and 3 dp
        // gives 4.5 + 0.5, which casts to 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
