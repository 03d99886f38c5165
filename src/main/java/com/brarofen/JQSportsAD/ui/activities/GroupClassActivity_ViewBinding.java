/*
 * Binds the views of GroupClassActivity's layout to its fields by id and routes clicks on the
 * store and type labels to onViewClicked. unbind reverses every step.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class GroupClassActivity_ViewBinding implements Unbinder {
  private GroupClassActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View allStoreTvView;
  private View typeTvView;

  public GroupClassActivity_ViewBinding(final GroupClassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the message names the quoted field.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.all_store_tv, "field 'allStoreTv' and method 'onViewClicked'");
    target.allStoreTv = Utils.castView(view, R.id.all_store_tv, "field 'allStoreTv'", TextView.class);
    allStoreTvView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupClassActivity target = this.target;
    // A second unbind call fails here, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.allStoreTv = null;
    target.typeTv = null;

    // Removing the listeners drops the views' references to the activity.
    allStoreTvView.setOnClickListener(null);
    allStoreTvView = null;
    typeTvView.setOnClickListener(null);
    typeTvView = null;
  }
}
