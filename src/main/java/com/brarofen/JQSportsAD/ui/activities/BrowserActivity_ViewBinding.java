/*
 * Looks up the title bar and the loading indicator by id and assigns them to the activity's
 * fields. unbind clears both and drops the target. A repeated unbind throws IllegalStateException
 * because the target is already null.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.components.loading.AVLoadingIndicatorView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    // The loading indicator is bound here, while the WebView itself is built in code and so has no
    // binding.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorView, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.loadingView = null;
  }
}
