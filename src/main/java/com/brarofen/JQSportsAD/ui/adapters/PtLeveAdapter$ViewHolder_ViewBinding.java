/*
 * Looks up the single price_tv TextView of PtLeveAdapter.ViewHolder by id and nulls it on unbind.
 * Utils.findRequiredViewAsType throws if the layout lacks that view, and unbind may run only once
 * before it throws.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class PtLeveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PtLeveAdapter.ViewHolder target;

  public PtLeveAdapter$ViewHolder_ViewBinding(PtLeveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PtLeveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
  }
}
