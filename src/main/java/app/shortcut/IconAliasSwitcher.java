/*
 * Switches the launcher icon by turning on the activity alias whose suffix is chosen and turning
 * off every other alias in a fixed table of twelve. Each alias component is named by the package
 * name plus a suffix. getAliasSuffix turns an index into a suffix. switchIcon first records the
 * chosen suffix and whether it differs from the default in PrefsUtil, then sets each component's
 * enabled state.
 */
package app.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

public class IconAliasSwitcher {
    //所有别名
    static String[] aliasSuffixes = new String[]{
            ".defaultAlias", ".calculatorAlias", ".notepadAlias", ".compassAlias",
            ".weatherAlias" , ".calendarAlias" , ".PDFreadingAlias" , ".headlinesAlias",
            ".mapAlias" , ".videoAlias" , ".robotAlias" , ".musicAlias"
    };

    /**
     * Indexes at or above the table length of 12 fall back to element 0, so for example 12 or 40
     * both return .defaultAlias.
     */
    public static String getAliasSuffix(int index) {
        if (index < aliasSuffixes.length) {
            return aliasSuffixes[index];
        }
        return aliasSuffixes[0];
    }

    /**
     * 更新 Icon
     * @param context 上下文
     * @param suffix  后缀
     */
    public static void switchIcon(Context context, String suffix) {
        Toast.makeText(context, "应用Icon已生效，10秒后生效",
                Toast.LENGTH_SHORT).show();
        // 更改 Icon 后，去更新下Alias
        PrefsUtil.getInstance().putString("current_alias_key", suffix);
        // The flag is true for any suffix other than .defaultAlias, including one that matches no
        // entry in the table.
        if (!suffix.equals(".defaultAlias")) {
            PrefsUtil.getInstance().putBoolean("changeicon_status", true);
        } else {
            PrefsUtil.getInstance().putBoolean("changeicon_status", false);
        }

        PackageManager packageManager = context.getPackageManager();
        // Every alias is set explicitly, so the previously active one gets disabled, and
        // DONT_KILL_APP keeps the process alive while the change applies. If the suffix matches no
        // entry, all twelve aliases end up disabled.
        for (int i = 0; i < aliasSuffixes.length; i++) {
            if (aliasSuffixes[i].equals(suffix)) {
                packageManager.setComponentEnabledSetting(
                        new ComponentName(context, context.getPackageName() + aliasSuffixes[i]),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(
                        new ComponentName(context, context.getPackageName() + aliasSuffixes[i]),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        }
    }

}
