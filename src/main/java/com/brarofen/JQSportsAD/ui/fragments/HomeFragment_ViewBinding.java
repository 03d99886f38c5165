/*
 * Finds HomeFragment's bound views in the inflated layout, stores them in its fields, and wires
 * the region row and the membership-card text to the fragment's onViewClicked. unbind clears those
 * fields and detaches both click listeners, and it may be called only once.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * fragment's fields are set to null.
     */
    private View belongRegionView;
    private View membershipCardTvView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        // findRequiredView throws when the id is absent; the description string is used in that
        // message.
        view = Utils.findRequiredView(source, R.id.membership_card_tv, "field 'membershipCardTv' and method 'onViewClicked'");
        target.membershipCardTv = Utils.castView(view, R.id.membership_card_tv, "field 'membershipCardTv'", TextView.class);
        membershipCardTvView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, then forwards
        // to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.BelongRegionTv = Utils.findRequiredViewAsType(source, R.id.belongRegion_tv, "field 'BelongRegionTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.belongRegion, "field 'BelongRegion' and method 'onViewClicked'");
        target.BelongRegion = Utils.castView(view, R.id.belongRegion, "field 'BelongRegion'", LinearLayout.class);
        belongRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.membershipCardTv = null;
        target.mRecyclerView = null;
        target.BelongRegionTv = null;
        target.BelongRegion = null;

        // Removing the listeners drops the references to the fragment that these views held
        // through them.
        membershipCardTvView.setOnClickListener(null);
        membershipCardTvView = null;
        belongRegionView.setOnClickListener(null);
        belongRegionView = null;
    }
}
