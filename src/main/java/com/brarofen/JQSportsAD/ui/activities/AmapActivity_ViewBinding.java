/*
 * Looks up the title bar and the path icon by id and assigns them to the activity's fields. unbind
 * clears both and drops the target, and calling it a second time throws IllegalStateException.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class AmapActivity_ViewBinding implements Unbinder {
  private AmapActivity target;

  @UiThread
  public AmapActivity_ViewBinding(AmapActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.path = null;
  }
}
