package com.brarofen.JQSportsAD.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brarofen.JQSportsAD.base.GetPermissionCallBack;
import com.brarofen.JQSportsAD.utils.MyLog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each task method pairs with one request code: 123 camera, 124 storage, 125 phone, 126 storage
 * plus camera.
 */
public class CheckPermissionsActivity extends Activity implements EasyPermissions.PermissionCallbacks {


    /**
     * Used only by the combined storage-and-camera check and request.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * The callback of the latest cameraTask call, run again once the camera grant arrives.
     */
    private GetPermissionCallBack cameraCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private boolean hasStorageAndCameraPermissions() {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    /**
     * The annotation value must equal the request code used in the else branch below.
     */
    @AfterPermissionGranted(126)
    public void storageAndCameraTask() {
        if (hasStorageAndCameraPermissions()) {
            // Have permission, do the thing!
            Toast.makeText(this, "TODO: store things", Toast.LENGTH_SHORT).show();
        } else {
            EasyPermissions.requestPermissions(this, "需要请求相机和文件访问权限", 126, permissions);
        }
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求文件访问权限
     */
    @AfterPermissionGranted(124)
    public void storeTask() {
        if (hasStoragePermission()) {
            // Have permission, do the thing!
            Toast.makeText(this, "TODO: store things", Toast.LENGTH_SHORT).show();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求文件访问权限", 124, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * EasyPermissions calls this again once camera permission is granted.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        cameraTask(cameraCallBack);
    }

    /**
     * 相机权限请求任务
     */
    public void cameraTask(GetPermissionCallBack getPermissionCallBack) {
        cameraCallBack = getPermissionCallBack;
        // The callback runs once camera permission is held, at once or after the grant. A null
        // callback is skipped.
        if (hasCameraPermission()) {
            // Have permission, do the thing!
            if (getPermissionCallBack != null) {
                getPermissionCallBack.onPermissionGranted();
            }
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求相机拍照权限", 123, Manifest.permission.CAMERA);
        }
    }

    /**
     * 判断手机打电话的权限
     */
    private boolean hasPhonePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE);
    }

    /**
     * 打电话的权限请求
     */
    @AfterPermissionGranted(125)
    public void phoneTask() {
        if (hasPhonePermission()) {
            // Have permission, do the thing!
            Toast.makeText(this, "TODO: phone things", Toast.LENGTH_SHORT).show();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要打电话权限", 125,
                    Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super, and forwards the result to EasyPermissions together with this activity
        // as the callbacks target.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Logs with an empty tag. Only the count of granted permissions is recorded.
        Log.d("", "onPermissionsGranted:" + requestCode + ":" + list.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Log.d("", "onPermissionsDenied:" + requestCode + ":" + list.size());
        // If a denied permission was permanently denied, show a dialog pointing to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setNegativeButton("取消").setPositiveButton("确定")
                    .build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs the codes; no result is acted on here.
        MyLog.logMessage("=====requestCode=======>:" + requestCode + "=====resultCode====" + resultCode);
    }
}
