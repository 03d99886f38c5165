/*
 * Base for fragments that binds ButterKnife views in onViewCreated, unbinds them in onDestroy,
 * provides a lazily created loading dialog and requests the camera permission through
 * EasyPermissions. cameraTask(callBack) stores the callback and checks the permission; if it is
 * missing it asks under code 128, and after a full grant EasyPermissions reruns cameraTask(),
 * which then calls onPermissionGranted. Denials only log, or show the settings dialog when some
 * permission is permanently denied; onPermissionDenied of the callback is never called here.
 */
package com.brarofen.JQSportsAD.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarofen.JQSportsAD.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    protected Unbinder unbinder;
    public Activity activity;
    protected Dialog loadingDialog;
    private GetPermissionCallBack permissionCallBack;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is released in onDestroy, so bound views stay referenced until the fragment
        // itself is destroyed.
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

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

    public void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                // Built with getActivity(), so this must run while the fragment is attached; the
                // dialog is then reused.
                loadingDialog = createLoadingDialog(getActivity());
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
     * Unlike BaseActivity, this dismisses without checking isShowing.
     */
    public void hideLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA);
    }

    /**
     * Keeps callBack for the camera grant, then checks or requests the camera like cameraTask().
     */
    public void cameraTask(GetPermissionCallBack callBack) {
        permissionCallBack = callBack;
        cameraTask();
    }

    /**
     * Run directly without an earlier callback, this only checks or requests the camera
     * permission.
     */
    @AfterPermissionGranted(128)
    public void cameraTask() {
        if (hasCameraPermission()) {
            if (permissionCallBack != null) {
                permissionCallBack.onPermissionGranted();
            }
        } else {
            EasyPermissions.requestPermissions(this, "需要请求相机拍照权限",
                    128, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions never reruns cameraTask() after a grant or
        // reports a denial.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // A denial that is not permanent only logs, so the caller gets no answer and may request
        // again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).
                    setNegativeButton("取消").
                    setPositiveButton("确定").
                    build().
                    show();
        }
    }
}
