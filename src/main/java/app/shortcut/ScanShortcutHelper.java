/*
 * Publishes a dynamic launcher shortcut that opens MainEntryActivity with an arouter_path extra
 * naming the scan screen. createIfMissing is the only public entry. It checks the package type,
 * looks for a dynamic shortcut with shortcutId, and only when none is found builds one and
 * installs it. The PACKAGE_FOR_DOCMANAGER check is repeated in addShortcut, so other package types
 * never receive the shortcut. ShortcutManager and ShortcutInfo need API 25 or later.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * - 创建动态全能扫描王快捷方式
 */

public class ScanShortcutHelper {
    /**
     * The same id is used when building and when searching, so both must agree for hasShortcut to
     * detect an installed shortcut.
     */
    public static String shortcutId = "pdf_convert_from_take_pic_id";

    /**
     * 构建全能扫描王的动态快捷方式
     *
     * @param context
     */
    private ShortcutInfo buildScanShortcut(Context context) {
        Intent intent = new Intent(context, MainEntryActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // The extra carries the route path of the scan screen, while the shortcut itself always
        // launches MainEntryActivity.
        intent.putExtra("arouter_path", "/pdfocr/ScanActivity");

        return new ShortcutInfo.Builder(CommonApplication.getAppContext(), ScanShortcutHelper.shortcutId)
                .setShortLabel("全能扫描王")
                .setLongLabel("全能扫描王")
                .setIcon(Icon.createWithResource(CommonApplication.getAppContext(),
                        R.drawable.frame_scan_icon))
                .setIntent(intent)
                .build();
    }

    /**
     * 添加全能扫描王的动态快捷方式
     *
     * @param context
     */
    private void addShortcut(Context context, ShortcutManager manager) {
        if (AppUtils.getCurrentPackageType() != AppUtils.PACKAGE_FOR_DOCMANAGER) {
            return;
        }
        List<ShortcutInfo> infos = new ArrayList<>();
        infos.add(buildScanShortcut(context));
        // setDynamicShortcuts replaces the app's whole dynamic list, so any other dynamic
        // shortcuts are removed and only the scan shortcut remains.
        manager.setDynamicShortcuts(infos);
    }

    /**
     * 判断是否已添加指定id的动态快捷方式
     *
     * @param shortcutManager
     * @param id
     */
    private boolean hasShortcut(ShortcutManager shortcutManager, String id) {
        // Only ids are compared. A null or empty list counts as not installed.
        List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
        if (shortcuts != null && shortcuts.size() > 0) {
            for (ShortcutInfo shortcutInfo : shortcuts) {
                if (shortcutInfo.getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void createIfMissing(Context context, ShortcutManager manager) {
        if (AppUtils.getCurrentPackageType() != AppUtils.PACKAGE_FOR_DOCMANAGER) {
            return;
        }
        if (!hasShortcut(manager, shortcutId)) {
            addShortcut(context, manager);
        }
    }
}
