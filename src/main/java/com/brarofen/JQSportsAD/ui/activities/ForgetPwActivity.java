/*
 * Runs the first step of a password reset: the user enters a phone number, requests a verification
 * code, types it, and goes on to ForgetRestActivity with both values. onCreate inflates the
 * layout, binds views, then wires listeners, in that order because the listeners use the bound
 * fields. A send click checks the number, starts a 60-second countdown tied to the send control
 * and asks ForgetPresent to send the code. Results arrive through the view callbacks: showCaptcha
 * records the phone and showCaptchaError ends the countdown early. Next needs both a typed code
 * and that recorded phone.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.config.IConstant;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.ForgetPresent;
import com.brarofen.JQSportsAD.mvp.view.ForgetView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.CountdownTimerOfBtn;
import com.brarofen.JQSportsAD.utils.NetUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

public class ForgetPwActivity extends MvpActivity implements ForgetView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tx_phone_edit)
    EditText txPhoneEdit;
    @BindView(R.id.clear_image_layout_phone)
    LinearLayout clearImageLayoutPhone;
    @BindView(R.id.pw_tip_tv)
    TextView pwTipTv;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.tx_code_edit)
    EditText txCodeEdit;
    @BindView(R.id.clear_image_layout_code)
    LinearLayout clearImageLayoutCode;
    @BindView(R.id.forget_next_tv)
    TextView forgetNextTv;
    private CountdownTimerOfBtn countdownTimer;
    /**
     * Null until showCaptcha runs, and set nowhere else, so it reflects a confirmed send rather
     * than the current field text.
     */
    private String phone;

    /**
     * The casts to ForgetPresent in onViewClicked hold only because this returns newPresenter().
     */
    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_activity_layout);
        // Binding must follow setContentView so the ids resolve; the returned handle goes into the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        // 60000 ms total in 1000 ms steps, i.e. 60 ticks, given sendCodeTv; it must exist before
        // any send click, since start() is called without a null check.
        countdownTimer = new CountdownTimerOfBtn(60000, 1000, sendCodeTv);

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {
            }
        });
        // The clear button follows the untrimmed length, so a field holding only a space still
        // shows it.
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

        txPhoneEdit.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return IConstant.PHONE_ACCEPTED_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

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

        // When one field gains focus, the other field's clear button is hidden and this field's is
        // shown only if its trimmed text is non-empty, so right after a focus change at most one
        // clear button is visible; losing focus changes nothing.
        txPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearImageLayoutCode.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(txPhoneEdit.getText().toString().trim())) {
                        clearImageLayoutPhone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        txCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearImageLayoutPhone.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(txCodeEdit.getText().toString().trim())) {
                        clearImageLayoutCode.setVisibility(View.VISIBLE);
                    }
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
     * The number reported here becomes the phone forwarded by Next, so editing the field after a
     * successful send does not change what is forwarded.
     */
    @Override
    public void showCaptcha(String phoneNumber) {
        ToastUtil.showToast("发送验证码成功");
        this.phone = phoneNumber;
    }

    /**
     * cancel stops the ticks, and onFinish is then called by hand so the timer's end-of-count step
     * runs now instead of after the remaining seconds.
     */
    @Override
    public void showCaptchaError(String e) {
        ToastUtil.showToast(e);
        countdownTimer.cancel();
        countdownTimer.onFinish();
    }

    public ForgetPresent newPresenter() {
        return new ForgetPresent();
    }

    @OnClick({R.id.clear_image_layout_phone, R.id.send_code_tv, R.id.clear_image_layout_code, R.id.forget_next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_image_layout_phone:
                // setText("") already fires the watcher, which hides the button; the explicit GONE
                // repeats that.
                txPhoneEdit.setText("");
                clearImageLayoutPhone.setVisibility(View.GONE);
                break;
            case R.id.send_code_tv:
                // Untrimmed text: only an empty entry or one longer than 11 characters is refused,
                // so 10 digits pass and 12 are refused; the number is sent as typed.
                String phoneStr = txPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showToast("手机号码不能为空");
                    return;
                }
                if (phoneStr.length() > 11) {
                    ToastUtil.showToast("手机号码不正确");
                    return;
                }
                if (NetUtil.isNetworkUnavailable()) {
                    return;
                }
                // The countdown starts before the request, so it is already running if
                // showCaptchaError later cancels it.
                countdownTimer.start();
                ((ForgetPresent) getPresenter()).sendResetCode(phoneStr);
                break;
            case R.id.clear_image_layout_code:
                txCodeEdit.setText("");
                clearImageLayoutCode.setVisibility(View.GONE);
                break;
            case R.id.forget_next_tv:
                // The phone forwarded is the one confirmed by the last successful send, so a code
                // is taken only after one.
                String code = txCodeEdit.getText().toString().trim();
                // The empty-code check comes first, so an empty code with no prior send reports
                // the missing code, not the missing send.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("验证码不能为空");
                    return;
                } else if (phone == null) {
                    ToastUtil.showToast("请先获取验证码");
                    return;
                } else {
                    // The "code" and "phone" keys are the ones ForgetRestActivity reads in its
                    // onCreate; finish is not called, so this screen stays beneath it.
                    Intent intent = new Intent(ForgetPwActivity.this, ForgetRestActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownTimer is null if onCreate never reached initListeners; cancelling stops further
        // ticks once the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
