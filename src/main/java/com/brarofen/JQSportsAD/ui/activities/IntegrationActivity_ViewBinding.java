/*
 * Created by ButterKnife.bind(this) in IntegrationActivity's onCreate, before the title listener
 * and list adapter are set up, so every field it fills is usable for the rest of onCreate. These
 * are the same fields the IntegrationView callbacks write to.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

/**
 * Assigns IntegrationActivity's title bar, the two points labels, the history list and its empty
 * view from the inflated layout. unbind() clears them.
 */
public class IntegrationActivity_ViewBinding implements Unbinder {
  private IntegrationActivity target;

  @UiThread
  public IntegrationActivity_ViewBinding(IntegrationActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    // Both labels are checked as TextView because showIntegration calls setText on them.
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplus_tv, "field 'surplusTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    // detail_list must be the custom LoadListView, since the activity uses its load-more hook and
    // setNoMore.
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", LoadListView.class);
    // emptyView is a plain View, so only its presence is checked, not its class; any view type in
    // the layout works.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.surplusTv = null;
    target.totalTv = null;
    target.detailList = null;
    target.emptyView = null;
  }
}
