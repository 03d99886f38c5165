/*
 * Draws three dots and runs a self-reposting task that advances the lit dot every STEP_MS. The
 * task runs only while the view is attached and shown: attach and visibility changes restart it,
 * detach removes it.
 */
package com.brarofen.JQSportsAD.components.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A busy indicator: three dots that light up in turn while the view is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOT_COUNT = 3;
    private static final long STEP_MS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the lit dot, always between 0 and DOT_COUNT - 1.
     */
    private int step;

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // Cycles 0, 1, 2, 0, … and reposts itself until it is removed.
            step = (step + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 x 16 dp and lets resolveSize fit that to the parent's specs.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One cell per dot; at 144 x 48 px each cell is 48 wide, the radius is 16, and the centres
        // sit at 24, 72 and 120.
        float cellWidth = (float) getWidth() / DOT_COUNT;
        float radius = Math.min(cellWidth, getHeight()) / 3f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Same blue for every dot; the unlit ones use a lower alpha.
            paint.setColor(i == step ? 0xFF0092FF : 0x550092FF);
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task before detaching so it does not keep posting to a view that is gone.
        removeCallbacks(animator);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Re-checks isShown, so hiding the view or a parent pauses the dots and showing it resumes
        // them.
        restart();
    }

    /**
     * Runs the steps only while the view is attached and shown.
     */
    private void restart() {
        // Removes first, so repeated calls never leave two runs queued.
        removeCallbacks(animator);
        if (isAttachedToWindow() && isShown()) {
            postDelayed(animator, STEP_MS);
        }
    }
}
