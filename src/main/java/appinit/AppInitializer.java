/*
 * Hooks into the app lifecycle through AppLifecycles. attachBaseContext, which Android runs before
 * onCreate, opens a private preferences store through SharedPrefsManager. onCreate then registers
 * a listener with the RetrofitUrlManager singleton, which calls it before and after a base URL is
 * switched. onTerminate does nothing.
 */
package appinit;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import app.vip.popup.SharedPrefsManager;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.retrofiturlmanager.onUrlChangeListener;

import okhttp3.HttpUrl;

/**
 * 应用初始化
 */
public class AppInitializer implements AppLifecycles {
    /**
     * Nothing runs at this stage; setup happens in attachBaseContext and onCreate.
     */
    @Override
    public void onTerminate(@NonNull Application application) {

    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Running at this stage means the "VipSPUtils" store is ready before any onCreate code
        // reads it. MODE_PRIVATE limits the file to this app.
        SharedPrefsManager.initPreferences(base, "VipSPUtils", Context.MODE_PRIVATE);
    }

    /**
     * retrofitURL初始化
     */
    @Override
    public void onCreate(@NonNull Application application) {
        //注册OnUrlChangeListener()，监听URL改变前后的URL
        RetrofitUrlManager.getInstance().registerUrlChangeListener(
                new onUrlChangeListener() {
                    // Receives the URL in use and the domain name key about to be switched; no
                    // action is taken here.
                    @Override
                    public void onUrlChangeBefore(HttpUrl oldUrl, String domainName) {

                    }

                    @Override
                    public void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl) {

                    }
                }
        );
    }
}
