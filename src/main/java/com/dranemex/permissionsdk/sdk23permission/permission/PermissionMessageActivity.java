package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The note shown while the system asks for the storage permission: why the app needs it. A tap
 * closes it.
 */
public class PermissionMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setTextSize(16);
        message.setText("存储权限用于扫描、恢复和保存您的照片");
        message.setOnClickListener(v -> finish());
        setContentView(message);
    }
}
