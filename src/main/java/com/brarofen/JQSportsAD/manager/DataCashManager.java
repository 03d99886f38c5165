/*
 * Adds up file sizes under the internal and external cache folders, or deletes what those folders
 * contain. Both public methods look at the external folder only while external storage is mounted.
 * Two recursive helpers do the walking: one sums file lengths, and the other empties each
 * subfolder before removing it.
 */
package com.brarofen.JQSportsAD.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Measures and empties the app's cache folders (internal and external), where Glide keeps its
 * disk cache too.
 */
public class DataCashManager {

    /**
     * The size in MB as a plain number, e.g. "1.5"; callers parse it and add the unit.
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes are divided into MB with no rounding: 1572864 bytes gives "1.5", but 1000000 bytes
        // gives "0.95367431640625".
        return String.valueOf(size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles() returns null when the folder cannot be read, and that folder then counts as
        // empty.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir; the folder itself stays for later cache writes.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each subfolder is emptied first, because File.delete() removes a folder only when it
            // is empty.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
