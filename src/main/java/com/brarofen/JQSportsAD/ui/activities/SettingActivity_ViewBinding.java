/*
 * Binds SettingActivity's seven view fields to views found by id in a source view and routes
 * clicks on four of them to onViewClicked. Required lookups throw if a view is missing or has the
 * wrong type. The four clickable views are kept in private fields so unbind can remove their
 * listeners. unbind then nulls every field it set and refuses a second call.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a repeat call.
   */
  private SettingActivity target;

  private View clearLayoutView;
  private View modifyPwView;
  private View loginOutView;
  private View aboutLayoutView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    // Reused for each clickable view: found, cast to the field type, stored for unbind, then given
    // a debouncing listener that calls onViewClicked.
    View view;
    view = Utils.findRequiredView(source, R.id.clear_layout, "field 'clearLayout' and method 'onViewClicked'");
    target.clearLayout = Utils.castView(view, R.id.clear_layout, "field 'clearLayout'", LinearLayout.class);
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pw, "field 'modifyPw' and method 'onViewClicked'");
    target.modifyPw = Utils.castView(view, R.id.modify_pw, "field 'modifyPw'", LinearLayout.class);
    modifyPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cashSizeTv and version_code are only displayed, so they get no listener and no stored view.
    target.cashSizeTv = Utils.findRequiredViewAsType(source, R.id.cashSize_tv, "field 'cashSizeTv'", TextView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onViewClicked'");
    target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", LinearLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the fields, so a repeat unbind throws IllegalStateException.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.clearLayout = null;
    target.modifyPw = null;
    target.loginOut = null;
    target.cashSizeTv = null;
    target.version_code = null;
    target.aboutLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
    modifyPwView.setOnClickListener(null);
    modifyPwView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
  }
}
