/*
 * Binds AllAppraiseActivity's three views from a source view and releases them again. The
 * constructor fills the fields, and unbind clears them.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

public class AllAppraiseActivity_ViewBinding implements Unbinder {
  private AllAppraiseActivity target;

  public AllAppraiseActivity_ViewBinding(AllAppraiseActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the given id and type; the quoted field name is used in the
    // failure message.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.appraiseList = Utils.findRequiredViewAsType(source, R.id.appraise_list, "field 'appraiseList'", LoadListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllAppraiseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.appraiseList = null;
    target.mSwipeRefreshLayout = null;
  }
}
