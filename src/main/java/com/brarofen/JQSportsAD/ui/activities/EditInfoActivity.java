/*
 * Edits a single profile value. The field name and its current value come in as the "key" and
 * "value" extras and are shown in an editable text box. Save checks the text by key, then sends a
 * one-entry map from key to text through the presenter. On success, onSaveSuccess posts a
 * ProfileEvent, returns key and text with RESULT_OK and closes. The clear icon is shown only while
 * the box holds text.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.event.ProfileEvent;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.EditUserInfoPresent;
import com.brarofen.JQSportsAD.mvp.view.EditUserInfoView;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EditInfoActivity extends MvpActivity<EditUserInfoView, EditUserInfoPresent> implements View.OnClickListener, EditUserInfoView {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_info)
    EditText editText;
    @BindView(R.id.clear_image)
    ImageView clearImage;
    @BindView(R.id.clear_image_layout)
    LinearLayout clearImageLayout;

    private String key;
    private String value;

    @Override
    public EditUserInfoPresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.edit_user_value_layout);
        unbinder = ButterKnife.bind(this);
        // The listeners are attached before the text is set, so the watcher also runs for the
        // initial value and shows the clear icon when that value is non-empty.
        initListeners();
        key = getIntent().getStringExtra("key");
        value = getIntent().getStringExtra("value");
        editText.setText("" + value);
        if (!TextUtils.isEmpty(value)) {
            // The cursor is placed at the end of the text. The guard avoids calling length on a
            // null value.
            editText.setSelection(value.length());
        }
    }

    public EditUserInfoPresent newPresenter() {
        return new EditUserInfoPresent();
    }

    /**
     * 为界面控件设置监听事件
     */
    private void initListeners() {
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        clearImageLayout.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible exactly when the box has at least one character,
                // whitespace included.
                if (s.toString()
                        .length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.clear_image:
            case R.id.clear_image_layout:
                // Clearing the text also fires the watcher, which hides the icon as well.
                editText.setText("");
                clearImage.setVisibility(View.GONE);
                break;
            case R.id.save:
                saveValue();
                break;
        }
    }

    /**
     * A nickname must pass AppUtil.isShortText and must not be blank once trimmed. A name must be
     * 2 to 20 characters long, counted untrimmed, so "  a " (four characters) passes. Any other
     * key is sent without checks. A failed check shows a toast and sends nothing.
     */
    private void saveValue() {
        ArrayMap<String,Object> map=new ArrayMap<> ();
        // The map is filled before validation with the untrimmed text. Only the nickname
        // checks trim.
        map.put (key,editText.getText ().toString ());
        if ("nickname".equals(key)) {
            if (!AppUtil.isShortText(editText.getText().toString().trim()) ) {
                ToastUtil.showToast("昵称不能超过11字");
                return;
            }
            if ( TextUtils.isEmpty(editText.getText().toString().trim()) ) {
                ToastUtil.showToast("不能输入空白昵称");
                return;
            }
        } else if ("name".equals(key)) {
            if (TextUtils.isEmpty(editText.getText().toString()) || editText.getText().toString().length() > 20 || editText.getText().toString().length() < 2) {
                ToastUtil.showToast("请输入正确的姓名");
                return;
            }
        }
        // The map sent here holds exactly one entry, the key with its untrimmed text.
        getPresenter().updateUserInfo(map);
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
    public void showError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onSaveSuccess() {
        // The event is posted before the result is set, so listeners refresh the profile whether
        // or not the caller reads the result.
        EventBus.getDefault().post (new ProfileEvent ());
        Intent intent=new Intent (this,UserInfoActivity.class);
        intent.putExtra("key",key);
        // The returned value is the box's current untrimmed text, the same text that was saved.
        intent.putExtra("value",editText.getText ().toString ());
        this.setResult (RESULT_OK,intent);
        finish();
    }
}
