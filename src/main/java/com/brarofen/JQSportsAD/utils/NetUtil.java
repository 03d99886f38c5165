/*
 * A connectivity check run before requests. It reaches the system service through the application
 * instance, so callers need no Context.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarofen.JQSportsAD.base.BaseApplication;

public class NetUtil {

    /**
     * True when no network is connected. It then tells the user itself, so callers just return.
     */
    public static boolean isNetworkUnavailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network that is present but not connected all
        // count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return false;
        }
        ToastUtil.showToast("网络不可用，请检查网络设置");
        return true;
    }
}
