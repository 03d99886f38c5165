/*
 * Connects the views of one appraise_item row to the fields of AppraiseAdapter.ViewHolder.
 * ButterKnife.bind in ViewHolder's constructor reaches this class by its name. The constructor
 * looks up all seven views in the row and assigns them. unbind clears the fields again and may run
 * only once per binding.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class AppraiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppraiseAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is absent or the view has another type, and the quoted
   * field name appears in the error message.
   */
  public AppraiseAdapter$ViewHolder_ViewBinding(AppraiseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.appraiseObject = Utils.findRequiredViewAsType(source, R.id.appraise_object, "field 'appraiseObject'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppraiseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a second unbind hits the guard above
    // and throws instead of running twice.
    this.target = null;

    target.image = null;
    target.name = null;
    target.time = null;
    target.ratingbar = null;
    target.appraiseObject = null;
    target.infoTv = null;
    target.recyclerView = null;
  }
}
