/*
 * Connects the detail screen's bound fields to their views, and later clears them. The constructor
 * looks up each id inside source and casts it to the field's type. A view that is missing or of
 * the wrong type fails there. unbind nulls the same seven fields and can run only once.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

public class TimeCardDetailActivity_ViewBinding implements Unbinder {
    private TimeCardDetailActivity target;

    /**
     * source must contain every listed id. The target is remembered so unbind can reach the same
     * fields later.
     */
    public TimeCardDetailActivity_ViewBinding(TimeCardDetailActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", LoadListView.class);
        target.effectiveHoursTv = Utils.findRequiredViewAsType(source, R.id.effectiveHours_tv, "field 'effectiveHoursTv'", TextView.class);
        target.uesdHoursTv = Utils.findRequiredViewAsType(source, R.id.uesdHours_tv, "field 'uesdHoursTv'", TextView.class);
        target.surplusHoursTv = Utils.findRequiredViewAsType(source, R.id.surplusHours_tv, "field 'surplusHoursTv'", TextView.class);
        target.expiryDateTv = Utils.findRequiredViewAsType(source, R.id.expiryDate_tv, "field 'expiryDateTv'", TextView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TimeCardDetailActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.commonTitleBar = null;
        target.detailList = null;
        target.effectiveHoursTv = null;
        target.uesdHoursTv = null;
        target.surplusHoursTv = null;
        target.expiryDateTv = null;
        target.detailLayout = null;
    }
}
