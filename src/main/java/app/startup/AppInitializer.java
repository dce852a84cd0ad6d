/*
 * Application lifecycle hook that initializes ARouter and then CommonApplication with the same
 * Application when the app is created. The terminate and attach callbacks do nothing.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import com.jess.arms.base.delegate.AppLifecycles;
import com.alibaba.android.arouter.launcher.ARouter;
public class AppInitializer implements AppLifecycles {
    @Override
    public void onCreate(@NonNull Application application) {
        ARouter.init(application);
        CommonApplication.initialize(application);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }
}
