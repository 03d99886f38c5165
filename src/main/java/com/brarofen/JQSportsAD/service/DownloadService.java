/*
 * Clients bind, take the service from the binder and call startDownload with a URL and a callback.
 * Work is queued on one background thread, so several requests run one after another and never at
 * the same time. Every callback is posted through a main-looper handler, so no callback runs on
 * the download thread. HttpURLConnection streams the body into the target file in 8 KB blocks.
 */
package com.brarofen.JQSportsAD.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A bound service that downloads a file to external storage (update/ + the URL's file name) on a
 * background thread. The callback hears of the start, each whole percent, the finished file or
 * the error on the main thread.
 */
public class DownloadService extends Service {

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(int currentProgress);

        void onDownloadComplete(File file);

        void onDownloadError(String msg);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns at once; the download runs later on the executor thread, after any download already
     * queued.
     */
    public void startDownload(final String url, final DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url, callback);
            }
        });
    }

    private void download(String url, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            // Any 4xx or 5xx status stops here and reaches the catch below as an error callback.
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            // getContentLength() gives -1 when the server sends no length. In that case no
            // progress is reported, only the start and the completion.
            long total = connection.getContentLength();
            File dir = new File(Environment.getExternalStorageDirectory(), "update");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            // The file is named after the URL's last path segment. FileOutputStream overwrites an
            // existing file, so a second download of the same name replaces the first.
            final File file = new File(dir, Uri.parse(url).getLastPathSegment());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                // Starting at -1 makes sure the first computed percent, even 0, is always posted.
                int lastProgress = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // shutdownNow() in onDestroy interrupts this thread, and this check ends the
                    // copy between blocks. The finally blocks still close the streams and
                    // disconnect.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        // Multiplying before dividing keeps whole percents in long math. For
                        // example, 4096 of 81920 bytes gives 409600 / 81920 = 5.
                        final int progress = (int) (done * 100 / total);
                        // Posting only when the percent changes keeps the main thread from getting
                        // one message per 8 KB block.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            } finally {
                // The finally block releases the file and the input stream even when a read or
                // write throws.
                out.close();
                in.close();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDownloadComplete(file);
                }
            });
        } catch (final Exception e) {
            // Catches failures from connecting, the status check, folder creation and copying. The
            // message is prefixed with 下载失败：, meaning "download failed".
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDownloadError("下载失败：" + e.getMessage());
                }
            });
        } finally {
            // This runs on every path, including the early return on interrupt.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Stops a download still running when the last client unbinds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }
}
