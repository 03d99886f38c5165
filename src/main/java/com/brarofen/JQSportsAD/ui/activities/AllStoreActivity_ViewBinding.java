/*
 * Looks up the title bar, recycler view and refresh layout by id in the inflated layout and
 * assigns them to the activity's package-visible fields. unbind clears those fields and drops the
 * target. A second unbind throws IllegalStateException.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class AllStoreActivity_ViewBinding implements Unbinder {
  private AllStoreActivity target;

  @UiThread
  public AllStoreActivity_ViewBinding(AllStoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the string names
    // the field in that error.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStoreActivity target = this.target;
    // The target reference is nulled first, so this check is what makes repeated unbinding fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
