/*
 * Looks up PersonalTrainingActivity's seven bound views by id in the source view and assigns them
 * to its fields, failing with an exception if any is missing or of the wrong type. No listeners
 * are attached here, so unbind only nulls the fields. Because target is cleared first, a second
 * unbind call throws.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.DropDownMenu;

public class PersonalTrainingActivity_ViewBinding implements Unbinder {
  private PersonalTrainingActivity target;

  public PersonalTrainingActivity_ViewBinding(PersonalTrainingActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBar_view, "field 'titleBarView'", RelativeLayout.class);
    // lineView is found without a type cast because its field is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
    target.storeTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'storeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.backLayout = null;
    target.area = null;
    target.titleBarView = null;
    target.lineView = null;
    target.mDropDownMenu = null;
    target.storeLayout = null;
    target.storeTv = null;
  }
}
