/*
 * Finds each view of StoredValueCardActivity by id, stores it in the matching field, and sends
 * clicks on the bug view to onViewClicked. unbind clears all of this again. The ButterKnife
 * lookups throw when an id is missing or the view has another type, so a layout mismatch fails at
 * bind time. unbind works only once; a second call throws.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

public class StoredValueCardActivity_ViewBinding implements Unbinder {
  private StoredValueCardActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View bugView;

  public StoredValueCardActivity_ViewBinding(final StoredValueCardActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.moneyValue = Utils.findRequiredViewAsType(source, R.id.money_value, "field 'moneyValue'", TextView.class);
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", LoadListView.class);
    view = Utils.findRequiredView(source, R.id.bug, "field 'bug' and method 'onViewClicked'");
    target.bug = Utils.castView(view, R.id.bug, "field 'bug'", TextView.class);
    bugView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  public void unbind() {
    StoredValueCardActivity target = this.target;
    // target is nulled straight after this check, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.moneyValue = null;
    target.detailList = null;
    target.bug = null;
    target.mSwipeRefreshLayout = null;
    target.empty_view = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    bugView.setOnClickListener(null);
    bugView = null;
  }
}
