/*
 * Made by ButterKnife.bind(this) in ImageBrowseActivity's onCreate, after the layout is set. The
 * pager and label it fills are then used by the adapter setup and by showIndex.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

/**
 * Assigns ImageBrowseActivity's pager and index label from the inflated layout. unbind() clears
 * them.
 */
public class ImageBrowseActivity_ViewBinding implements Unbinder {
  /**
   * Dropped in unbind() so the activity is no longer reachable from this object.
   */
  private ImageBrowseActivity target;

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'pager'", ViewPager.class);
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'indexTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, showIndex or the adapter setup would meet null fields, so unbind belongs at
    // teardown only.
    target.pager = null;
    target.indexTv = null;
  }
}
