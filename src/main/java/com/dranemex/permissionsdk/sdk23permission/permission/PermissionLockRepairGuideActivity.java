package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The guide shown over a system settings page: it tells which switch to turn on there for the
 * permission in "permission_repair_key" (1007 overlay, 1008 battery, 1009 usage access, 1010
 * self-start, 1011 background pop-up); a tap closes it.
 */
public class PermissionLockRepairGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        guide.setGravity(Gravity.CENTER);
        guide.setPadding(48, 48, 48, 48);
        guide.setTextSize(16);
        guide.setText(guideText(getIntent().getIntExtra("permission_repair_key", 0)));
        guide.setOnClickListener(v -> finish());
        setContentView(guide);
    }

    static String guideText(int key) {
        switch (key) {
            case 1007:
                return "请找到本应用，打开“显示在其他应用的上层”开关";
            case 1008:
                return "请找到本应用，选择“不优化”电池使用";
            case 1009:
                return "请找到本应用，打开“允许访问使用记录”开关";
            case 1010:
                return "请找到本应用，打开“自启动”开关";
            case 1011:
                return "请找到本应用，打开“后台弹出界面”权限";
            default:
                return "请在设置中为本应用开启所需权限";
        }
    }
}
