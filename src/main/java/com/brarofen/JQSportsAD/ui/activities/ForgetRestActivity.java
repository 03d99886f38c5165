/*
 * Runs the second step of a password reset: it takes the verification code and phone from the
 * first step's intent extras, reads the new password twice, and asks ForgetRestPresent to reset
 * it. The field named txPhoneEdit holds the new password and txCodeEdit its repeat. A confirm
 * click checks that both are non-empty after trimming and equal, then calls resetPassword(phone,
 * password, code). Results come back through onResetSuccess, which opens LoginActivity, or
 * showError.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.ForgetRestPresent;
import com.brarofen.JQSportsAD.mvp.view.ForgetRestView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.ToastUtil;

public class ForgetRestActivity extends MvpActivity implements ForgetRestView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tx_phone_edit)
    EditText txPhoneEdit;
    @BindView(R.id.clear_image_layout_phone)
    LinearLayout clearImageLayoutPhone;
    @BindView(R.id.pw_tip_tv)
    TextView pwTipTv;
    @BindView(R.id.tx_code_edit)
    EditText txCodeEdit;
    @BindView(R.id.clear_image_layout_code)
    LinearLayout clearImageLayoutCode;
    @BindView(R.id.forget_sure)
    TextView forgetSure;
    /**
     * Read once in onCreate from the "code" and "phone" extras; getStringExtra gives null for a
     * missing extra, and both go unchanged to the presenter.
     */
    String code, phone;

    /**
     * The cast to ForgetRestPresent in onViewClicked depends on this returning newPresenter().
     */
    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_rest_activity_layout);
        unbinder = ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        initListeners();
    }

    private void initListeners() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {
            }
        });
        // Clear-button visibility follows the untrimmed length, so a field holding only spaces
        // still shows it.
        txPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearImageLayoutPhone.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutPhone.setVisibility(View.GONE);
                }
            }
        });
        txPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearImageLayoutPhone.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutPhone.setVisibility(View.GONE);
                }
            }
        });

        // Same rule for the repeat field, driving its own clear button.
        txCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearImageLayoutCode.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutCode.setVisibility(View.GONE);
                }
            }
        });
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
    public void showError(String e) {
        ToastUtil.showToast(e);
    }

    /**
     * Shows a success toast, then starts LoginActivity with a plain intent carrying no extras.
     */
    @Override
    public void onResetSuccess() {
        ToastUtil.showToast("重置密码成功");
        Intent intent = new Intent(ForgetRestActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    public ForgetRestPresent newPresenter() {
        return new ForgetRestPresent();
    }

    @OnClick({R.id.clear_image_layout_phone, R.id.clear_image_layout_code, R.id.forget_sure})
    public void onViewClicked(View view) {
        // Ids other than the three listed pass through the switch with no action.
        switch (view.getId()) {
            case R.id.clear_image_layout_phone:
                // setText("") also fires the watcher, which hides the button; the explicit GONE
                // repeats that.
                txPhoneEdit.setText("");
                clearImageLayoutPhone.setVisibility(View.GONE);
                break;
            case R.id.clear_image_layout_code:
                txCodeEdit.setText("");
                clearImageLayoutCode.setVisibility(View.GONE);
                break;
            case R.id.forget_sure:
                // Both entries are trimmed before the checks, so "abc1 " and " abc1" count as
                // equal and the password sent has no outer spaces; a field of only spaces counts
                // as empty.
                String password = txPhoneEdit.getText().toString().trim();
                String rePassword = txCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword)){
                    ToastUtil.showToast("设置密码不能为空");
                    return;
                }
                // equals is an exact, case-sensitive match: "Abc1" and "abc1" are refused.
                if (!password.equals(rePassword)){
                    ToastUtil.showToast("两次密码不一致，请重新设置");
                    return;
                }
                ((ForgetRestPresent) getPresenter()).resetPassword(phone,password,code);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
