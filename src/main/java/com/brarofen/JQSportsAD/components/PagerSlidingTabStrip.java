/*
 * Builds one equal-width TextView tab per page of a ViewPager and follows the pager through a
 * page-change listener. Scroll callbacks store the position and offset that onDraw uses to slide
 * the indicator line, and page selection recolours the tab texts. setViewPager must be called once
 * the pager already has its adapter, because the tabs are built only then.
 */
package com.brarofen.JQSportsAD.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager, sharing the width evenly. The current tab's
 * text takes the selected colour and a line under it follows the pager as it scrolls; thin
 * dividers separate the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Page left of the scroll position and the fraction scrolled toward the next page; onDraw
     * reads both to place the indicator line.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Only drives the text colours, so it changes when a page is selected, not while the pager
     * scrolls.
     */
    private int selectedPosition;

    /**
     * ARGB colours; the top byte is alpha, so underline and divider are mostly transparent.
     */
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF333333;
    private int indicatorColor = 0xFF0092FF;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    /**
     * Space, in px, between each side of a tab and its indicator line.
     */
    private int tabLineMargin;
    /**
     * Sizes in px, converted from dp in the constructor.
     */
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerWidth;
    private int dividerPadding;

    /**
     * Paints are built once and recoloured on every draw so that onDraw makes no new objects.
     */
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the tab row stretch to the full width, so the weighted tabs share the visible
        // width instead of shrinking to their text.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this no indicator, underline or dividers
        // would be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorHeight = dpToPx(2);
        underlineHeight = dpToPx(1);
        dividerWidth = dpToPx(1);
        dividerPadding = dpToPx(12);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the adapter only once, inside notifyDataSetChanged, so later changes to the adapter do
     * not rebuild the tabs.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Only a redraw is needed, because the line position comes from the two fields
                // just set.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Builds one tab per page of the pager's adapter.
     */
    private void notifyDataSetChanged() {
        // Clears old tabs first so that a rebuild does not append a second set.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs, and onDraw then draws nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Final copy of i for the click listener, so each tab opens its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly; with 4 tabs each gets a quarter.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts line and colours at the pager's current page rather than page 0.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    /**
     * Value is in px; only a redraw is needed because onDraw reads the field directly.
     */
    public void setTabLinMargen(int tabLineMargin) {
        this.tabLineMargin = tabLineMargin;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        // Recolours the existing tabs right away instead of waiting for the next page change.
        updateTabStyles();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Unselected tabs get textColor; with no tabs the loop does nothing.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // Nothing is drawn in the layout editor or before any tab exists, which also keeps
        // getChildAt from returning null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // The line slides from the current tab toward the next one as the pager scrolls.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // With no scroll offset the line spans the current tab exactly.
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends toward the next tab; on the last tab there is none, so it stays put. Offset 0.25
        // from a tab at 0..100 toward one at 100..200 gives left 25 and right 125.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // The margin insets the line on both sides, so a margin wider than half a tab turns the
        // line inside out.
        canvas.drawRect(lineLeft + tabLineMargin, height - indicatorHeight, lineRight - tabLineMargin, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // Spans the whole tab row, not just the visible part, along the bottom edge.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dividerWidth);
        // One divider per gap, at each tab's right edge except the last, kept dividerPadding away
        // from the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private int dpToPx(float dp) {
        // Adds 0.5 before the int cast to round to nearest: 2 dp at density 2.75 is 5.5, which
        // becomes 6 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
