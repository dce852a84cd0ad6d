/*
 * Reads and writes the calculator code as one string in PrefsUtil's store under
 * RecordSecret.secretKey. A key never written reads back as the empty default.
 */
package com.dranemex.module.calculator.mvp.ui.widgets.utils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import app.secret.RecordSecret;

/**
 * The calculator code, kept in the app's preferences under RecordSecret.secretKey.
 */
public class CalVerifyUtil {

    public static String getVerifyCode() {
        return PrefsUtil.getInstance().getString(RecordSecret.secretKey, "");
    }

    public static void setVerifyCode(String code) {
        PrefsUtil.getInstance().putString(RecordSecret.secretKey, code);
    }
}
