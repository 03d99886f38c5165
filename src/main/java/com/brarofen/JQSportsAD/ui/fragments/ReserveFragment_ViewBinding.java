/*
 * ButterKnife binding for ReserveFragment: the constructor finds the three views by id in the
 * given root and assigns them to the fragment's fields, with each lookup failing if its view is
 * missing or has the wrong type. unbind clears those fields and the stored target.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class ReserveFragment_ViewBinding implements Unbinder {
    private ReserveFragment target;

    public ReserveFragment_ViewBinding(ReserveFragment target, View source) {
        this.target = target;

        target.allClassTv = Utils.findRequiredViewAsType(source, R.id.all_class_tv, "field 'allClassTv'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ReserveFragment target = this.target;
        // The target is cleared by the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allClassTv = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
