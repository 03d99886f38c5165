/*
 * Connects UserInfoActivity's fields to the views in its layout and routes clicks on eight row
 * layouts to onViewClicked. The constructor looks up each view by id in the source view and
 * assigns it to the activity's field. For each clickable row it also installs a debouncing
 * listener. unbind reverses this by nulling every field and detaching those listeners. unbind may
 * run only once per binding, and the activity's view fields are null after it.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value here is how a second
   * unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each clickable row is also kept here as a plain View so unbind can remove its listener without
   * going through the activity.
   */
  private View userHeadLayoutView;

  private View editUserNameLayoutView;

  private View editUserSexLayoutView;

  private View editUserAgeLayoutView;

  private View editUserAreaLayoutView;

  private View editUserHightLayoutView;

  private View editUserWeightLayoutView;

  private View editUserNicknameLayoutView;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has a different
   * class, and the quoted description names the field, so a layout mismatch fails here at bind
   * time.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // The title bar and avatar image are display-only and get no listener.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.user_head_image, "field 'userHeadImage'", ImageView.class);
    View view;
    // Clickable rows are looked up once as a View, cast separately to LinearLayout for the field,
    // and then kept for unbind; the description names both the field and the click method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.user_head_layout, "field 'userHeadLayout' and method 'onViewClicked'");
    target.userHeadLayout = Utils.castView(view, R.id.user_head_layout, "field 'userHeadLayout'", LinearLayout.class);
    userHeadLayoutView = view;
    // DebouncingOnClickListener filters out clicks that come in quick succession, then passes the
    // clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name row: the title and value labels are display-only and the layout takes clicks.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", TextView.class);
    target.editUserNameValue = Utils.findRequiredViewAsType(source, R.id.edit_user_name_value, "field 'editUserNameValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_name_layout, "field 'editUserNameLayout' and method 'onViewClicked'");
    target.editUserNameLayout = Utils.castView(view, R.id.edit_user_name_layout, "field 'editUserNameLayout'", LinearLayout.class);
    editUserNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sex row, same pattern; its click opens the sex dialog in the activity.
    target.editUserSex = Utils.findRequiredViewAsType(source, R.id.edit_user_sex, "field 'editUserSex'", TextView.class);
    target.editUserSexValue = Utils.findRequiredViewAsType(source, R.id.edit_user_sex_value, "field 'editUserSexValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_sex_layout, "field 'editUserSexLayout' and method 'onViewClicked'");
    target.editUserSexLayout = Utils.castView(view, R.id.edit_user_sex_layout, "field 'editUserSexLayout'", LinearLayout.class);
    editUserSexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Age row, same pattern; its click opens the date dialog.
    target.editUserAge = Utils.findRequiredViewAsType(source, R.id.edit_user_age, "field 'editUserAge'", TextView.class);
    target.editUserAgeValue = Utils.findRequiredViewAsType(source, R.id.edit_user_age_value, "field 'editUserAgeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_age_layout, "field 'editUserAgeLayout' and method 'onViewClicked'");
    target.editUserAgeLayout = Utils.castView(view, R.id.edit_user_age_layout, "field 'editUserAgeLayout'", LinearLayout.class);
    editUserAgeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Area row: clicks reach onViewClicked, but its switch does nothing for this id.
    target.editUserArea = Utils.findRequiredViewAsType(source, R.id.edit_user_area, "field 'editUserArea'", TextView.class);
    target.editUserAreaValue = Utils.findRequiredViewAsType(source, R.id.edit_user_area_value, "field 'editUserAreaValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_area_layout, "field 'editUserAreaLayout' and method 'onViewClicked'");
    target.editUserAreaLayout = Utils.castView(view, R.id.edit_user_area_layout, "field 'editUserAreaLayout'", LinearLayout.class);
    editUserAreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Height row, bound the same way as the area row and likewise ignored in the switch.
    target.editUserHight = Utils.findRequiredViewAsType(source, R.id.edit_user_hight, "field 'editUserHight'", TextView.class);
    target.editUserHightValue = Utils.findRequiredViewAsType(source, R.id.edit_user_hight_value, "field 'editUserHightValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_hight_layout, "field 'editUserHightLayout' and method 'onViewClicked'");
    target.editUserHightLayout = Utils.castView(view, R.id.edit_user_hight_layout, "field 'editUserHightLayout'", LinearLayout.class);
    editUserHightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Weight row, bound the same way and likewise ignored in the switch.
    target.editUserWeight = Utils.findRequiredViewAsType(source, R.id.edit_user_weight, "field 'editUserWeight'", TextView.class);
    target.editUserWeightValue = Utils.findRequiredViewAsType(source, R.id.edit_user_weight_value, "field 'editUserWeightValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_weight_layout, "field 'editUserWeightLayout' and method 'onViewClicked'");
    target.editUserWeightLayout = Utils.castView(view, R.id.edit_user_weight_layout, "field 'editUserWeightLayout'", LinearLayout.class);
    editUserWeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname row has only a value label, with no separate title field.
    target.editUserNicknameValue = Utils.findRequiredViewAsType(source, R.id.edit_user_nickname_value, "field 'editUserNicknameValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_nickname_layout, "field 'editUserNicknameLayout' and method 'onViewClicked'");
    target.editUserNicknameLayout = Utils.castView(view, R.id.edit_user_nickname_layout, "field 'editUserNicknameLayout'", LinearLayout.class);
    editUserNicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws instead of silently succeeding, because target is nulled on the first
    // call.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that reads them
    // afterward gets a NullPointerException.
    target.commonTitleBar = null;
    target.userHeadImage = null;
    target.userHeadLayout = null;
    target.editUserName = null;
    target.editUserNameValue = null;
    target.editUserNameLayout = null;
    target.editUserSex = null;
    target.editUserSexValue = null;
    target.editUserSexLayout = null;
    target.editUserAge = null;
    target.editUserAgeValue = null;
    target.editUserAgeLayout = null;
    target.editUserArea = null;
    target.editUserAreaValue = null;
    target.editUserAreaLayout = null;
    target.editUserHight = null;
    target.editUserHightValue = null;
    target.editUserHightLayout = null;
    target.editUserWeight = null;
    target.editUserWeightValue = null;
    target.editUserWeightLayout = null;
    target.editUserNicknameValue = null;
    target.editUserNicknameLayout = null;

    // Detaching the listeners removes the anonymous listeners that refer to the activity, and each
    // stored view is released after its listener is removed.
    userHeadLayoutView.setOnClickListener(null);
    userHeadLayoutView = null;
    editUserNameLayoutView.setOnClickListener(null);
    editUserNameLayoutView = null;
    editUserSexLayoutView.setOnClickListener(null);
    editUserSexLayoutView = null;
    editUserAgeLayoutView.setOnClickListener(null);
    editUserAgeLayoutView = null;
    editUserAreaLayoutView.setOnClickListener(null);
    editUserAreaLayoutView = null;
    editUserHightLayoutView.setOnClickListener(null);
    editUserHightLayoutView = null;
    editUserWeightLayoutView.setOnClickListener(null);
    editUserWeightLayoutView = null;
    editUserNicknameLayoutView.setOnClickListener(null);
    editUserNicknameLayoutView = null;
  }
}
