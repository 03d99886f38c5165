/*
 * Runs the login form. Every click goes through onViewClicked, which checks the phone and the
 * second field, then checks the network, then hands the values to the presenter; results come back
 * through the LoginView methods. passwordMode chooses what the second field means and which
 * presenter call is made, and switchMode keeps the labels, input type and buttons in step with it.
 * After a successful login the screen posts an event, may open the screen named in its extras, and
 * closes.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.event.LoginSuccessEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.LoginPresent;
import com.brarofen.JQSportsAD.mvp.view.LoginView;
import com.brarofen.JQSportsAD.ui.views.CountdownTimerOfBtn;
import com.brarofen.JQSportsAD.ui.views.NewScrollView;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.NetUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by password or by SMS code; login_code switches between the two, and tx_pw_edit holds the
 * password or the code. The login gate (IntentUtil) may pass the screen to open afterwards under
 * "className", with that screen's extras beside it.
 */
public class LoginActivity extends MvpActivity<LoginView, LoginPresent> implements LoginView {

    RelativeLayout backRlayout;
    TextView registerTv;
    ImageView loginLogo;
    EditText txPhoneEdit;
    LinearLayout clearImageLayoutPhone;
    TextView sendCodeTv;
    TextView pwTipTv;
    EditText txPwEdit;
    LinearLayout clearImageLayoutPw;
    TextView login;
    TextView loginCode;
    TextView forgetTv;
    NewScrollView sll;

    private CountdownTimerOfBtn countdownTimer;
    /**
     * true: password login; false: SMS-code login.
     */
    private boolean passwordMode = true;

    @Override
    public LoginPresent createPresenter() {
        return new LoginPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        unbinder = ButterKnife.bind(this);
        // 60 000 ms in 1 000 ms ticks, so the send-code button counts down for one minute; the
        // timer is cancelled in onDestroy.
        countdownTimer = new CountdownTimerOfBtn(1000 * 60, 1000, sendCodeTv);
        // Each field has its own watcher tied to its own clear button, so the two buttons show and
        // hide independently.
        txPhoneEdit.addTextChangedListener(new ClearWatcher(clearImageLayoutPhone));
        txPwEdit.addTextChangedListener(new ClearWatcher(clearImageLayoutPw));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rlayout:
                finish();
                break;
            case R.id.register_tv:
                IntentUtil.startActivity(this, RegisterActivity.class);
                break;
            case R.id.clear_image_layout_phone:
                txPhoneEdit.setText("");
                break;
            case R.id.clear_image_layout_pw:
                txPwEdit.setText("");
                break;
            case R.id.send_code_tv:
                String phone = txPhoneEdit.getText().toString().trim();
                // Both checks show their own toast on failure. checkPhone runs first and || stops
                // there, so an empty phone gives only the phone toast.
                if (!checkPhone(phone) || NetUtil.isNetworkUnavailable()) {
                    return;
                }
                // Started before the request is sent, so the button begins counting at once,
                // whatever the reply.
                countdownTimer.start();
                getPresenter().sendVerificationCode(phone);
                break;
            case R.id.login:
                // phone was declared in the send-code case; all cases share one scope, so it is
                // only reassigned here.
                phone = txPhoneEdit.getText().toString().trim();
                String pw = txPwEdit.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(pw)) {
                    ToastUtil.showToast(passwordMode ? "密码不能为空" : "验证码不能为空");
                    return;
                }
                if (NetUtil.isNetworkUnavailable()) {
                    return;
                }
                // The two modes use different presenter calls with the same phone and field value.
                if (passwordMode) {
                    getPresenter().loginWithEncryptedCredentials(phone, pw);
                } else {
                    getPresenter().loginWithCredentials(phone, pw);
                }
                break;
            case R.id.login_code:
                // switchMode also empties the second field, so a typed password never carries over
                // as a code, or the other way round.
                switchMode(!passwordMode);
                break;
            case R.id.forget_tv:
                IntentUtil.startActivity(this, ForgetPwActivity.class);
                break;
            case R.id.sll:
                // Tapping the scroll area hides the soft keyboard; getSystemService may return
                // null, hence the check.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(sll.getWindowToken(), 0);
                }
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空");
            return false;
        } else if (phone.length() > 11) {
            ToastUtil.showToast("手机号码不正确");
            return false;
        }
        return true;
    }

    private void switchMode(boolean password) {
        passwordMode = password;
        // Clearing the field also fires its ClearWatcher, which hides the clear button.
        txPwEdit.setText("");
        pwTipTv.setText(password ? "密码" : "验证码");
        txPwEdit.setHint(password ? "请输入密码" : "请输入验证码");
        // Password mode masks the text; code mode gives a numeric keypad without masking.
        txPwEdit.setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
        // The send-code button is visible only in code mode, and the forgot link only in password
        // mode.
        sendCodeTv.setVisibility(password ? View.GONE : View.VISIBLE);
        forgetTv.setVisibility(password ? View.VISIBLE : View.GONE);
        loginCode.setText(password ? "验证码登录" : "密码登录");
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

    /**
     * The session is already stored. Screens waiting for the login hear of it, then the screen
     * the gate was opening (extra "className") is started with the same extras.
     */
    @Override
    public void onLoginSuccess() {
        EventBus.getDefault().post(new LoginSuccessEvent());
        Bundle extras = getIntent().getExtras();
        // With no extras or no "className", the screen just closes.
        String className = extras == null ? null : extras.getString("className");
        if (!TextUtils.isEmpty(className)) {
            try {
                Intent intent = new Intent(this, Class.forName(className));
                // The whole bundle goes along, "className" included, so the opened screen gets the
                // same extras the gate passed.
                intent.putExtras(extras);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                // An unknown class is only logged; the screen still closes below without opening
                // anything.
                MyLog.logMessage("=====" + e);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Shows a field's clear button while the field holds text.
     */
    private static class ClearWatcher implements TextWatcher {
        /**
         * Only the new text's length is read; the watched field itself is never referenced.
         */
        private View clearView;

        ClearWatcher(View clearView) {
            this.clearView = clearView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing one character shows the button; deleting the last one hides it as
            // GONE, so it takes no space.
            clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
