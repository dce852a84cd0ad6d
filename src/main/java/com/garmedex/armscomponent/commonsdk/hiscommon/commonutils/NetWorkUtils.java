package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class NetWorkUtils {

    public static boolean hasNetWork() {
        ConnectivityManager manager = (ConnectivityManager) CommonApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void enterNetWorkSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
