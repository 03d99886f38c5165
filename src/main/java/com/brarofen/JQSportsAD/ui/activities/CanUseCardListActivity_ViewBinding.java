/*
 * Sets the activity's ten bound view fields from a root view by id, and unbind clears all of them
 * again. Each lookup needs its view to exist in the layout. After unbind, the binding refuses a
 * second call.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class CanUseCardListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value marks the bindings as cleared.
   */
  private CanUseCardListActivity activity;

  /**
   * ButterKnife's findRequired lookups fail with the quoted field name when an id is missing from
   * the view. The AsType form also checks the view's class against the field type.
   */
  public CanUseCardListActivity_ViewBinding(CanUseCardListActivity activity, View view) {
    this.activity = activity;

    activity.commonTitleBar = Utils.findRequiredViewAsType(view, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.validText = Utils.findRequiredViewAsType(view, R.id.valid_text, "field 'validText'", TextView.class);
    activity.unValidText = Utils.findRequiredViewAsType(view, R.id.unvalid_text, "field 'unValidText'", TextView.class);
    activity.validLine = Utils.findRequiredView(view, R.id.valid_line, "field 'validLine'");
    activity.unValidLine = Utils.findRequiredView(view, R.id.unvalid_line, "field 'unValidLine'");
    activity.validLayout = Utils.findRequiredViewAsType(view, R.id.valid_layout, "field 'validLayout'", RelativeLayout.class);
    activity.unValidLayout = Utils.findRequiredViewAsType(view, R.id.unvalid_layout, "field 'unValidLayout'", RelativeLayout.class);
    activity.chooseLayout = Utils.findRequiredViewAsType(view, R.id.chooseLayout, "field 'chooseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CanUseCardListActivity target = activity;
    // A second unbind throws here instead of clearing again, because activity is nulled right
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.commonTitleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.validText = null;
    target.unValidText = null;
    target.validLine = null;
    target.unValidLine = null;
    target.validLayout = null;
    target.unValidLayout = null;
    target.chooseLayout = null;
  }
}
