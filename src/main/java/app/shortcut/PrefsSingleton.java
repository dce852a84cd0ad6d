/*
 * Lazily creates one shared holder for a SharedPreferences file, its editor and the context that
 * opened it.
 */
package app.shortcut;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: SharePreference 单例
 */
public class PrefsSingleton {
    private static PrefsSingleton instance;

    public SharedPreferences prefs;
    public Context context;
    public SharedPreferences.Editor editor;

    public static PrefsSingleton getInstance() {
        if (instance == null) {
            //同步锁
            synchronized (PrefsSingleton.class) {
                if (instance == null) {
                    instance = new PrefsSingleton();
                }
            }
        }
        return instance;
    }

    private PrefsSingleton() {
    }

    /**
     * Must run before prefs, editor or context are read, since all three stay null until then. It
     * creates the instance if needed, and calling it again replaces all three with objects for the
     * new file name.
     */
    public static void init(Context context, String prefsName, int mode) {
        instance = getInstance();
        instance.context = context;
        instance.prefs = context.getSharedPreferences(prefsName, mode);
        instance.editor = instance.prefs.edit();
    }
}
