/*
 * Binds the time, name and value text views of a StoreCardValueDetailAdapter row to its ViewHolder
 * by id, and clears them on unbind.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class StoreCardValueDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreCardValueDetailAdapter.ViewHolder target;

  public StoreCardValueDetailAdapter$ViewHolder_ViewBinding(
      StoreCardValueDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // TextView.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreCardValueDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.nameTv = null;
    target.valueTv = null;
  }
}
