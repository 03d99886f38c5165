/*
 * Assigns the popup's list, confirm, close and content views by id from the inflated layout, and
 * nulls all four on unbind.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class SelectPtClassPop_ViewBinding implements Unbinder {
  private SelectPtClassPop target;

  public SelectPtClassPop_ViewBinding(SelectPtClassPop target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    // close is looked up without a type check because its field is a plain View.
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPtClassPop target = this.target;
    // A second unbind throws here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sure = null;
    target.close = null;
    target.contentLayout = null;
  }
}
