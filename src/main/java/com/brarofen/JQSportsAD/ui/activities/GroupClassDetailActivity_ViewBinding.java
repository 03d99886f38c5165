/*
 * Binds the five ButterKnife fields of GroupClassDetailActivity from the source view when
 * constructed, and nulls them in unbind. findRequiredViewAsType fails when a view is missing or
 * has the wrong type, naming the field in its message.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class GroupClassDetailActivity_ViewBinding implements Unbinder {
    private GroupClassDetailActivity target;

    public GroupClassDetailActivity_ViewBinding(GroupClassDetailActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.groupClassList = Utils.findRequiredViewAsType(source, R.id.group_class_list, "field 'groupClassList'", ListView.class);
        target.yyNum = Utils.findRequiredViewAsType(source, R.id.yy_num, "field 'yyNum'", TextView.class);
        target.bug = Utils.findRequiredViewAsType(source, R.id.bug, "field 'bug'", TextView.class);
        target.saleTv = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'saleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupClassDetailActivity target = this.target;
        // Nulling target after the first unbind makes a second unbind throw instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.groupClassList = null;
        target.yyNum = null;
        target.bug = null;
        target.saleTv = null;
    }
}
