/*
 * Lets the user change a password through three text fields: the current password, the new one and
 * its repeat. Each field has a clear control that shows only while the field holds text. Every
 * text change re-checks all three fields, and the submit view is enabled only when none is empty
 * after trimming. On submit, the two new entries are compared and, only if they match, the current
 * and new password go to the presenter. The presenter answers through the view callbacks, which
 * show or hide the loading dialog, toast an error, or toast success and close the screen.
 */
package com.brarofen.JQSportsAD.ui.activities;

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
import com.brarofen.JQSportsAD.mvp.present.ModifyPwPresent;
import com.brarofen.JQSportsAD.mvp.view.ModifyPwView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.ToastUtil;

public class ModifyPwActivity extends MvpActivity implements ModifyPwView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tx_pw_edit)
    EditText txPwEdit;
    @BindView(R.id.clear_image_layout_pw)
    LinearLayout clearImageLayoutPw;
    @BindView(R.id.tx_pw_edit_1)
    EditText txPwEdit1;
    @BindView(R.id.clear_image_layout_pw_1)
    LinearLayout clearImageLayoutPw1;
    @BindView(R.id.tx_pw_edit_2)
    EditText txPwEdit2;
    @BindView(R.id.clear_image_layout_pw_2)
    LinearLayout clearImageLayoutPw2;
    @BindView(R.id.modify)
    TextView modify;

    /**
     * Delegates to newPresenter, so the presenter that onViewClicked casts back is a
     * ModifyPwPresent.
     */
    @Override
    public MvpBasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pw_layout);
        // Binding must come before setupListeners, which dereferences the bound fields. The
        // returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        setupListeners();
    }

    /**
     * The title bar's back action closes the screen, and its right action does nothing. Each
     * field's watcher toggles that field's own clear control and then calls updateButtonState, so
     * the enabled state always reflects all three fields, not just the one edited.
     */
    private void setupListeners() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                ModifyPwActivity.this.finish();
            }

            @Override
            public void onRightActionClick() {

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
                // Visibility follows the raw, untrimmed length, so a field holding only spaces
                // still shows its clear control even though updateButtonState counts it as empty.
                if (s.toString().length() > 0) {
                    clearImageLayoutPw.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutPw.setVisibility(View.GONE);
                }
                updateButtonState();
            }
        });

        txPwEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearImageLayoutPw1.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutPw1.setVisibility(View.GONE);
                }
                updateButtonState();
            }
        });
        txPwEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearImageLayoutPw2.setVisibility(View.VISIBLE);
                } else {
                    clearImageLayoutPw2.setVisibility(View.GONE);
                }
                updateButtonState();
            }
        });
    }

    /**
     * Trims each field before testing, so whitespace alone counts as empty. For example, old
     * "abc", new "x" and repeat "" leave modify disabled until the repeat gets a non-space
     * character.
     */
    protected void updateButtonState() {
        String oPw = txPwEdit.getText().toString().trim();
        String newPw = txPwEdit1.getText().toString().trim();
        String newPw2 = txPwEdit2.getText().toString().trim();

        if (TextUtils.isEmpty(oPw) || TextUtils.isEmpty(newPw2) || TextUtils.isEmpty(newPw)) {
            modify.setEnabled(false);
        } else {
            modify.setEnabled(true);
        }
    }

    public ModifyPwPresent newPresenter() {
        return new ModifyPwPresent();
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
     * Reached only after the presenter reports success; the screen closes right after the toast.
     */
    @Override
    public void onModifySuccess() {
        ToastUtil.showToast("修改成功");
        finish();
    }

    @OnClick({
            R.id.clear_image_layout_pw, R.id.clear_image_layout_pw_1, R.id.clear_image_layout_pw_2, R.id
            .modify
    })
    public void onViewClicked(View view) {
        // Each clear case disables modify directly. setText("") also fires that field's watcher,
        // whose call to updateButtonState reaches the same result, since one field is now empty.
        switch (view.getId()) {
            case R.id.clear_image_layout_pw:
                txPwEdit.setText("");
                clearImageLayoutPw.setVisibility(View.GONE);
                modify.setEnabled(false);
                break;
            case R.id.clear_image_layout_pw_1:
                txPwEdit1.setText("");
                clearImageLayoutPw1.setVisibility(View.GONE);
                modify.setEnabled(false);
                break;
            case R.id.clear_image_layout_pw_2:
                txPwEdit2.setText("");
                clearImageLayoutPw2.setVisibility(View.GONE);
                modify.setEnabled(false);
                break;
            // The match check uses trimmed values, so "abc" and "abc " count as equal. Only newPw
            // is sent because it equals newPw2 once past the check; the current password gets no
            // check here beyond being non-empty.
            case R.id.modify:
                String oPw = txPwEdit.getText().toString().trim();
                String newPw = txPwEdit1.getText().toString().trim();
                String newPw2 = txPwEdit2.getText().toString().trim();

                if (!TextUtils.equals(newPw, newPw2)) {
                    ToastUtil.showToast("新密码跟确认密码不一致");
                    return;
                }
                ((ModifyPwPresent) getPresenter()).changePassword(oPw, newPw);
                break;
        }
    }
}
