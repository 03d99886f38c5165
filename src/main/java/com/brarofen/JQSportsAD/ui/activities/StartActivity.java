/*
 * Splash screen that shows activity_start for three seconds, then opens MainActivity and finishes
 * itself. The delay runs through a static Handler that holds only a weak reference to the
 * activity, and onDestroy removes pending messages, so a screen closed early never launches
 * MainActivity.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 欢迎页面
 */

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        handler = new MyHandler(this);
        // The empty message carries no data; only its 3000 ms delay matters.
        handler.sendMessageDelayed(Message.obtain(), 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private MyHandler handler;

    /**
     * The class is static, so it holds no hidden reference to the activity, and the weak reference
     * lets a destroyed screen be collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<StartActivity> activityRef;

        public MyHandler(StartActivity activity) {
            activityRef = new WeakReference<StartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns when the activity has already been collected.
            if (activityRef.get() == null) {
                return;
            }
            Intent intent = new Intent(activityRef.get(), MainActivity.class);
            activityRef.get().startActivity(intent);
            activityRef.get().finish();
        }
    }

}
