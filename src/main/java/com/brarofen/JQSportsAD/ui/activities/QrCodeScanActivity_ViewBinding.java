/*
 * Binds the scan screen's title bar to QrCodeScanActivity.commonTitleBar and fails if the layout
 * lacks it. unbind clears that field, and there are no click listeners to detach.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
  private QrCodeScanActivity target;

  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    QrCodeScanActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
  }
}
