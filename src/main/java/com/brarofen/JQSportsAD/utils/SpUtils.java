/*
 * Wraps the "JQ_Preferences" file in a lazily created singleton built on the application context,
 * with one Editor for all writes. Scalars are written with apply, while lists are serialized to
 * JSON with Gson and written with commit.
 */
package com.brarofen.JQSportsAD.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brarofen.JQSportsAD.base.BaseApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpUtils {

    private static SpUtils instance;

    protected Context context;

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    private SpUtils(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("JQ_Preferences", Context.MODE_PRIVATE);
        // Every put method reuses this single Editor, and each apply or commit flushes whatever it
        // holds at that moment.
        editor = preferences.edit();
    }

    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils(BaseApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void putDouble(String key, double value) {
        // Stored as text, so 1.5 becomes "1.5"; read it back with getString and
        // Double.parseDouble.
        putString(key, Double.toString(value));
    }


    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    // 使用Gson工具将列表存入
    public <T> void putList(String key, List<T> list) {
        // A null or empty list returns early, so the previous value under key stays.
        if (list == null || list.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        String spString = gson.toJson(list);
        editor.remove(key);
        editor.putString(key, spString);
        // commit writes synchronously, unlike the apply used by the other put methods.
        editor.commit();
    }


    // 使用Gson工具将列表取出
    public <T> List<T> getList(String key, Type type) {
        List<T> list = new ArrayList<>();
        String spString = preferences.getString(key, null);
        if (spString == null) {
            return list;
        }
        Gson gson = new Gson();
        // type must describe the full list type, for example one obtained from a Gson TypeToken,
        // or the elements come back as Gson's generic maps.
        list = gson.fromJson(spString, type);
        return list;
    }

}
