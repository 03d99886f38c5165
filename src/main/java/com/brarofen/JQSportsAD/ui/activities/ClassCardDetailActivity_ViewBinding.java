/*
 * Finds each view of ClassCardDetailActivity's layout by id and stores it in the matching field of
 * the activity, then clears those fields again in unbind(). The constructor must run after the
 * layout is set, because every lookup is required to succeed. unbind() can be called only once.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

public class ClassCardDetailActivity_ViewBinding implements Unbinder {
    private ClassCardDetailActivity target;

    public ClassCardDetailActivity_ViewBinding(ClassCardDetailActivity target, View source) {
        // target is kept so that unbind() knows whose fields to clear. A null target means the
        // binding has already been cleared.
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.card_bg = Utils.findRequiredViewAsType(source, R.id.card_bg, "field 'card_bg'", LinearLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.supportClassTv = Utils.findRequiredViewAsType(source, R.id.supportClassTv, "field 'supportClassTv'", TextView.class);
        target.supportStoreTv = Utils.findRequiredViewAsType(source, R.id.supportStoreTv, "field 'supportStoreTv'", TextView.class);
        target.surplusFrequencyTv = Utils.findRequiredViewAsType(source, R.id.surplusFrequencyTv, "field 'surplusFrequencyTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
        target.expiryDateTv = Utils.findRequiredViewAsType(source, R.id.expiryDateTv, "field 'expiryDateTv'", TextView.class);
        // The field expects the LoadListView type, so a layout with a plain ListView under this id
        // fails the type check.
        target.detailList = Utils.findRequiredViewAsType(source, R.id.detailList, "field 'detailList'", LoadListView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", RelativeLayout.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", LinearLayout.class);
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
        target.trainer_layout = Utils.findRequiredViewAsType(source, R.id.trainer_layout, "field 'trainer_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClassCardDetailActivity target = this.target;
        // A second call finds target null and throws, so the caller must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views, and the layout that holds them, be garbage-collected
        // while the activity object itself is still alive.
        target.commonTitleBar = null;
        target.card_bg = null;
        target.nameTv = null;
        target.supportClassTv = null;
        target.supportStoreTv = null;
        target.surplusFrequencyTv = null;
        target.totalTv = null;
        target.expiryDateTv = null;
        target.detailList = null;
        target.content = null;
        target.empty_view = null;
        target.list_view = null;
        target.phone_tv = null;
        target.trainer_layout = null;
    }
}
