/*
 * Shows and edits the user's profile as an MVP view. createPresenter supplies a UserInfoPresent,
 * onResume and onUserInfoUpdated ask it to load the profile, and showUserInfo writes the result
 * into the value labels. Clicking a row opens EditInfoActivity for the text fields, a two-button
 * dialog for sex or a date dialog for birthday, and changes go through the presenter. The avatar
 * row first asks for a permission and then opens the Matisse picker. The picked image is scaled,
 * saved as a "_crop" copy and uploaded.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qingfeng.chooseimage.Matisse;
import com.qingfeng.chooseimage.MimeType;
import com.qingfeng.chooseimage.engine.impl.GlideEngine;
import com.qingfeng.chooseimage.internal.entity.CaptureStrategy;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.GetPermissionCallBack;
import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.manager.ImageLoaderManager;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.UserInfoPresent;
import com.brarofen.JQSportsAD.mvp.view.UserInfoView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.CustomerDialogView;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class UserInfoActivity extends MvpActivity implements UserInfoView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.user_head_image)
    ImageView userHeadImage;
    @BindView(R.id.user_head_layout)
    LinearLayout userHeadLayout;
    @BindView(R.id.edit_user_name)
    TextView editUserName;
    @BindView(R.id.edit_user_name_value)
    TextView editUserNameValue;
    @BindView(R.id.edit_user_name_layout)
    LinearLayout editUserNameLayout;
    @BindView(R.id.edit_user_sex)
    TextView editUserSex;
    @BindView(R.id.edit_user_sex_value)
    TextView editUserSexValue;
    @BindView(R.id.edit_user_sex_layout)
    LinearLayout editUserSexLayout;
    @BindView(R.id.edit_user_age)
    TextView editUserAge;
    @BindView(R.id.edit_user_age_value)
    TextView editUserAgeValue;
    @BindView(R.id.edit_user_age_layout)
    LinearLayout editUserAgeLayout;
    @BindView(R.id.edit_user_area)
    TextView editUserArea;
    @BindView(R.id.edit_user_area_value)
    TextView editUserAreaValue;
    @BindView(R.id.edit_user_area_layout)
    LinearLayout editUserAreaLayout;
    @BindView(R.id.edit_user_hight)
    TextView editUserHight;
    @BindView(R.id.edit_user_hight_value)
    TextView editUserHightValue;
    @BindView(R.id.edit_user_hight_layout)
    LinearLayout editUserHightLayout;
    @BindView(R.id.edit_user_weight)
    TextView editUserWeight;
    @BindView(R.id.edit_user_weight_value)
    TextView editUserWeightValue;
    @BindView(R.id.edit_user_weight_layout)
    LinearLayout editUserWeightLayout;
    @BindView(R.id.edit_user_nickname_value)
    TextView editUserNicknameValue;
    @BindView(R.id.edit_user_nickname_layout)
    LinearLayout editUserNicknameLayout;
    private String pendingValue = "";

    /**
     * Supplies the presenter for MvpActivity; every getPresenter() call in this class casts it
     * back to UserInfoPresent, so the two types must stay in step.
     */
    @Override
    public MvpBasePresent createPresenter() {
        return createUserInfoPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info_layout);
        // The Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
    }

    @Override
    protected void onResume() {
        // Loading on every resume refreshes the labels after returning from EditInfoActivity or
        // the image picker.
        super.onResume();
        ((UserInfoPresent) getPresenter()).loadUserInfo();
    }

    private void initTitleBar() {
        // Back closes the screen; the right-side action does nothing here.
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24 is the request code passed to forResult for the Matisse picker; other results,
        // including those for request 111, are not handled here.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // Only the first path is used, which matches maxSelectable(1) in the picker setup.
            if (mSelected == null || mSelected.size() == 0) return;
            Bitmap bM = BitmapFactory.decodeFile(mSelected.get(0));
            Matrix matrix = new Matrix();
            // Scaling by 0.3 on both axes shrinks, for example, a 4000x3000 photo to 1200x900, and
            // filtering is turned on for the resize.
            matrix.setScale(0.3f, 0.3f);
            Bitmap newBM = Bitmap.createBitmap(bM, 0, 0, bM.getWidth(), bM.getHeight(), matrix, true);
            // The scaled copy is written next to the original under a "_crop" name. An empty
            // return means the write failed, so no upload is made.
            String cropped = saveCroppedBitmap(newBM, mSelected.get(0));
            if (TextUtils.isEmpty(cropped)) {
                ToastUtil.showToast("图片保存失败");
                return;
            }
            ((UserInfoPresent) getPresenter()).uploadAvatar(new File(cropped));
        }
    }

    @OnClick({R.id.user_head_layout, R.id.edit_user_name_layout, R.id.edit_user_sex_layout, R.id.edit_user_age_layout,
            R.id.edit_user_area_layout, R.id.edit_user_hight_layout, R.id.edit_user_weight_layout, R.id.edit_user_nickname_layout})
    public void onViewClicked(View view) {
        // The intent is created on every click, but only the nickname and name branches fill it
        // and start it; key, value and type tell EditInfoActivity which field to edit and what its
        // current text is.
        Intent intent = new Intent(this, EditInfoActivity.class);
        switch (view.getId()) {
            case R.id.user_head_layout:
                // The picker opens only in the granted callback; a denial does nothing.
                requestPermissionWithCallback(new GetPermissionCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        // countable numbers the selection and capture adds a camera entry using
                        // the given FileProvider authority; the result comes back to
                        // onActivityResult with code 24.
                        Matisse.from(UserInfoActivity.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.brarofen.JQSportsAD.fileProvider"))
                                .maxSelectable(1)
                                .imageEngine(new GlideEngine())
                                .forResult(24);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                }, 2);
                break;
            case R.id.edit_user_nickname_layout:
                intent.putExtra("key", "nickname");
                intent.putExtra("value", editUserNicknameValue.getText().toString());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 111);
                break;
            case R.id.edit_user_name_layout:
                intent.putExtra("key", "name");
                intent.putExtra("value", editUserNameValue.getText().toString());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 111);
                break;
            case R.id.edit_user_sex_layout:
                // The "no" button is relabelled male and the "yes" button female; each sends its
                // label to updateSex and closes the dialog.
                final CustomerDialogView dialog = new CustomerDialogView(this, "选择性别");
                dialog.show();
                dialog.noButton.setText("男");
                dialog.yesButton.setText("女");
                dialog.noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserInfoPresent) getPresenter()).updateSex("男");
                        dialog.dismiss();
                    }
                });
                dialog.yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserInfoPresent) getPresenter()).updateSex("女");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.edit_user_age_layout:
                // Confirming sends the dialog's selected date to updateBirthday, and cancelling
                // only closes it; both listeners are set before show().
                final CustomerDialogView dialog2 = new CustomerDialogView(this);
                dialog2.yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserInfoPresent) getPresenter()).updateBirthday(dialog2.getSelectedDate());
                        dialog2.dismiss();
                    }
                });
                dialog2.noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                break;
            // The area, height and weight rows take clicks but do nothing.
            case R.id.edit_user_area_layout:
                break;
            case R.id.edit_user_hight_layout:
                break;
            case R.id.edit_user_weight_layout:
                break;
        }
    }


    public UserInfoPresent createUserInfoPresent() {
        return new UserInfoPresent();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Each field is written only when it is non-empty, so a blank value leaves the label's
        // previous text in place.
        if (userInfo == null) return;
        if (userInfo.getRealPortraitPath() != null) {
            // The avatar loads as a circle from the portrait's picture URL, but only when a
            // portrait object is present.
            ImageLoaderManager.loadCircleHeadImage(UserInfoActivity.this, userInfo.getRealPortraitPath().getPictureUrl(), userHeadImage);
            MyLog.logMessage("1231111.");
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            editUserNicknameValue.setText(userInfo.getNickname());
        }
        if (!TextUtils.isEmpty(userInfo.getName())) {
            editUserNameValue.setText(userInfo.getName());
        }
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            // Sex code "F" shows the female label; any other non-empty code shows the male label.
            if (userInfo.getSex().equals("F")) {
                editUserSexValue.setText("女");
            } else {
                editUserSexValue.setText("男");
            }
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            editUserAgeValue.setText(userInfo.getBirthday());
        }
    }

    /**
     * After a successful update the whole profile is reloaded rather than patched, so the labels
     * show the values the presenter returns.
     */
    @Override
    public void onUserInfoUpdated() {
        ((UserInfoPresent) getPresenter()).loadUserInfo();
    }

    @Override
    public void onAvatarUploaded(String url) {

    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param bitmap
     */
    public String saveCroppedBitmap(Bitmap bitmap, String path) {
        File file = new File(makeCropPath(path));
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // The output is always JPEG at quality 100, whatever the source format, although the
            // name keeps the original extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The empty string is the failure signal that onActivityResult checks for.
            return "";
        }
        return file.getAbsolutePath();
    }


    /**
     * "_crop" goes before the last dot of the file name, e.g. "/a/IMG_1.jpg" becomes
     * "/a/IMG_1_crop.jpg", or at the end of a name without a dot.
     */
    public String makeCropPath(String path) {
        StringBuffer sb = new StringBuffer(path);
        int beginIndex = path.length();
        // Comparing against the last separator ignores dots in directory names: in "/a.b/IMG" the
        // last dot is at 2 and the last separator at 4, so "_crop" goes at the end, giving
        // "/a.b/IMG_crop".
        if (path.lastIndexOf(".") > path.lastIndexOf(File.separator)) {
            beginIndex = path.lastIndexOf(".");
        }
        sb.insert(beginIndex, "_crop");
        return sb.toString();
    }
}
