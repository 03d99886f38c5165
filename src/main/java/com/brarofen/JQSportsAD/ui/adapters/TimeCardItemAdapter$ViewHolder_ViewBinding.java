/*
 * Binds the duration, store name and date text views and the divider of a TimeCardItemAdapter row
 * to its ViewHolder by id, and clears all four on unbind.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class TimeCardItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeCardItemAdapter.ViewHolder target;

  public TimeCardItemAdapter$ViewHolder_ViewBinding(TimeCardItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // The divider is fetched with findRequiredView as a plain View, so only its presence is
    // checked, not its type.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    TimeCardItemAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scTv = null;
    target.addressNameTv = null;
    target.timeTv = null;
    target.lineView = null;
  }
}
