/*
 * Finds the detail screen's views by id and assigns them to the activity's fields, then nulls
 * every field in unbind. It attaches no listeners, because the activity sets its own on bug and
 * sug_people in initViews. A missing id or a wrong view type throws while binding.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.AspectRatioImageView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class StoredValueCardDetailActivity_ViewBinding implements Unbinder {
  private StoredValueCardDetailActivity target;

  public StoredValueCardDetailActivity_ViewBinding(StoredValueCardDetailActivity target,
      View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.bug = Utils.findRequiredViewAsType(source, R.id.bug, "field 'bug'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.sug_people = Utils.findRequiredViewAsType(source, R.id.sug_people, "field 'sug_people'", TextView.class);
    target.cardCover = Utils.findRequiredViewAsType(source, R.id.card_cover, "field 'cardCover'", AspectRatioImageView.class);
    // line is bound as a plain View with no type cast, because the activity only changes its
    // visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    StoredValueCardDetailActivity target = this.target;
    // target is nulled right after this check, so only the first unbind succeeds and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.bug = null;
    target.nameTv = null;
    target.introduceTv = null;
    target.priceTv = null;
    target.sug_people = null;
    target.cardCover = null;
    target.line = null;
  }
}
