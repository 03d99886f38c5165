/*
 * Looks up each view field of PtDetailClassAdapter.ViewHolder1 inside a row view and later clears
 * them again. The constructor fills all ten fields from the source view by id. ButterKnife's
 * Utils.findRequiredViewAsType throws if an id is absent or the view has another type, so the
 * layout must carry every one of these ids. unbind may run only after construction and only once,
 * because a second call finds the target gone and throws.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class PtDetailClassAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private PtDetailClassAdapter.ViewHolder1 target;

  public PtDetailClassAdapter$ViewHolder1_ViewBinding(PtDetailClassAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // title is bound as a LinearLayout here, matching its declared type in ViewHolder1, not the
    // TextView used by the course-pair holder.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.appraiseObject = Utils.findRequiredViewAsType(source, R.id.appraise_object, "field 'appraiseObject'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.appraiseAllTv = Utils.findRequiredViewAsType(source, R.id.appraise_all_tv, "field 'appraiseAllTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PtDetailClassAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.title = null;
    target.image = null;
    target.name = null;
    target.time = null;
    target.ratingbar = null;
    target.appraiseObject = null;
    target.infoTv = null;
    target.rootLayout = null;
    target.appraiseAllTv = null;
    target.recyclerView = null;
  }
}
