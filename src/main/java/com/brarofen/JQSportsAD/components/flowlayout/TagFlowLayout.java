/*
 * Builds its children from a TagAdapter in one pass and wraps each tag's clicks so that the
 * listener gets the tag view, its position and this layout.
 */
package com.brarofen.JQSportsAD.components.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the tags of a TagAdapter; a tap on a tag tells the tag click
 * listener its position.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Read at click time, so it can be set before or after setAdapter.
     */
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        /**
         * This class does not read the returned boolean.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * Replaces every tag with the adapter's views, in the adapter's order.
     */
    public void setAdapter(TagAdapter adapter) {
        // Drops the previous tags, so setting an adapter twice does not stack them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter must return a new view for each position; one view returned twice cannot
            // be added to this layout again.
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            // Added without params, so the view keeps its own params or gets the default
            // MarginLayoutParams from FlowLayout.
            addView(tagView);
        }
    }
}
