/*
 * Binds the single sortTv field of a PersonSortAdapter.ViewHolder to the sort_tv view of a row.
 * unbind clears that field and throws if it is called a second time.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class PersonSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonSortAdapter.ViewHolder holder;

  public PersonSortAdapter$ViewHolder_ViewBinding(PersonSortAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonSortAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      // The holder is nulled on the first unbind, so a repeat call reaches this throw.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.sortTv = null;
  }
}
