/*
 * Keeps one process-wide handle to the running Application and a registry of the screens that are
 * currently open. The handle is set in onCreate, so getInstance returns null if it is called
 * before the framework has created the Application.
 */
package com.brarofen.JQSportsAD.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It is reachable from anywhere through getInstance() and keeps the open
 * screens, which BaseActivity registers on create and unregisters on destroy, so exitApp can
 * close them all.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs. Android creates the Application before any Activity, so screens
     * may rely on it.
     */
    private static BaseApplication instance;

    /**
     * Keeps registration order. A screen registered twice is kept twice, and unregisterActivity
     * removes only the first matching entry.
     */
    private List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen. A copy is walked because finishing leads to
     * unregisterActivity.
     */
    public void exitApp() {
        // Screens are finished oldest-registered first, in the order they were added.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Drops entries whose onDestroy has not run yet. Their later unregisterActivity calls then
        // find nothing and change nothing.
        activities.clear();
    }
}
