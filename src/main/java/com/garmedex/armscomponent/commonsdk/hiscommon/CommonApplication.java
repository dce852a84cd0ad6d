/*
 * Keeps a process-wide static reference to the Application and serves its context, resources and a
 * lazily cached PackageManager from it. The reference is set either by initialize, called from
 * another Application, or by this class's own onCreate. getAppResources and
 * getCachedPackageManager need one of those to have run first, or they throw NullPointerException.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

public class CommonApplication extends Application {

    public static boolean enabled = true;

    private static Application application;

    public CommonApplication() {
    }

    public static Context getAppContext() {
        return application;
    }

    public static Resources getAppResources() {
        return application.getResources();
    }

    private static PackageManager packageManager = null;

    public static PackageManager getCachedPackageManager() {
        // The unlocked check skips the lock once a value is stored. The second check inside the
        // lock stops two threads that both saw null from each fetching it.
        if (packageManager == null) {
            synchronized (CommonApplication.class) {
                if (packageManager == null) {
                    packageManager = application.getPackageManager();
                }
            }
        }
        return packageManager;
    }


    public static void initialize(Application application) {
        CommonApplication.application = application;
        // Only initialize sets up PrefsUtil, with the "PREFS_DB" name in private mode. onCreate
        // sets the application reference alone.
        PrefsUtil.init(application,"PREFS_DB", Context.MODE_PRIVATE);

    }


    @Override
    public void onCreate() {
        super.onCreate();
        CommonApplication.application = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
