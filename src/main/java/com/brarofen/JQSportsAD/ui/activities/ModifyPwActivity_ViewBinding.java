/*
 * Binds ModifyPwActivity's view fields to views found under a source view and routes clicks on the
 * three clear controls and the submit view to onViewClicked. Every lookup is required and typed,
 * so a missing id or a view of the wrong class throws during construction. The four clickable
 * views are also kept in this object, so that unbind can detach their listeners. unbind may run
 * once; a second call throws.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class ModifyPwActivity_ViewBinding implements Unbinder {
  private ModifyPwActivity target;

  /**
   * These references outlive the target's fields, which unbind clears first, so the listeners can
   * still be removed afterwards.
   */
  private View clearPwButton;
  private View clearPwButton1;
  private View clearPwButton2;
  private View modifyButton;

  public ModifyPwActivity_ViewBinding(final ModifyPwActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.txPwEdit = Utils.findRequiredViewAsType(source, R.id.tx_pw_edit, "field 'txPwEdit'", EditText.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a LinearLayout. DebouncingOnClickListener ignores further clicks until a posted
    // reset runs, so a quick double tap calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.clear_image_layout_pw, "field 'clearImageLayoutPw' and method 'onViewClicked'");
    target.clearImageLayoutPw = Utils.castView(view, R.id.clear_image_layout_pw, "field 'clearImageLayoutPw'", LinearLayout.class);
    clearPwButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txPwEdit1 = Utils.findRequiredViewAsType(source, R.id.tx_pw_edit_1, "field 'txPwEdit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_image_layout_pw_1, "field 'clearImageLayoutPw1' and method 'onViewClicked'");
    target.clearImageLayoutPw1 = Utils.castView(view, R.id.clear_image_layout_pw_1, "field 'clearImageLayoutPw1'", LinearLayout.class);
    clearPwButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txPwEdit2 = Utils.findRequiredViewAsType(source, R.id.tx_pw_edit_2, "field 'txPwEdit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_image_layout_pw_2, "field 'clearImageLayoutPw2' and method 'onViewClicked'");
    target.clearImageLayoutPw2 = Utils.castView(view, R.id.clear_image_layout_pw_2, "field 'clearImageLayoutPw2'", LinearLayout.class);
    clearPwButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "field 'modify' and method 'onViewClicked'");
    target.modify = Utils.castView(view, R.id.modify, "field 'modify'", TextView.class);
    modifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before anything else, so a repeated call hits
    // the null check and throws instead of clearing twice.
    ModifyPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.txPwEdit = null;
    target.clearImageLayoutPw = null;
    target.txPwEdit1 = null;
    target.clearImageLayoutPw1 = null;
    target.txPwEdit2 = null;
    target.clearImageLayoutPw2 = null;
    target.modify = null;

    // The views themselves still exist after the fields are cleared, so their listeners are
    // removed explicitly. Otherwise a click could still reach onViewClicked on the detached
    // activity.
    clearPwButton.setOnClickListener(null);
    clearPwButton = null;
    clearPwButton1.setOnClickListener(null);
    clearPwButton1 = null;
    clearPwButton2.setOnClickListener(null);
    clearPwButton2 = null;
    modifyButton.setOnClickListener(null);
    modifyButton = null;
  }
}
