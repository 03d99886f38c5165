/*
 * Looks up MyOrderActivity's title bar, tab strip and pager under a source view, failing if an id
 * is missing or the view has the wrong type, and clears those fields on unbind. No click listeners
 * are bound.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.PagerSlidingTabStrip;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tAbs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tAbs'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // target is nulled first, so a second unbind call throws IllegalStateException.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tAbs = null;
    target.viewPager = null;
  }
}
