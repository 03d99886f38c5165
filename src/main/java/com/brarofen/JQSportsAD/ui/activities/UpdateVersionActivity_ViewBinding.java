/*
 * Assigns UpdateVersionActivity's progress and start fields from the views with those ids and
 * throws if either is missing or of the wrong type. unbind clears both fields again.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class UpdateVersionActivity_ViewBinding implements Unbinder {
  private UpdateVersionActivity target;

  public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target, View source) {
    this.target = target;

    target.progressTV = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressTV'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateVersionActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progressTV = null;
    target.start = null;
  }
}
