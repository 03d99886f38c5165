/*
 * Connects ProfileFragment's seventeen bound views and eleven click targets to a layout, then
 * tears them down again. The constructor looks up each view by id and stores it in the fragment's
 * field. For each clickable view it also keeps a private reference and installs a listener that
 * forwards to onViewClicked. unbind nulls the fragment's fields, removes those listeners through
 * the kept references, and may run only once.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarofen.JQSportsAD.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private ProfileFragment target;

  /**
   * Private references to the clickable views, kept so unbind can still reach their listeners
   * after the fragment's fields are cleared.
   */
  private View userImageView;
  private View settingView;
  private View moneyView;
  private View cardView;
  private View timeView;
  private View phoneView;
  private View myOrderView;
  private View qrView;
  private View motionView;
  private View integrateView;
  private View physicalStrengthView;

  /**
   * target is final so the anonymous listeners can call back into the fragment.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it goes into the field.
    target.userImage = Utils.castView(view, R.id.user_image, "field 'userImage'", ImageView.class);
    userImageView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // reset, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed are looked up and cast in one step, and they get no listener.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userRlayout = Utils.findRequiredViewAsType(source, R.id.user_rlayout, "field 'userRlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onViewClicked'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_layout, "field 'moneyLayout' and method 'onViewClicked'");
    target.moneyLayout = Utils.castView(view, R.id.money_layout, "field 'moneyLayout'", LinearLayout.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout' and method 'onViewClicked'");
    target.cardLayout = Utils.castView(view, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // headTop and the three count views are display-only; showUserInfo writes the counts.
    target.headTop = Utils.findRequiredViewAsType(source, R.id.head_top, "field 'headTop'", RelativeLayout.class);
    target.activeDaysTv = Utils.findRequiredViewAsType(source, R.id.activeDays_tv, "field 'activeDaysTv'", TextView.class);
    target.gcFrequencyTv = Utils.findRequiredViewAsType(source, R.id.gcFrequency_tv, "field 'gcFrequencyTv'", TextView.class);
    target.ptFrequencyTv = Utils.findRequiredViewAsType(source, R.id.ptFrequency_tv, "field 'ptFrequencyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_order_layout, "field 'myOrderLayout' and method 'onViewClicked'");
    target.myOrderLayout = Utils.castView(view, R.id.my_order_layout, "field 'myOrderLayout'", LinearLayout.class);
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_layout, "field 'qrLayout' and method 'onViewClicked'");
    target.qrLayout = Utils.castView(view, R.id.qr_layout, "field 'qrLayout'", LinearLayout.class);
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The motion entry forwards like the others; onViewClicked refuses it until user info has
    // loaded.
    view = Utils.findRequiredView(source, R.id.motion_layout, "field 'motionLayout' and method 'onViewClicked'");
    target.motionLayout = Utils.castView(view, R.id.motion_layout, "field 'motionLayout'", LinearLayout.class);
    motionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integrate_layout, "field 'integrateLayout' and method 'onViewClicked'");
    target.integrateLayout = Utils.castView(view, R.id.integrate_layout, "field 'integrateLayout'", LinearLayout.class);
    integrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.physical_strength_layout, "field 'physicalStrengthLayout' and method 'onViewClicked'");
    target.physicalStrengthLayout = Utils.castView(view, R.id.physical_strength_layout, "field 'physicalStrengthLayout'", LinearLayout.class);
    physicalStrengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in two steps: first the fragment's fields, so the fragment no longer holds the views,
   * then each kept view's listener, so the views no longer reach the fragment through it.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call fails, because the listeners were already removed and the kept references
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.userRlayout = null;
    target.settingLayout = null;
    target.moneyLayout = null;
    target.cardLayout = null;
    target.timeLayout = null;
    target.phoneLayout = null;
    target.headTop = null;
    target.activeDaysTv = null;
    target.gcFrequencyTv = null;
    target.ptFrequencyTv = null;
    target.myOrderLayout = null;
    target.qrLayout = null;
    target.motionLayout = null;
    target.integrateLayout = null;
    target.physicalStrengthLayout = null;

    // Uses the private copies, because the fragment's matching fields were nulled above.
    userImageView.setOnClickListener(null);
    userImageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    qrView.setOnClickListener(null);
    qrView = null;
    motionView.setOnClickListener(null);
    motionView = null;
    integrateView.setOnClickListener(null);
    integrateView = null;
    physicalStrengthView.setOnClickListener(null);
    physicalStrengthView = null;
  }
}
