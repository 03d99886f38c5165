/*
 * Fills every bound view field of the activity from source in one pass and routes both tab layouts
 * to a single click handler; unbind() undoes both steps. The activity keeps the returned Unbinder
 * and calls unbind() once. After that its fields are null and the tab clicks reach nothing.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

/**
 * Binds ClassCardListActivity's views by id. The two tab layouts send their clicks to
 * target.onViewClicked(View), which tells them apart by the view passed in.
 */
public class ClassCardListActivity_ViewBinding implements Unbinder {
  private ClassCardListActivity target;
  /**
   * Kept only so unbind() can detach their click listeners.
   */
  private View validLayoutView;
  private View unValidLayoutView;

  /**
   * The constructor touches views, so it must run on the main thread.
   */
  @UiThread
  public ClassCardListActivity_ViewBinding(final ClassCardListActivity target, View source) {
    this.target = target;

    // view holds each clickable layout for a moment, so that one lookup serves both the field and
    // the listener.
    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.validText = Utils.findRequiredViewAsType(source, R.id.valid_text, "field 'validText'", TextView.class);
    target.unValidText = Utils.findRequiredViewAsType(source, R.id.unvalid_text, "field 'unValidText'", TextView.class);
    // The tab lines are typed as plain View, so no cast is needed.
    target.validLine = Utils.findRequiredView(source, R.id.valid_line, "field 'validLine'");
    target.unValidLine = Utils.findRequiredView(source, R.id.unvalid_line, "field 'unValidLine'");
    // The debouncing listener ignores any click that arrives before the re-enable it posts to the
    // main thread has run, so a fast double tap switches the tab once.
    view = Utils.findRequiredView(source, R.id.valid_layout, "field 'validLayout' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before assigning it, and the quoted
    // text names the field if the check fails.
    target.validLayout = Utils.castView(view, R.id.valid_layout, "field 'validLayout'", RelativeLayout.class);
    validLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same steps as for the valid tab. Both listeners call the same method, which tells the tabs
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.unvalid_layout, "field 'unValidLayout' and method 'onViewClicked'");
    target.unValidLayout = Utils.castView(view, R.id.unvalid_layout, "field 'unValidLayout'", RelativeLayout.class);
    unValidLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCardListActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views.
    target.commonTitleBar = null;
    target.validText = null;
    target.unValidText = null;
    target.validLine = null;
    target.unValidLine = null;
    target.validLayout = null;
    target.unValidLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to target.
    validLayoutView.setOnClickListener(null);
    validLayoutView = null;
    unValidLayoutView.setOnClickListener(null);
    unValidLayoutView = null;
  }
}
