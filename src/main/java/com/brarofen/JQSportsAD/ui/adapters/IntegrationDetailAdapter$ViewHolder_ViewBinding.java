/*
 * Connects an IntegrationDetailAdapter.ViewHolder to the views of one row and later lets them go.
 * The constructor looks up each field by id in the source view, failing if a required view is
 * missing or has the wrong type. unbind sets every field back to null and can run only once.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class IntegrationDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegrationDetailAdapter.ViewHolder target;

  public IntegrationDetailAdapter$ViewHolder_ViewBinding(IntegrationDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the view is missing or is not
    // a TextView.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.jfTv = Utils.findRequiredViewAsType(source, R.id.jf_tv, "field 'jfTv'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    IntegrationDetailAdapter.ViewHolder target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.nameTv = null;
    target.jfTv = null;
    target.lineView = null;
  }
}
