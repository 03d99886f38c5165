/*
 * Staggered grid layout manager whose vertical scrolling can be switched off at runtime, while
 * layout and horizontal scrolling stay as in the superclass.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * When false, canScrollVertically() returns false whatever the superclass returns.
     */
    private boolean scrollEnabled = true;


    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes effect the next time the RecyclerView asks canScrollVertically, for example on the
     * next touch scroll.
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
