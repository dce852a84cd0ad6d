package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The note shown before the system's all-files access settings (Android 11 and up): why the app
 * needs it. A tap accepts (RESULT_OK, the caller then opens the settings); back cancels.
 */
public class PermissionAllFileAccessGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        guide.setGravity(Gravity.CENTER);
        guide.setPadding(48, 48, 48, 48);
        guide.setTextSize(16);
        guide.setText("请允许本应用访问所有文件，用于扫描和恢复您的照片\n\n点击去开启");
        guide.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        setContentView(guide);
    }
}
