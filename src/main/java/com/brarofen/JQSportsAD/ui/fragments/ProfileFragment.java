/*
 * Builds the profile screen: the user's name, portrait and three activity counts, plus entries
 * that open other screens. Each resume asks ProfilePresent for the user info. That info arrives
 * through showUserInfo and is kept in userInfo for the motion-details entry. The service-phone
 * entry asks the presenter for a number, and showServicePhone offers to dial it. The inflated view
 * is kept across view re-creations and bound again each time.
 */
package com.brarofen.JQSportsAD.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.base.MvpFragment;
import com.brarofen.JQSportsAD.mvp.present.ProfilePresent;
import com.brarofen.JQSportsAD.mvp.view.ProfileView;
import com.brarofen.JQSportsAD.ui.activities.ClassCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.IntegrationActivity;
import com.brarofen.JQSportsAD.ui.activities.MotionDetailsActivity;
import com.brarofen.JQSportsAD.ui.activities.MyOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.PhysiqueTestActivity;
import com.brarofen.JQSportsAD.ui.activities.QRActivity;
import com.brarofen.JQSportsAD.ui.activities.SettingActivity;
import com.brarofen.JQSportsAD.ui.activities.StoredValueCardActivity;
import com.brarofen.JQSportsAD.ui.activities.TimeCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.UserInfoActivity;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

public class ProfileFragment extends MvpFragment implements ProfileView {

    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_rlayout)
    RelativeLayout userRlayout;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R.id.money_layout)
    LinearLayout moneyLayout;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.activeDays_tv)
    TextView activeDaysTv;
    @BindView(R.id.gcFrequency_tv)
    TextView gcFrequencyTv;
    @BindView(R.id.ptFrequency_tv)
    TextView ptFrequencyTv;
    @BindView(R.id.my_order_layout)
    LinearLayout myOrderLayout;
    @BindView(R.id.qr_layout)
    LinearLayout qrLayout;
    @BindView(R.id.motion_layout)
    LinearLayout motionLayout;
    @BindView(R.id.integrate_layout)
    LinearLayout integrateLayout;
    @BindView(R.id.physical_strength_layout)
    LinearLayout physicalStrengthLayout;

    /**
     * Kept between onCreateView calls, so the same view tree is reused instead of being inflated
     * again.
     */
    private View rootView;

    @Override
    public MvpBasePresent createPresenter() {
        return createProfilePresent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.profile_fragment_layout, null);
        }
        // A reused view may still be attached to its old container; it is detached first, because
        // a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again on each call points the fields at the reused views; the returned Unbinder
        // goes into unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public ProfilePresent createProfilePresent() {
        return new ProfilePresent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the name, portrait and counts refresh each time the fragment
        // returns to the foreground.
        super.onResume();
        //显示用户头像和昵称
        ((ProfilePresent) getPresenter()).loadUserInfo();
    }

    /**
     * Last info shown. It stays null until showUserInfo first gets a non-null value, and the
     * motion entry will not open before then.
     */
    UserInfo userInfo;

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null reply leaves the current display as it is.
        if (userInfo == null)
            return;

        this.userInfo = userInfo;
        userName.setText(this.userInfo.getNickname());

        // Falls back to the bundled default head image when there is no portrait object or its URL
        // is empty; both branches load userImage as a circle.
        if (userInfo.getRealPortraitPath() == null || TextUtils.isEmpty(userInfo.getRealPortraitPath().getPictureUrl())) {
            ImageLoaderManager.loadCircleResourceImage(getActivity(), R.drawable.qf_head_default, userImage);
        } else {
            ImageLoaderManager.loadCircleHeadImage(getActivity(), userInfo.getRealPortraitPath().getPictureUrl(), userImage);
        }

        if(this.userInfo != null){
            // Appending "" makes a String, so setText(CharSequence) is used rather than
            // setText(int), which would treat the number as a resource id.
            activeDaysTv.setText(this.userInfo.getActiveDays() + "");
            gcFrequencyTv.setText(this.userInfo.getGcFrequency() + "");
            ptFrequencyTv.setText(this.userInfo.getPtFrequency() + "");
        } else {
            activeDaysTv.setText("0");
            gcFrequencyTv.setText("0");
            ptFrequencyTv.setText("0");
        }


    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showServicePhone(final String phoneNumber) {
        // Shows the number with a dial button; the other button does nothing.
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
        myAlertDialog.showConfirmDialog(phoneNumber, "取消", "拨号");
        myAlertDialog.setOnDialogClickListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                // Starts the dialer only when some app handles ACTION_DIAL, so a device without
                // one does not throw ActivityNotFoundException. ACTION_DIAL only fills in the
                // number and does not place the call.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * All listed ids share this handler and are told apart by view id; ids not listed here never
     * reach it.
     */
    @OnClick({R.id.user_image, R.id.setting_layout, R.id.money_layout, R.id.card_layout, R.id.time_layout,
            R.id.phone_layout, R.id.motion_layout, R.id.my_order_layout, R.id.qr_layout, R.id.physical_strength_layout
            , R.id.integrate_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_image:
                // 跳转个人信息页面
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.setting_layout:
                //设置
                IntentUtil.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.money_layout:
                //在账户
                IntentUtil.startActivity(getActivity(), StoredValueCardActivity.class);
                break;
            case R.id.card_layout:
                //课程卡
                IntentUtil.startActivity(getActivity(), ClassCardListActivity.class);
                break;
            case R.id.time_layout:
                //时间卡
                IntentUtil.startActivity(getActivity(), TimeCardListActivity.class);
                break;
            // The number is fetched through the presenter, and showServicePhone displays it.
            case R.id.phone_layout:
                ((ProfilePresent) getPresenter()).loadServicePhone();
                break;
            case R.id.motion_layout:
                // Needs the counts from showUserInfo; before the first load finishes, a tap only
                // shows a toast.
                if(userInfo == null){
                    ToastUtil.showToast("请等待获取用户数据后再试");
                    return;
                }
                intent = new Intent(getContext(), MotionDetailsActivity.class);
                // MotionDetailsActivity gets the three counts under these keys.
                intent.putExtra("activeDaysTv", userInfo.getActiveDays());
                intent.putExtra("gcFrequencyTv", userInfo.getGcFrequency());
                intent.putExtra("ptFrequencyTv", userInfo.getPtFrequency());
                startActivity(intent);
                break;
            case R.id.my_order_layout:
                //我的订单
                IntentUtil.startActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.qr_layout:
                startActivity(new Intent(getContext(), QRActivity.class));
                break;
            case R.id.integrate_layout:
                IntentUtil.startActivity(getActivity(), IntegrationActivity.class);
                break;
            case R.id.physical_strength_layout:
                startActivity(new Intent(getContext(), PhysiqueTestActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
