/*
 * Binds the name, selection image and root layout of a SelectPtClassAdapter row to its ViewHolder
 * fields by id, and nulls them on unbind.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class SelectPtClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPtClassAdapter.ViewHolder target;

  public SelectPtClassAdapter$ViewHolder_ViewBinding(SelectPtClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has an unexpected
    // type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPtClassAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.selectImage = null;
    target.layout = null;
  }
}
