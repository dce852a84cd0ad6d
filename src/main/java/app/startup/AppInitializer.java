package app.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import lifecycle.AppInitModule;
import router.RouterManager;

/**
 * Startup module: onCreate initializes the router first, then the common application. Terminate
 * and attach hooks do nothing.
 */
public class AppInitializer implements AppInitModule {
    @Override
    public void onCreate(@NonNull Application application) {
        RouterManager.init(application);
        CommonApplication.initialize(application);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }
}
