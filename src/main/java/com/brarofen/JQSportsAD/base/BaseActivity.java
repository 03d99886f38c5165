/*
 * Base for activities that registers each instance with BaseApplication on create and unregisters
 * it on destroy, forces default resource configuration, offers a lazily created loading dialog and
 * wraps EasyPermissions. requestPermissionWithCallback stores a callback and code (1 for the
 * location set, 2 for storage and camera); the matching task calls onPermissionGranted at once or
 * asks the system under 888 or 126. Results are forwarded to EasyPermissions, which reruns the
 * annotated task after a full grant or calls onPermissionsDenied, which shows the settings dialog
 * for permanent denials and otherwise calls onPermissionDenied.
 */
package com.brarofen.JQSportsAD.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.utils.AppUtil;
import com.brarofen.JQSportsAD.utils.MyLog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set to this in onCreate.
     */
    public Activity activity;
    protected Dialog loadingDialog;
    /**
     * Subclasses assign this after binding views; onDestroy unbinds it when it is not null.
     */
    protected Unbinder unbinder;
    /**
     * Decides which task may call the callback; it is reset to 0 after a denial is delivered, so a
     * later rerun of either annotated task only checks and requests permissions.
     */
    private int permissionRequestCode;

    /**
     * Permission set used for request code 2; both must be granted for onPermissionGranted.
     */
    String[] cameraPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Permission set used for request code 1; all six must be granted, so denying any one of them
     * counts as a denial.
     */
    protected String[] locationAndStoragePermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };

    private GetPermissionCallBack permissionCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity =this;
        BaseApplication.getInstance().registerActivity(this);
    }

    // Always use the default configuration so that system font scaling is ignored
    @Override
    public Resources getResources() {
        // The reset is applied on every call before returning, so the shared Resources keep the
        // default font scale even after a system change.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Codes other than 1 or 2 store the callback but request nothing and never call it.
     */
    public void requestPermissionWithCallback(GetPermissionCallBack callBack, int requestCode) {
        this.permissionCallBack = callBack;
        this.permissionRequestCode = requestCode;
        if (permissionRequestCode == 1) {
            getNeedPermissions();
        } else if (permissionRequestCode == 2) {
            storageAndCameraTask();
        }
    }


    private boolean hasLocationAndStoragePermissions() {
        return EasyPermissions.hasPermissions(this, locationAndStoragePermissions);
    }

    /**
     * EasyPermissions calls this again once every permission requested under 888 is granted; with
     * the code still 1 the callback then fires.
     */
    @AfterPermissionGranted(888)
    public void getNeedPermissions() {
        if (hasLocationAndStoragePermissions()) {
            if (permissionRequestCode == 1) {
                if (permissionCallBack != null) {
                    permissionCallBack.onPermissionGranted();
                }
            }
        } else {
            EasyPermissions.requestPermissions(this, "需要请求访问权限", 888, locationAndStoragePermissions);
        }
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, cameraPermissions);
    }

    /**
     * EasyPermissions reruns this after a full grant under 126; the callback fires only while the
     * code is still 2.
     */
    @AfterPermissionGranted(126)
    public void storageAndCameraTask() {
        if (hasCameraPermissions()) {
            if (permissionRequestCode == 2) {
                if (permissionCallBack != null) {
                    permissionCallBack.onPermissionGranted();
                }
            }
        } else {
            EasyPermissions.requestPermissions(this, "需要请求相机和文件访问权限",
                    126, cameraPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, neither the annotated methods nor onPermissionsGranted and onPermissionsDenied run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("=========", "=========onPermissionsGranted:=========" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("", "======onPermissionsDenied:=======" + requestCode + ":" + perms.size());
        // Example: after "don't ask again" on any permission, the settings dialog appears and the
        // callback is not called, so MainActivity then loads no cities.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).
                    setNegativeButton("取消").
                    setPositiveButton("确定").
                    build().
                    show();
        } else if (perms.size() > 0) {
            if (permissionRequestCode == 1) {
                if (permissionCallBack != null) {
                    permissionCallBack.onPermissionDenied();
                    // Resetting to 0 keeps a later rerun of getNeedPermissions from also calling
                    // onPermissionGranted.
                    permissionRequestCode = 0;
                }

            } else if (permissionRequestCode == 2) {
                if (permissionCallBack != null) {
                    permissionCallBack.onPermissionDenied();
                    permissionRequestCode = 0;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.logMessage("=====requestCode=======>:" + requestCode + "=====resultCode====" + resultCode);
    }

    /**
     * Returns null on any exception, so callers must check before showing.
     */
    private Dialog createLoadingDialog(Context context) {
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            Dialog loadingDialog = new Dialog(context, R.style.loading_dialog_1);
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            return loadingDialog;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The dialog is built once and reused; if building fails, nothing is shown and the next call
     * tries again.
     */
    public void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(this);
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            } else {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a showing dialog, so calling this without showLoadingDialog is harmless.
     */
    public void hideLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife views are released before the activity leaves the BaseApplication registry.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppUtil.clearInputMethodViews(this);
        BaseApplication.getInstance().unregisterActivity(this);
    }
}
