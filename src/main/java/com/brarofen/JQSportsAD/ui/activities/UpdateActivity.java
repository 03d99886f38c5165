/*
 * Downloads an update package, shows progress, and hands the file to the system installer.
 * onCreate runs downloadApk on a single background thread with the "url" extra. downloadApk first
 * calls startProgressMonitor, which reads the content length and schedules a main-thread poll that
 * compares the file's size with it. When the poll reaches 100 percent and the archive's package
 * name matches this app's, installApk starts the installer and closes the screen. Back cancels the
 * download and exits the whole app two seconds later, so the screen cannot be left without
 * updating.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseApplication;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class UpdateActivity extends Activity {
    /**
     * Written by startProgressMonitor on the download thread and read by the poll on the main
     * thread. It is -1 when the server sends no length.
     */
    private long contentLength;
    private ProgressBar progressBar;
    private TextView statusText;
    private TextView progressText;
    private File apkFile;
    private String url;

    /**
     * Kept so that onBackPressed can cancel the running download.
     */
    private Future downloadTask;

    /**
     * Created on the main thread, so posted runnables run there and may update the views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_update);

        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        statusText = (TextView) findViewById(R.id.download_progress_text);
        progressText = (TextView) findViewById(R.id.progress_text);
        statusText.setText("请稍等");
        progressText.setText("下载进度：0Mb");

        url = getIntent().getStringExtra("url");
        // Makes the progress bar the screen width minus 200 pixels.
        progressBar.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels - 200;

        ExecutorService executor = Executors.newSingleThreadExecutor();//创建一个单线程化的Executor
        downloadTask = executor.submit(new Runnable() {//提交一个任务,返回一个Future
            @Override
            public void run() {
                // With an empty or missing url, no download starts and the screen stays on its
                // initial text.
                if (!TextUtils.isEmpty(url)) {
                    downloadApk(url);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // cancel(true) interrupts the download thread if it is still running.
        if (downloadTask != null && !downloadTask.isDone()) {
            downloadTask.cancel(true);//取消关联的网络下载任务
        }
        ToastUtil.showToast("必须更新最新版本才能使用");
        //退出应用
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                UpdateActivity.this.finish();
                BaseApplication.getInstance().exitApp();
            }
        };
        countDownTimer.start();
    }

    /**
     * Writes to update/update.apk under external storage. Any earlier file is deleted first, so
     * the size poll starts from zero. apkFile is set before the monitor starts, because the poll
     * reads it.
     */
    protected File downloadApk(String urlStr) {
        File temp = null;
        // 文件存储路径
        File sdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "update");
        if (!sdir.exists()) {
            sdir.mkdir();
        }

        temp = new File(sdir.getPath() + File.separator + "update.apk");

        if (temp.exists()) {
            temp.delete();
        }
        apkFile = temp;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection c = null;
            InputStream is = null;
            FileOutputStream fos = null;
            // The length is fetched on a separate connection before the copy starts. The first
            // poll runs 100 ms later and then watches the file grow.
            startProgressMonitor(url);

            try {
                c = (HttpURLConnection) url.openConnection();
                is = c.getInputStream();
                fos = new FileOutputStream(temp);
                // The copy loop ends when read returns -1, or 0.
                byte[] buffer = new byte[1 << 8];//256byte
                c.connect();
                // A status of 400 or above leaves the file empty, so the poll never reaches 100
                // percent.
                if (c.getResponseCode() >= 400) {
                    Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
                } else {
                    while (is != null) {
                        int readCount = is.read(buffer);
                        if (readCount <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, readCount);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The monitor stops, the user is told, and the screen closes as on a wrong package.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeCallbacksAndMessages(null);
                        ToastUtil.showToast("下载出错，请重新下载！");
                        finish();
                    }
                });
            } finally {
                // The connection and both streams are closed whether or not the copy succeeded. A
                // failure to close is only printed.
                if (c != null) {
                    c.disconnect();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Asks for identity encoding, so the reported length matches the raw bytes written to disk
     * rather than a compressed body. Returns that length, or 0 after an I/O failure, in which case
     * no poll is scheduled.
     */
    private long startProgressMonitor(URL url) {
        final double[] per = {0};
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            contentLength = conn.getContentLength();
            conn.disconnect();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without a positive length there is no percentage to compute, so the poll
                    // stops and never re-posts.
                    if (contentLength <= 0 || TextUtils.isEmpty(apkFile.getPath())) {//没东西就不监控
                        return;
                    }
                    try {
                        double curr = getDownloadedSize(apkFile);
                        // Example: 3,500,000 of 10,000,000 bytes gives a rate of 0.35 and per[0]
                        // of 35. The bar shows 35, and the poll re-posts itself every 500 ms.
                        double rate = curr / contentLength;
                        per[0] = rate * 100;
                        String currPercent = formatPercent(per[0]);
                        // The percentage is floored to three decimals and then truncated to an
                        // int. So 99.9996 becomes "99.999" and then 99, and only a complete file
                        // reaches 100.
                        int percentValue = (int) Float.parseFloat(currPercent);
                        if (percentValue != 100) {
                            progressBar.setProgress(percentValue);
                            handler.postDelayed(this, 500);
                            progressText.setText("下载进度：" + formatSize(getDownloadedSize(apkFile) * 1.0) + "/"
                                    + formatSize((double) contentLength));
                        } else if (apkFile.exists()) {
                            PackageManager pm = getPackageManager();
                            PackageInfo info = pm.getPackageArchiveInfo(apkFile.getPath(),
                                    PackageManager.GET_ACTIVITIES);
                            if (info != null) {
                                ApplicationInfo appInfo = info.applicationInfo;
                                String packageName = appInfo.packageName;
                                if (packageName != null && packageName.equals(getApplicationContext().getPackageName())) {
                                    installApk(apkFile);
                                } else {
                                    ToastUtil.showToast("包名出错，请重新下载！");
                                    finish();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 100);
            return contentLength;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses available() on a fresh stream as the file size. If the file is missing, an empty one is
     * created and 0 is returned.
     */
    private long getDownloadedSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
        }
        return size;
    }

    /**
     * Locale.US and grouping size 0 give output like "1234.5" with no separators, which
     * Float.parseFloat accepts. FLOOR stops the value rounding up to 100 early.
     */
    private static String formatPercent(double d) {
        DecimalFormat df = new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US));
        df.setMaximumFractionDigits(3);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(d);
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this,
                    "com.brarofen.JQSportsAD.fileProvider", apk);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Divides by 1,000,000, so sizes are decimal megabytes. "#.00" drops the leading zero, which
     * is put back: 350,000 gives ".35", shown as "0.35M", and 12,345,678 gives "12.35M".
     */
    public String formatSize(double size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String m = df.format(size / 1000000);
        if (m.startsWith(".")) {
            m = "0" + m;
        }
        m += "M";
        return m;
    }
}
