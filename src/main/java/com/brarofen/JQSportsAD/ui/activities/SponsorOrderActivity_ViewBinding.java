/*
 * Wires SponsorOrderActivity's view fields to its layout. The constructor finds each required view
 * by id in source, casts it to the field's type and assigns it onto the activity. It also attaches
 * debouncing click listeners to the time field and the confirm button, and both forward to
 * onViewClicked. Those two views are kept so unbind can detach their listeners; unbind clears
 * every field and can run only once.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class SponsorOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private SponsorOrderActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View timeView;
    private View sureView;

    public SponsorOrderActivity_ViewBinding(final SponsorOrderActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.nameValueTv = Utils.findRequiredViewAsType(source, R.id.name_value_tv, "field 'nameValueTv'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler, and the message names both if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.time_tv_1, "field 'timeTv' and method 'onViewClicked'");
        target.timeTv = Utils.castView(view, R.id.time_tv_1, "field 'timeTv'", TextView.class);
        timeView = view;
        // The debouncing listener drops a second tap that arrives immediately after the first, so
        // a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_picker, "field 'locationTv'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SponsorOrderActivity target = this.target;
        // Clearing target first makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.nameValueTv = null;
        target.timeTv = null;
        target.locationTv = null;
        target.sure = null;

        // Removing the listeners drops the views' references to the activity through target.
        timeView.setOnClickListener(null);
        timeView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
