/*
 * Base for building one tag view per item of a list that a TagFlowLayout reads by count and
 * position.
 */
package com.brarofen.JQSportsAD.components.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one tag view per item for a TagFlowLayout.
 */
public abstract class TagAdapter<T> {

    /**
     * Kept by reference; changes to the list show up only when the layout's adapter is set again.
     */
    private List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    int getCount() {
        // A null list counts as empty.
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T getItem(int position) {
        // No bounds check; positions come from the 0..count-1 loop.
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
