/*
 * Assigns the popup's list, confirm and content views by id from the inflated layout, and clears
 * them again on unbind.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class SelectClassCardPop_ViewBinding implements Unbinder {
  private SelectClassCardPop target;

  public SelectClassCardPop_ViewBinding(SelectClassCardPop target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, and the quoted
    // field name goes into that message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectClassCardPop target = this.target;
    // Nulling target first makes any later unbind hit this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.sure = null;
    target.contentLayout = null;
  }
}
