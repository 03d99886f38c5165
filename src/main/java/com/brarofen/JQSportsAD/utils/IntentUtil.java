/*
 * Launches activities in three ways: plainly, with String and primitive extras copied from a map,
 * or gated on a stored login flag that either opens LoginActivity or runs a callback. The login
 * check reads the "user_is_login" boolean through SpUtils, so it follows whatever last wrote that
 * key.
 */
package com.brarofen.JQSportsAD.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.JQSportsAD.callback.OnLoginCallback;
import com.brarofen.JQSportsAD.ui.activities.LoginActivity;

import java.util.Map;

public class IntentUtil {

    public static void startActivity(Context context, Class<? extends Activity> clz) {
        // The intent gets no FLAG_ACTIVITY_NEW_TASK, which the platform requires when context is
        // not an Activity.
        context.startActivity(new Intent(context, clz));
    }

    public static void startActivityWithExtras(Activity context, Class<? extends Activity> clz, Map<String, ? extends Object> params) {
        Intent intent = new Intent(context, clz);
        // params must not be null. Only String, Boolean, Integer, Float and Double values become
        // extras; a Long, a null or any other type is dropped without notice. These types are
        // disjoint, so each entry yields at most one extra.
        for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object values = entry.getValue();

            if (values instanceof String) {
                intent.putExtra(key, (String) values);
            }
            if (values instanceof Boolean) {
                intent.putExtra(key, (boolean) values);
            }
            if (values instanceof Integer) {
                intent.putExtra(key, (int) values);
            }
            if (values instanceof Float) {
                intent.putExtra(key, (float) values);
            }
            if (values instanceof Double) {
                intent.putExtra(key, (double) values);
            }
        }
        context.startActivity(intent);
    }

    public static void closeActivity(Activity context) {
        context.finish();
    }

    public static void startActivityIfLoggedIn(Activity context, OnLoginCallback onLoginCallback) {
        // A missing key counts as logged out, and in that branch the callback is not called.
        if (!SpUtils.getInstance().getBoolean("user_is_login", false)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            onLoginCallback.onLogin();
        }
    }

    public static void startActivityWithBundleIfLoggedIn(Activity context, Bundle bundle, OnLoginCallback onLoginCallback) {
        if (!SpUtils.getInstance().getBoolean("user_is_login", false)) {
            Intent intent = new Intent(context, LoginActivity.class);
            // The bundle reaches only LoginActivity. When the user is logged in, the callback runs
            // and the bundle is not passed on.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } else {
            onLoginCallback.onLogin();
        }
    }

}
