/*
 * Fills ClassTimePop's five view fields from the inflated layout by id, using ButterKnife's
 * Utils.findRequiredViewAsType. That helper throws if a view is missing or has a different type.
 * unbind() sets the same fields back to null.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class ClassTimePop_ViewBinding implements Unbinder {
    private ClassTimePop target;

    public ClassTimePop_ViewBinding(ClassTimePop target, View source) {
        this.target = target;

        target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassTimePop target = this.target;
        // A second unbind() call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImage = null;
        target.mRecyclerView = null;
        target.sure = null;
        target.tabLayout = null;
        target.contentLayout = null;
    }
}
