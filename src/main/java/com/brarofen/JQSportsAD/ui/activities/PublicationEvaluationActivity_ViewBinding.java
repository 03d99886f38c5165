/*
 * Wires PublicationEvaluationActivity to its layout. The constructor looks up each bound view in
 * source and stores it in the activity's field, then routes clicks on the anonymous layout and the
 * submit button to onViewClicked. unbind clears those fields and listeners, and it can run only
 * once.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class PublicationEvaluationActivity_ViewBinding implements Unbinder {
  private PublicationEvaluationActivity target;

  private View viewAnonymousPjLayout;

  private View viewSubmit;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a null field.
   */
  public PublicationEvaluationActivity_ViewBinding(final PublicationEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.picture_list, "field 'recyclerView'", RecyclerView.class);
    target.totalRatingbar = Utils.findRequiredViewAsType(source, R.id.total_ratingbar, "field 'totalRatingbar'", RatingBar.class);
    // The same view is also kept in viewAnonymousPjLayout so unbind can detach its listener after
    // the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.anonymous_pj_layout, "field 'anonymousPjLayout' and method 'onViewClicked'");
    target.anonymousPjLayout = Utils.castView(view, R.id.anonymous_pj_layout, "field 'anonymousPjLayout'", LinearLayout.class);
    viewAnonymousPjLayout = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublicationEvaluationActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.editText = null;
    target.limit = null;
    target.recyclerView = null;
    target.totalRatingbar = null;
    target.anonymousPjLayout = null;
    target.submit = null;
    target.contentLayout = null;
    target.image = null;

    // Removing the listeners drops their references to the activity.
    viewAnonymousPjLayout.setOnClickListener(null);
    viewAnonymousPjLayout = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
