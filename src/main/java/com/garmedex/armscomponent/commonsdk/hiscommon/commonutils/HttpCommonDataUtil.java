package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

public class HttpCommonDataUtil {

    /**
     * Fills the device and app fields of a request bean: package, version, channel (manifest
     * meta-data UMENG_CHANNEL), system, brand, model, Android id, the oaid and the server's phone
     * id when stored.
     */
    @SuppressLint("HardwareIds")
    public static HttpCommentBean getHttpCommentBean(HttpCommentBean bean) {
        Context context = CommonApplication.getAppContext();
        PackageManager packageManager = context.getPackageManager();
        bean.setPackName(context.getPackageName());
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            bean.setVersionName(packageInfo.versionName);
            bean.setVersionCode(String.valueOf(packageInfo.versionCode));
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                bean.setChannelId(applicationInfo.metaData.getString("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // The running package is always known.
        }
        bean.setSystemVer(getSystemVer());
        bean.setBrand(getBrand());
        bean.setDeviceModel(getDeviceModel());
        bean.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        bean.setOaId(PrefsUtil.getInstance().getString("key_oaid", null));
        bean.setPhoneId(PrefsUtil.getInstance().getString("key_phoneId", null));
        return bean;
    }

    public static String getSystemVer() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
