/*
 * Fills the twelve view fields of PtDetailClassAdapter.ViewHolder, the two-course row, from a row
 * view and clears them on unbind. Lookups go through ButterKnife's Utils.findRequiredViewAsType,
 * which throws when an id is missing or the view has the wrong type. The inflated layout must
 * therefore hold every left and right id listed here. The target is kept only between construction
 * and the single allowed unbind call.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class PtDetailClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PtDetailClassAdapter.ViewHolder target;

  public PtDetailClassAdapter$ViewHolder_ViewBinding(PtDetailClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Here title is a TextView, unlike the LinearLayout title of the review row, so the same id
    // maps to different widget types in the two layouts.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.courseImageLeft = Utils.findRequiredViewAsType(source, R.id.course_image_left, "field 'courseImageLeft'", ImageView.class);
    target.courseNameLeft = Utils.findRequiredViewAsType(source, R.id.course_name_left, "field 'courseNameLeft'", TextView.class);
    target.courseIntroductionLeft = Utils.findRequiredViewAsType(source, R.id.course_introduction_left, "field 'courseIntroductionLeft'", TextView.class);
    target.coursePriiceLeft = Utils.findRequiredViewAsType(source, R.id.course_priice_left, "field 'coursePriiceLeft'", TextView.class);
    target.courseBuyLeft = Utils.findRequiredViewAsType(source, R.id.course_buy_left, "field 'courseBuyLeft'", TextView.class);
    target.courseImageRight = Utils.findRequiredViewAsType(source, R.id.course_image_right, "field 'courseImageRight'", ImageView.class);
    target.courseNameRight = Utils.findRequiredViewAsType(source, R.id.course_name_right, "field 'courseNameRight'", TextView.class);
    target.courseIntroductionRight = Utils.findRequiredViewAsType(source, R.id.course_introduction_right, "field 'courseIntroductionRight'", TextView.class);
    target.coursePriiceRight = Utils.findRequiredViewAsType(source, R.id.course_priice_right, "field 'coursePriiceRight'", TextView.class);
    target.courseBuyRight = Utils.findRequiredViewAsType(source, R.id.course_buy_right, "field 'courseBuyRight'", TextView.class);
    // rightLayout is the container the adapter shows or hides as a whole for the right-hand
    // course.
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PtDetailClassAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.courseImageLeft = null;
    target.courseNameLeft = null;
    target.courseIntroductionLeft = null;
    target.coursePriiceLeft = null;
    target.courseBuyLeft = null;
    target.courseImageRight = null;
    target.courseNameRight = null;
    target.courseIntroductionRight = null;
    target.coursePriiceRight = null;
    target.courseBuyRight = null;
    target.rightLayout = null;
  }
}
