/*
 * Lets the user download an APK and hand it to the system installer. A click on the start view
 * checks the storage-write permission through EasyPermissions. Once the permission is held,
 * storeTask binds DownloadService, and the connection callback starts the download. The callback
 * writes each progress value into the progress label, and on completion it unbinds and launches
 * the install. serviceBound records whether a binding is still held, so onDestroy unbinds only
 * then; a permanent permission denial leads to the app-settings dialog.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.service.DownloadService;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UpdateVersionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    final String apkUrl = "https://downloads.example/data/ffmpeg/upload/images/android/20171206/app.apk";
    @BindView(R.id.progress)
    TextView progressTV;
    @BindView(R.id.start)
    TextView start;
    /**
     * Built in the constructor so it exists before any bind; Android requires the same instance to
     * be passed to both bindService and unbindService.
     */
    private ServiceConnection downloadConnection;
    /**
     * True after bindService succeeds and until the download completes, so the unbind in onDestroy
     * runs only while a binding is actually held.
     */
    private boolean serviceBound;
    public UpdateVersionActivity() {
        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                // The binder is cast to DownloadService.DownloadBinder, so this connection works
                // only with a service that returns that binder type.
                DownloadService downloadService = ((DownloadService.DownloadBinder) binder).getService();
                downloadService.startDownload(apkUrl, new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int currentProgress) {
                        // Concatenating with "" makes the int a String; passing the bare int to
                        // setText would be read as a resource id.
                        progressTV.setText(currentProgress + "");
                    }

                    @Override
                    public void onDownloadComplete(File file) {
                        // Unbind from service
                        unbindService(downloadConnection);
                        // Clearing the flag right after unbinding keeps onDestroy from unbinding
                        // the same connection a second time.
                        serviceBound = false;
                        installApk(file);
                    }

                    @Override
                    public void onDownloadError(String msg) {
                        // Display errors in a Toast
                        ToastUtil.showToast(msg);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_test);
        ButterKnife.bind(this);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeTask();
            }
        });
    }

    /**
     * Reports whether WRITE_EXTERNAL_STORAGE is currently granted.
     */
    private boolean hasStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Request code 124 ties this annotation to the requestPermissions call below: when the user
     * grants the permission, EasyPermissions calls storeTask again, which then finds the
     * permission and binds the service.
     */
    @AfterPermissionGranted(124)
    public void storeTask() {
        if (hasStoragePermission()) {
            // Have permission, do the thing!
            bindDownloadService();
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, "需要请求文件访问权限", 124, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * BIND_AUTO_CREATE starts DownloadService if it is not running; the download itself begins
     * only in onServiceConnected.
     */
    public void bindDownloadService() {
        Intent downloadIntent = new Intent(this, DownloadService.class);
        serviceBound = bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    private void installApk(File file) {
        try {
            // On API 24 and up the file is exposed as a content URI through the FileProvider whose
            // authority is the package name plus ".fileProvider"; older versions use a plain file
            // URI instead.
            Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".fileProvider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            }else{
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            startActivity(install);
            // The app's own process ends right after the installer is launched; any exception
            // before this point is only printed, and the process keeps running.
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("", "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // Only a permanent refusal shows the dialog that leads to the app's system settings; a
        // plain denial is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a completed download the flag is already false, so no second unbind happens here.
        if (serviceBound) {
            unbindService(downloadConnection);
        }

    }
}
