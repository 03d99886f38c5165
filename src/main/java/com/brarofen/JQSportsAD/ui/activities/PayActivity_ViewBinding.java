/*
 * Binds the payment screen's views into PayActivity's fields and routes clicks on four of them to
 * the activity's single onViewClicked handler. The constructor looks up each view by id in the
 * source view and fails with an exception if a required view is missing or has the wrong type. The
 * Alipay, WeChat, confirm and wallet views also get a debouncing click listener, and each is kept
 * in a field here so that unbind can detach it later. unbind nulls every bound field and may be
 * called only once, because a second call finds target cleared and throws.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.TimerTextView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;
  /**
   * These four views are held here as well as in the activity because unbind nulls the activity's
   * fields first and still needs the views to remove their listeners.
   */
  private View aliPayView;
  private View wxPayView;
  private View surePayView;
  private View walletPayView;

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    View view;
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipayTv, "field 'alipayTv'", TextView.class);
    target.wxTv = Utils.findRequiredViewAsType(source, R.id.wxTv, "field 'wxTv'", TextView.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.aliPayImage = Utils.findRequiredViewAsType(source, R.id.aliPayImage, "field 'aliPayImage'", ImageView.class);
    // The view is looked up and cast in two steps because the raw view is also needed as the
    // listener host, and the description names both the field and the method for the failure
    // message.
    view = Utils.findRequiredView(source, R.id.ali_pay_layout, "field 'aliPayLayout' and method 'onViewClicked'");
    target.aliPayLayout = Utils.castView(view, R.id.ali_pay_layout, "field 'aliPayLayout'", LinearLayout.class);
    aliPayView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so a double tap on a
    // pay option runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same handler, which has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    target.wxPayImage = Utils.findRequiredViewAsType(source, R.id.wxPayImage, "field 'wxPayImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_pay_layout, "field 'wxPayLayout' and method 'onViewClicked'");
    target.wxPayLayout = Utils.castView(view, R.id.wx_pay_layout, "field 'wxPayLayout'", LinearLayout.class);
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_pay, "field 'surePay' and method 'onViewClicked'");
    target.surePay = Utils.castView(view, R.id.sure_pay, "field 'surePay'", TextView.class);
    surePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TimerTextView.class);
    target.timer_layout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timer_layout'", LinearLayout.class);
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.walletTv, "field 'walletTv'", TextView.class);
    target.walletPayImage = Utils.findRequiredViewAsType(source, R.id.walletPayImage, "field 'walletPayImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_pay_layout, "field 'walletPayLayout' and method 'onViewClicked'");
    target.walletPayLayout = Utils.castView(view, R.id.wallet_pay_layout, "field 'walletPayLayout'", LinearLayout.class);
    walletPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call fails at the check above.
    this.target = null;

    target.alipayTv = null;
    target.wxTv = null;
    target.commonTitleBar = null;
    target.aliPayImage = null;
    target.aliPayLayout = null;
    target.wxPayImage = null;
    target.wxPayLayout = null;
    target.surePay = null;
    target.payTime = null;
    target.timer_layout = null;
    target.walletTv = null;
    target.walletPayImage = null;
    target.walletPayLayout = null;
    target.moneyTv = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable after unbind.
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    surePayView.setOnClickListener(null);
    surePayView = null;
    walletPayView.setOnClickListener(null);
    walletPayView = null;
  }
}
