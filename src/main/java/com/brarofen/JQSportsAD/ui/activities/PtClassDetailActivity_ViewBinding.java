/*
 * Connects PtClassDetailActivity's four annotated fields to their views by id and clears them on
 * unbind; ButterKnife.bind finds it by class name.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class PtClassDetailActivity_ViewBinding implements Unbinder {
  private PtClassDetailActivity target;

  public PtClassDetailActivity_ViewBinding(PtClassDetailActivity target, View source) {
    this.target = target;

    // Each view must exist with the given id and type, or the lookup fails with a message naming
    // the field.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.ptClassList = Utils.findRequiredViewAsType(source, R.id.pt_class_list, "field 'ptClassList'", ListView.class);
    target.bug = Utils.findRequiredViewAsType(source, R.id.bug, "field 'bug'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
  }

  @Override
  public void unbind() {
    PtClassDetailActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.ptClassList = null;
    target.bug = null;
    target.order = null;
  }
}
