/*
 * Binds RegisterActivity's fields to views found by id in a source view and routes clicks to the
 * activity. The findRequired lookups throw when a view is missing or has the wrong type, and put
 * the quoted field text in the message. Five clickable views get a DebouncingOnClickListener that
 * forwards to onViewClicked: the three clear layouts, register and send-code. Each of these is
 * also kept in a private field so unbind can detach its listener. unbind clears every field it
 * set, here and on the activity, and may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private RegisterActivity target;

  private View clearCodeView;
  private View registerButtonView;
  private View clearPhoneView;
  private View clearPwView;
  private View sendCodeView;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.txCodeEdit = Utils.findRequiredViewAsType(source, R.id.tx_code_edit, "field 'txCodeEdit'", EditText.class);
    // Reused for each clickable view: found untyped, cast to the field's type, stored for unbind,
    // then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.clear_image_layout_code, "field 'clearImageLayoutCode' and method 'onViewClicked'");
    target.clearImageLayoutCode = Utils.castView(view, R.id.clear_image_layout_code, "field 'clearImageLayoutCode'", LinearLayout.class);
    clearCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // its posted reset runs, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Register, the clear layouts and send-code all call the same onViewClicked, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txPhoneEdit = Utils.findRequiredViewAsType(source, R.id.tx_phone_edit, "field 'txPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone' and method 'onViewClicked'");
    target.clearImageLayoutPhone = Utils.castView(view, R.id.clear_image_layout_phone, "field 'clearImageLayoutPhone'", LinearLayout.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txPwEdit = Utils.findRequiredViewAsType(source, R.id.tx_pw_edit, "field 'txPwEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_image_layout_pw, "field 'clearImageLayoutPw' and method 'onViewClicked'");
    target.clearImageLayoutPw = Utils.castView(view, R.id.clear_image_layout_pw, "field 'clearImageLayoutPw'", LinearLayout.class);
    clearPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwTipTv = Utils.findRequiredViewAsType(source, R.id.pw_tip_tv, "field 'pwTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.txCodeEdit = null;
    target.clearImageLayoutCode = null;
    target.register = null;
    target.txPhoneEdit = null;
    target.clearImageLayoutPhone = null;
    target.txPwEdit = null;
    target.clearImageLayoutPw = null;
    target.pwTipTv = null;
    target.sendCodeTv = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // reaching it after unbind.
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    clearPwView.setOnClickListener(null);
    clearPwView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
