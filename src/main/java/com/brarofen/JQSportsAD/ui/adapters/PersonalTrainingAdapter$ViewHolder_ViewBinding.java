/*
 * Binds the eight annotated fields of a PersonalTrainingAdapter.ViewHolder to views in a
 * personal-trainer row. Each is looked up by id and checked against its declared type; the image
 * must be an AspectRatioImageView. unbind nulls every field and rejects a second call.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;

public class PersonalTrainingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalTrainingAdapter.ViewHolder holder;

  public PersonalTrainingAdapter$ViewHolder_ViewBinding(PersonalTrainingAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The type check here requires the image view in the layout to be an AspectRatioImageView, not
    // a plain ImageView.
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AspectRatioImageView.class);
    holder.ptName = Utils.findRequiredViewAsType(source, R.id.pt_name, "field 'ptName'", TextView.class);
    holder.ptPrice = Utils.findRequiredViewAsType(source, R.id.pt_price, "field 'ptPrice'", TextView.class);
    holder.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    holder.ptContent = Utils.findRequiredViewAsType(source, R.id.pt_content, "field 'ptContent'", TextView.class);
    holder.ptLeveNum = Utils.findRequiredViewAsType(source, R.id.pt_leve_num, "field 'ptLeveNum'", TextView.class);
    holder.ptOrderTv = Utils.findRequiredViewAsType(source, R.id.pt_order_tv, "field 'ptOrderTv'", TextView.class);
    holder.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalTrainingAdapter.ViewHolder holder = this.holder;
    // After the first unbind the holder reference is null, so calling unbind again throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
    holder.ptName = null;
    holder.ptPrice = null;
    holder.ratingbar = null;
    holder.ptContent = null;
    holder.ptLeveNum = null;
    holder.ptOrderTv = null;
    holder.quantity = null;
  }
}
