/*
 * Registration screen: the user enters a phone number, password and verification code, and the
 * screen passes send-code and register requests to a RegisterPresent, which reports back through
 * the RegisterView callbacks below. When a field gains focus, its focus listener hides the other
 * two fields' clear buttons. Text watchers show a field's clear button while it holds text and
 * keep the register button enabled only while all three fields have trimmed text. One
 * CountdownTimerOfBtn tied to the send-code text is started on each accepted send-code click and
 * stopped early by showCaptchaError or at onDestroy.
 */
package com.brarofen.JQSportsAD.ui.activities;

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

import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.config.IConstant;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.RegisterPresent;
import com.brarofen.JQSportsAD.mvp.view.RegisterView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.ui.views.CountdownTimerOfBtn;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.NetUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

public class RegisterActivity extends MvpActivity<RegisterView, RegisterPresent> implements RegisterView {


    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.tx_phone_edit)
    EditText txPhoneEdit;

    @BindView(R.id.tx_pw_edit)
    EditText txPwEdit;

    @BindView(R.id.tx_code_edit)
    EditText txCodeEdit;

    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;

    @BindView(R.id.clear_image_layout_phone)
    LinearLayout clearImageLayoutPhone;

    @BindView(R.id.clear_image_layout_pw)
    LinearLayout clearImageLayoutPw;

    @BindView(R.id.clear_image_layout_code)
    LinearLayout clearImageLayoutCode;

    @BindView(R.id.pw_tip_tv)
    TextView pwTipTv;
    /**
     * Created once in initListeners and shared by the send-code click, showCaptchaError and
     * onDestroy.
     */
    private CountdownTimerOfBtn countdownTimer;

    @BindView(R.id.register)
    TextView register;

    @Override
    public RegisterPresent createPresenter() {
        // newPresenter builds a new RegisterPresent on every call.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity_layout);
        // Binding must follow setContentView so the layout's views exist, and must come before
        // initListeners, which dereferences every bound field; the Unbinder is kept in the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this);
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

        // 1000 * 60 evaluates to 60000 and is passed with 1000 and the send-code text view.
        // Building the timer once here lets later code cancel the same instance that the click
        // started.
        countdownTimer = new CountdownTimerOfBtn(1000 * 60, 1000, sendCodeTv);

        txPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Uses the raw length, so a field holding only a space shows its clear button
                // here, whereas the focus listener below trims before deciding to show it.
                if (s.toString().length() > 0) {
                    clearImageLayoutPhone.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutPhone.setVisibility(View.GONE);
                }

                // Every edit in any of the three fields re-evaluates the register button.
                updateButtonState();
            }
        });

        // Replacing the key listener limits typed characters to IConstant.NUMBER_CHARS and makes
        // the soft keyboard numeric through TYPE_CLASS_NUMBER.
        txPhoneEdit.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return IConstant.NUMBER_CHARS;

            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        txPwEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().length() > 0) {
                    clearImageLayoutPw.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutPw.setVisibility(View.GONE);
                }

                updateButtonState();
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


                updateButtonState();
            }
        });
        txPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only gaining focus acts; losing focus changes nothing here.
                if (hasFocus) {
                    clearImageLayoutPw.setVisibility(View.GONE);
                    clearImageLayoutCode.setVisibility(View.GONE);
                    // Trimmed text decides visibility, so a phone field holding only spaces gets
                    // no clear button on focus.
                    String phone = txPhoneEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        clearImageLayoutPhone.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        txPwEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule as the phone field: hide the phone and code clear buttons, and show
                // this one only for non-blank text.
                if (hasFocus) {
                    clearImageLayoutPhone.setVisibility(View.GONE);
                    clearImageLayoutCode.setVisibility(View.GONE);
                    String pw = txPwEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(pw)) {
                        clearImageLayoutPw.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        txCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule for the code field: hide the password and phone clear buttons.
                if (hasFocus) {
                    clearImageLayoutPw.setVisibility(View.GONE);
                    clearImageLayoutPhone.setVisibility(View.GONE);
                    String code = txCodeEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        clearImageLayoutCode.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }


    // Enables the register button only when phone, password and code are all filled in.
    protected void updateButtonState() {

        String phone = txPhoneEdit.getText().toString().trim();
        String pw = txPwEdit.getText().toString().trim();
        String code = txCodeEdit.getText().toString().trim();

        // Example: phone "12345678901", password "  " and code "1234" leave the button disabled,
        // because the password trims to empty.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pw)
                && !TextUtils.isEmpty(code)) {
            register.setEnabled(true);
        } else {
            register.setEnabled(false);
        }

    }

    /**
     * Called only from createPresenter in this class.
     */
    public RegisterPresent newPresenter() {
        return new RegisterPresent();
    }

    @Override
    public void showLoading() {
        this.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        this.hideLoadingDialog();
    }

    @Override
    public void showError(String errorStr) {
        ToastUtil.showToast(errorStr);
    }

    @Override
    public void onRegisterSuccess() {
        // Routes to MainActivity through IntentUtil.
        IntentUtil.startActivity(this, MainActivity.class);
    }

    @Override
    public void onCaptchaSent() {
        // Only a toast; the countdown started by the click keeps running.
        ToastUtil.showToast("发送验证码成功");
    }

    @Override
    public void showCaptchaError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
        // Cancelling and then calling onFinish directly runs the timer's end step at once instead
        // of after the full countdown, so a failed send ends the wait immediately.
        countdownTimer.cancel();
        countdownTimer.onFinish();
    }

    @OnClick({R.id.clear_image_layout_phone, R.id.clear_image_layout_pw,
            R.id.clear_image_layout_code, R.id.register, R.id.send_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_image_layout_phone:
                // setText("") also fires this field's TextWatcher, which hides the same layout and
                // calls updateButtonState. The explicit lines below give the same end state: the
                // clear button gone and register disabled, since one field is now empty.
                txPhoneEdit.setText("");
                clearImageLayoutPhone.setVisibility(View.GONE);
                register.setEnabled(false);
                break;
            case R.id.clear_image_layout_pw:
                txPwEdit.setText("");
                clearImageLayoutPw.setVisibility(View.GONE);
                register.setEnabled(false);
                break;
            case R.id.clear_image_layout_code:
                txCodeEdit.setText("");
                clearImageLayoutCode.setVisibility(View.GONE);
                register.setEnabled(false);
                break;
            case R.id.send_code_tv:
                // Read without trim, so the checks count the raw text. An empty field shows one
                // toast, more than 11 characters shows another, and an 11-digit entry such as
                // "12345678901" passes.
                String phone = txPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机号码不能为空");
                    return;
                } else if (phone.length() > 11) {
                    ToastUtil.showToast("手机号码不正确");
                    return;
                }
                // With no network the click ends here, with no toast from this method and the
                // countdown not started.
                if (NetUtil.isNetworkUnavailable()) {
                    return;
                }
                // The countdown starts before the request is sent. showCaptchaError is the only
                // place here that stops it early.
                countdownTimer.start();
                getPresenter().sendVerificationCode(phone);

                break;
            case R.id.register:
                // Checked before the fields are read, so an offline click sends nothing.
                if (NetUtil.isNetworkUnavailable()) {
                    return;
                }

                // Phone and password are trimmed, but the code is passed exactly as typed.
                phone = txPhoneEdit.getText().toString().trim();
                String pw = txPwEdit.getText().toString().trim();
                String code = txCodeEdit.getText().toString();

                getPresenter().register(phone, pw, code);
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
        // countdownTimer is assigned only in initListeners, hence the null check; cancelling keeps
        // the countdown from outliving the activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

    }

}
