/*
 * Connects the list screen's bound fields to their views, and later clears them. The constructor
 * looks up each id inside source and casts it to the field's declared type. The two divider lines
 * are fetched as plain View, since their fields are plain View. A missing or mistyped view fails
 * at once. unbind nulls all nine fields and can run only once.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class TimeCardListActivity_ViewBinding implements Unbinder {
    private TimeCardListActivity target;

    /**
     * source must contain all nine ids. Storing target lets unbind later clear exactly these
     * fields.
     */
    public TimeCardListActivity_ViewBinding(TimeCardListActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.unValidText = Utils.findRequiredViewAsType(source, R.id.unvalid_text, "field 'unValidText'", TextView.class);
        target.validText = Utils.findRequiredViewAsType(source, R.id.valid_text, "field 'validText'", TextView.class);
        // No cast is needed here, because validLine and unValidLine are declared as View.
        target.validLine = Utils.findRequiredView(source, R.id.valid_line, "field 'validLine'");
        target.unValidLine = Utils.findRequiredView(source, R.id.unvalid_line, "field 'unValidLine'");
        target.validLayout = Utils.findRequiredViewAsType(source, R.id.valid_layout, "field 'validLayout'", RelativeLayout.class);
        target.unValidLayout = Utils.findRequiredViewAsType(source, R.id.unvalid_layout, "field 'unValidLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TimeCardListActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of running again on a
        // half-cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.commonTitleBar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.unValidText = null;
        target.validText = null;
        target.validLine = null;
        target.unValidLine = null;
        target.validLayout = null;
        target.unValidLayout = null;
    }
}
