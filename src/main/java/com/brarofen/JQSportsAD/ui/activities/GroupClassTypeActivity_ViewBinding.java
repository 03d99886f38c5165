/*
 * Created when GroupClassTypeActivity calls ButterKnife.bind(this) after setContentView, so both
 * ids must already be in the inflated layout. The returned object is kept as the activity's
 * unbinder.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

/**
 * Assigns GroupClassTypeActivity's title bar and type list from the inflated layout. unbind()
 * clears them.
 */
public class GroupClassTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null value means the fields were already released.
   */
  private GroupClassTypeActivity target;

  @UiThread
  public GroupClassTypeActivity_ViewBinding(GroupClassTypeActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    // The lookup also checks the view's class, so type_list must be a ListView, or binding fails
    // with an exception naming the field 'typeList'.
    target.typeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'typeList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupClassTypeActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.typeList = null;
  }
}
