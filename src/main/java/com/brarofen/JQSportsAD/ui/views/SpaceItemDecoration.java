/*
 * Gives every RecyclerView child the same four pixel margins through getItemOffsets, once the
 * decoration is added with addItemDecoration.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same space, in pixels, around every item of a RecyclerView.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with top 8 and bottom 8, stacked items sit 16 px
        // apart, while the list edges get only 8.
        outRect.set(left, top, right, bottom);
    }
}
