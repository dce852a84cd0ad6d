package adsdk;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/** The ad SDK switches kept in the prefs: whether a GDT download is confirmed by the app's own dialog. */
public class AdSwitch {
    private static final String KEY_GDT_SECOND_CONFIRM = "key_gdt_second_confirm";
    private static final AdSwitch INSTANCE = new AdSwitch();

    public static AdSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isGdtSecondConfirm() {
        return PrefsUtil.getInstance().getBoolean(KEY_GDT_SECOND_CONFIRM, false);
    }
}
