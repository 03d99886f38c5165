/*
 * Finds the three views of GroupClassFragment in its bound layout, stores them in the fragment's
 * fields, and clears those fields again on unbind.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class GroupClassFragment_ViewBinding implements Unbinder {
    private GroupClassFragment target;

    public GroupClassFragment_ViewBinding(GroupClassFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or of another type; the description
        // string names the field in that message.
        target.groupClassList = Utils.findRequiredViewAsType(source, R.id.group_class_list, "field 'groupClassList'", ListView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupClassFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupClassList = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
