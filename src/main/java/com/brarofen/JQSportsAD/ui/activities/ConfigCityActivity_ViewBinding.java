/*
 * Built by ButterKnife when ConfigCityActivity binds its views. The constructor must run after the
 * activity's content view is set, because both fields are looked up in that view tree.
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
 * Assigns ConfigCityActivity's title bar and city list from the inflated layout. unbind() clears
 * them.
 */
public class ConfigCityActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind() has run, which is how the guard below detects a repeated call.
   */
  private ConfigCityActivity target;

  @UiThread
  public ConfigCityActivity_ViewBinding(ConfigCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a wrong
    // layout fails here rather than later through a null field.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigCityActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.cityList = null;
  }
}
