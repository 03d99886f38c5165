/*
 * Lets the normal ImageView measure first, then, when the height was not given exactly and the
 * picture has a real size, replaces the measured height so that the height-to-width ratio matches
 * the picture's.
 */
package com.brarofen.JQSportsAD.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that takes the width it is given and, unless its height is fixed, sets its height
 * to keep the picture's aspect ratio. Without a picture it measures as a plain ImageView.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs the normal measurement first so that getMeasuredWidth below already holds the width
        // this view was given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // Keeps the normal result when the height spec is EXACTLY, when there is no picture, or
        // when its intrinsic size is 0 or unknown (negative), which also keeps the division below
        // from dividing by zero.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || drawable == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        // Multiplies before dividing so integer truncation happens only once: width 300 with a
        // 400x200 picture gives 300 * 200 / 400 = 150.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
