/*
 * Binds the three views of a SelectClassCardAdapter row to its ViewHolder fields by id, and clears
 * them again on unbind.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class SelectClassCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectClassCardAdapter.ViewHolder target;

  public SelectClassCardAdapter$ViewHolder_ViewBinding(SelectClassCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view is
    // of another type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectClassCardAdapter.ViewHolder target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.selectImage = null;
    target.layout = null;
  }
}
