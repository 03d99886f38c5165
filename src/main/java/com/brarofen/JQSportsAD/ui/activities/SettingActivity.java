/*
 * Settings screen that shows the installed version name and the current cache size, and turns
 * clicks into actions. Clearing the cache and logging out go through a SettingPresent, changing
 * the password opens ModifyPwActivity, and the about row opens WebviewActivity with a page
 * address. The presenter reports back through the SettingView callbacks: onCacheCleared toasts the
 * old size and resets the label to zero, and both logout outcomes open MainActivity.
 * getVersionName is static and reads the package's versionName through PackageManager.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.manager.DataCashManager;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.present.SettingPresent;
import com.brarofen.JQSportsAD.mvp.view.SettingView;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.NetUtil;
import com.brarofen.JQSportsAD.utils.ToastUtil;

public class SettingActivity extends MvpActivity<SettingView, SettingPresent> implements SettingView {


    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.clear_layout)
    LinearLayout clearLayout;

    @BindView(R.id.modify_pw)
    LinearLayout modifyPw;

    @BindView(R.id.login_out)
    TextView loginOut;

    @BindView(R.id.cashSize_tv)
    TextView cashSizeTv;

    @BindView(R.id.version_code)
    TextView version_code;

    @BindView(R.id.about_layout)
    LinearLayout aboutLayout;

    @Override
    public SettingPresent createPresenter() {
        // newPresenter builds a new SettingPresent on every call.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // Binding follows setContentView so the views used just below are already found.
        ButterKnife.bind(this);

        version_code.setText(getVersionName(this));

        // Precondition: the returned string must parse as a double, because Double.valueOf throws
        // NumberFormatException otherwise and NullPointerException on null. For example, "2.5"
        // becomes 2.5, is formatted by AppUtil and is shown with an "M" suffix.
        String totalCacheSize = DataCashManager.getTotalCacheSize(this);
        cashSizeTv.setText(AppUtil.formatNonNegative(Double.valueOf(totalCacheSize)) + "M");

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

    public SettingPresent newPresenter() {
        return new SettingPresent();
    }


    @OnClick({R.id.clear_layout, R.id.modify_pw, R.id.login_out, R.id.about_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_layout:
                // This activity is passed as the Context that the presenter clears against.
                getPresenter().clearCache(this);
                break;
            case R.id.modify_pw:
                IntentUtil.startActivity(this, ModifyPwActivity.class);
                break;
            case R.id.login_out:
                // An offline click returns before the presenter is asked to log out.
                if (NetUtil.isNetworkUnavailable()) {
                    return;
                }
                getPresenter().logout();
                break;
            case R.id.about_layout:
                Intent intent = new Intent(this, WebviewActivity.class);
                // The page address goes to WebviewActivity as a String extra under the key
                // "weburl".
                intent.putExtra("weburl", "https://app.example/static/about.htm");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLogoutSuccess() {
        // Opens MainActivity without finishing this screen. onLogoutFailed does the same.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onLogoutFailed() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCacheCleared() {
        // Must run before the next line, because it appends the label's text as it was before the
        // reset to zero.
        ToastUtil.showToast("已清空缓存" + cashSizeTv.getText());
        cashSizeTv.setText(AppUtil.formatNonNegative(0) + "M");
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

    }

    public static String getVersionName(Context context) {

        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Looks up this app's own package with flags 0. On NameNotFoundException the stack
            // trace is printed and a fixed fallback text is returned instead of a version.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "未获取到";
        }

        return versionName;
    }
}
