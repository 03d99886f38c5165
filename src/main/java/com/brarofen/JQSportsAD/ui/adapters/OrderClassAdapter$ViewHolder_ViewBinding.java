/*
 * Connects an OrderClassAdapter.ViewHolder to the views of one order_class_item row. The
 * constructor finds each annotated view in source by id, checks its type, and stores it in the
 * matching holder field. unbind later releases all of them. ButterKnife.bind in the holder's
 * constructor reaches this class by the holder's class name plus the _ViewBinding suffix.
 */
package com.brarofen.JQSportsAD.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class OrderClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses it to detect a repeated call.
   */
  private OrderClassAdapter.ViewHolder holder;

  public OrderClassAdapter$ViewHolder_ViewBinding(OrderClassAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each required lookup fails with an exception when the id is absent or the view has another
    // type. The quoted description names the field in that message.
    holder.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
    holder.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    holder.stateOptionTv = Utils.findRequiredViewAsType(source, R.id.state_option_tv, "field 'stateOptionTv'", TextView.class);
    holder.classTypeTv = Utils.findRequiredViewAsType(source, R.id.class_type_tv, "field 'classTypeTv'", TextView.class);
    holder.ptNameTv = Utils.findRequiredViewAsType(source, R.id.pt_name_tv, "field 'ptNameTv'", TextView.class);
    holder.teachTimeTv = Utils.findRequiredViewAsType(source, R.id.teach_time_tv, "field 'teachTimeTv'", TextView.class);
    holder.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    holder.class_icon = Utils.findRequiredViewAsType(source, R.id.class_icon, "field 'class_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderClassAdapter.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws instead of silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields are nulled, so any later unbind call fails fast.
    this.holder = null;

    holder.classNameTv = null;
    holder.stateTv = null;
    holder.stateOptionTv = null;
    holder.classTypeTv = null;
    holder.ptNameTv = null;
    holder.teachTimeTv = null;
    holder.addressTv = null;
    holder.class_icon = null;
  }
}
