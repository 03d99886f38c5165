/*
 * Finds the title bar, RecyclerView and SwipeRefreshLayout of MemberCardListActivity by id under a
 * root view, casts them and stores them in the activity; unbind clears them. Binding throws if any
 * id is missing or has another type.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class MemberCardListActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind throws IllegalStateException.
     */
    private MemberCardListActivity target;

    public MemberCardListActivity_ViewBinding(MemberCardListActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MemberCardListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity no longer refers to these views.
        target.commonTitleBar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
