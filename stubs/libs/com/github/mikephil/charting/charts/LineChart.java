// Stand-in for MPAndroidChart 3.0.x (not served for android.support): a View that draws line data sets on its Canvas (straight or cubic lines, point circles, axis labels) with x/y grow-in animations.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * No touch handling here, while the library's chart drags, zooms and highlights on touch by
 * default.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    private LineData data;
    private float phaseX = 1f;
    private float phaseY = 1f;

    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(10 * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is never drawn or used for scaling here, although the library draws it by
     * default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * No description or legend is drawn here, whether enabled or not, while the library draws both
     * by default.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** This chart draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** This chart draws no borders. */
    public void setDrawBorders(boolean enabled) {
    }

    /** The whole data range is always shown (no zoom), so the axes always fit it. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** This chart draws no markers. */
    public void setDrawMarkers(boolean enabled) {
    }

    /** This chart does not highlight tapped points. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** This chart does not highlight dragged-over points. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** Lines grow from left to right over the duration. */
    public void animateX(int durationMillis, Easing.EasingOption option) {
        animatePhase(true, durationMillis);
    }

    /** Lines rise from the bottom over the duration. */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        animatePhase(false, durationMillis);
    }

    private void animatePhase(final boolean horizontal, int durationMillis) {
        // The easing option passed to animateX and animateY is ignored, so the phase always rises
        // linearly, unlike the library, which follows the chosen curve.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (horizontal) {
                    phaseX = (Float) animation.getAnimatedValue();
                } else {
                    phaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    private boolean computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        // All sets share one y scale taken from the left axis, while the library can scale a set
        // against the right axis instead.
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return false;
        }
        if (xAxis.isAxisMinCustom()) {
            xMin = xAxis.getAxisMinimum();
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        float range = yMax - yMin;
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : yMin - range * 0.1f;
        yMax = yMax + (yMax - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        return true;
    }

    private float toPixelX(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    private float toPixelY(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    private float widestLabel(AxisBase axis, float[] values) {
        float width = 0;
        for (float v : values) {
            width = Math.max(width, textPaint.measureText(axis.formatLabel(v)));
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data nothing is drawn here, unlike the library, which shows its no-data text.
        if (data == null || data.getDataSets() == null || !computeRanges()) {
            return;
        }
        float gap = 4 * density;
        float textHeight = textPaint.getFontSpacing();
        float[] yLabels = axisLeft.computeLabels(yMin, yMax);
        float[] xLabels = xAxis.computeLabels(xMin, xMax);
        float xLabelRoom = xAxis.isEnabled() ? textHeight + gap : 0;
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        viewPortHandler.restrainViewPort(
                2 * gap + (axisLeft.isEnabled() ? widestLabel(axisLeft, yLabels) + gap : 0),
                2 * gap + (xAtBottom ? 0 : xLabelRoom),
                2 * gap,
                2 * gap + (xAtBottom ? xLabelRoom : 0));
        RectF c = viewPortHandler.getContentRect();

        drawAxes(canvas, c, xLabels, yLabels, xAtBottom);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            drawDataSet(canvas, c, data.getDataSets().get(i));
        }
    }

    private void drawAxes(Canvas canvas, RectF c, float[] xLabels, float[] yLabels, boolean xAtBottom) {
        float gap = 4 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        if (xAxis.isEnabled()) {
            float y = xAtBottom ? c.bottom : c.top;
            canvas.drawLine(c.left, y, c.right, y, paint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = xAtBottom ? c.bottom + gap - textPaint.ascent() : c.top - gap - textPaint.descent();
            for (float v : xLabels) {
                String label = xAxis.formatLabel(v);
                float half = textPaint.measureText(label) / 2;
                float x = Math.max(half, Math.min(getWidth() - half, toPixelX(v)));
                canvas.drawText(label, x, baseline, textPaint);
            }
        }
        float center = (textPaint.ascent() + textPaint.descent()) / 2;
        if (axisLeft.isEnabled()) {
            canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yLabels) {
                canvas.drawText(axisLeft.formatLabel(v), c.left - gap, toPixelY(v) - center, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RectF c, ILineDataSet set) {
        int count = set.getEntryCount();
        int drawn = phaseX >= 1f ? count : Math.min(count, Math.max(1, (int) Math.ceil(count * phaseX)));
        if (drawn == 0) {
            return;
        }
        float[] px = new float[drawn];
        float[] py = new float[drawn];
        for (int j = 0; j < drawn; j++) {
            Entry e = set.getEntryForIndex(j);
            px[j] = toPixelX(e.getX());
            py[j] = toPixelY(yMin + (e.getY() - yMin) * phaseY);
        }
        path.reset();
        path.moveTo(px[0], py[0]);
        for (int j = 1; j < drawn; j++) {
            // The curve intensity is fixed at 0.2, the library's default, which the library lets
            // each data set change.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(j - 2, 0);
                int after = Math.min(j + 1, drawn - 1);
                path.cubicTo(px[j - 1] + (px[j] - px[before]) * 0.2f, py[j - 1] + (py[j] - py[before]) * 0.2f,
                        px[j] - (px[after] - px[j - 1]) * 0.2f, py[j] - (py[after] - py[j - 1]) * 0.2f,
                        px[j], py[j]);
            } else {
                path.lineTo(px[j], py[j]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.save();
        canvas.clipRect(c.left - getWidth(), c.top, c.right + getWidth(), c.bottom);
        canvas.drawPath(path, paint);
        canvas.restore();

        float radius = set.getCircleRadius() * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getCircleColor());
        for (int j = 0; j < drawn; j++) {
            if (py[j] < c.top - 1 || py[j] > c.bottom + 1) {
                continue;
            }
            canvas.drawCircle(px[j], py[j], radius, paint);
        }
    }
}
