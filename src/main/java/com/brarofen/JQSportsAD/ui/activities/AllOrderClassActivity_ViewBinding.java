/*
 * Binds AllOrderClassActivity's title bar, pager and tab strip from a source view, and releases
 * those references in unbind.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.PagerSlidingTabStrip;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class AllOrderClassActivity_ViewBinding implements Unbinder {
  private AllOrderClassActivity target;

  public AllOrderClassActivity_ViewBinding(AllOrderClassActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the given id and type; the quoted field name is used in the
    // failure message.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tAbs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tAbs'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    AllOrderClassActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.viewPager = null;
    target.tAbs = null;
  }
}
