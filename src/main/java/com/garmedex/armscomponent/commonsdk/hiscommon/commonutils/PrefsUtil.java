package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store: one SharedPreferences file opened by init; objects are kept as
 * their Gson JSON text.
 */
public class PrefsUtil {

    private static PrefsUtil instance;
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;

    private PrefsUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized void init(Context context, String name, int mode) {
        instance = new PrefsUtil(context.getSharedPreferences(name, mode));
    }

    public static PrefsUtil getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putObject(String key, Object value) {
        putString(key, value == null ? null : GSON.toJson(value));
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }
}
