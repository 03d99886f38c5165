/*
 * Connects MotionDetailsActivity's fields to views looked up under a source view and sends clicks
 * on the three tab layouts to onViewClicked. Each lookup is required, so a missing id or a view of
 * the wrong class fails during construction. The tab views are also held in this object so that
 * unbind can remove their click listeners after clearing every bound field. unbind may run only
 * once.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

public class MotionDetailsActivity_ViewBinding implements Unbinder {
  private MotionDetailsActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the target's own fields are nulled.
   */
  private View layout3View;
  private View layout2View;
  private View layout1View;

  public MotionDetailsActivity_ViewBinding(final MotionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.activeDaysTv = Utils.findRequiredViewAsType(source, R.id.activeDays_tv, "field 'activeDaysTv'", TextView.class);
    target.gcFrequencyTv = Utils.findRequiredViewAsType(source, R.id.gcFrequency_tv, "field 'gcFrequencyTv'", TextView.class);
    target.ptFrequencyTv = Utils.findRequiredViewAsType(source, R.id.ptFrequency_tv, "field 'ptFrequencyTv'", TextView.class);
    // The three underline views are bound as plain View without a cast; the activity only changes
    // their visibility.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", RelativeLayout.class);
    target.date_layout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'date_layout'", LinearLayout.class);
    // One lookup feeds both the field and the click listener, and castView checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout3, "field 'layout3'", LinearLayout.class);
    layout3View = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap triggers one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", LoadListView.class);
  }

  @Override
  public void unbind() {
    // Nulls target before clearing anything, so a second call finds null and throws
    // IllegalStateException.
    MotionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.activeDaysTv = null;
    target.gcFrequencyTv = null;
    target.ptFrequencyTv = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.empty_view = null;
    target.date_layout = null;
    target.layout3 = null;
    target.layout2 = null;
    target.layout1 = null;
    target.detailList = null;

    // Listeners are removed explicitly, because the views outlive the cleared fields and would
    // otherwise still call onViewClicked.
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
  }
}
