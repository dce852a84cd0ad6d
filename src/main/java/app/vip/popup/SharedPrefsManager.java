/*
 * Holds one lazily created instance with a context, a SharedPreferences object and a single
 * editor. initPreferences must be called before the public fields are read; until then they are
 * null. A later call replaces all three on the same instance.
 */
package app.vip.popup;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsManager {
    public SharedPreferences preferences;
    private static SharedPrefsManager instance;//单例
    public Context context;
    public SharedPreferences.Editor editor;

    private SharedPrefsManager() {
    }

    public static void initPreferences(Context context, String preferencesName, int mode) {
        instance = getInstance();
        instance.context = context;
        instance.preferences = context.getSharedPreferences(preferencesName, mode);
        // One editor is created per init and shared by every caller, so writes made through it
        // take effect only after someone calls commit or apply.
        instance.editor = instance.preferences.edit();
    }

    public static SharedPrefsManager getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsManager.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating a second instance.
                if (instance == null) {
                    instance = new SharedPrefsManager();
                }
            }
        }
        return instance;
    }
}
