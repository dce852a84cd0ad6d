/*
 * Shows a dialog-style screen with a close button and two import choices, picture and video.
 * Tapping a choice calls checkPermission with IMPORT_PIC or IMPORT_VIDEO, logs a click event
 * naming the choice, and finishes the activity. The permission callbacks then open the matching
 * crop screen through ARouter and post an IntHolder outcome on the "pic_picmainviewmodel_message"
 * tag. initData depends on the layout returned by initView, since it looks up the three image
 * views there and registers this activity as their click listener.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.dranemex.module.safebox.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import permission.storage.PermissionGroups;
import permission.storage.PermissionJump;
import app.startup.IntHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImportDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are assigned in initData, and onClick tells them apart by view id rather than by these
     * references.
     */
    private ImageView safebox_import_dialog_close;
    private ImageView safebox_import_pic_image;
    private ImageView safebox_import_video_image;

    /**
     * The type codes passed to checkPermission; requestSuccess compares against them by equality,
     * so 19 opens the image crop screen and 20 opens the video one.
     */
    private int IMPORT_PIC = 19;
    private int IMPORT_VIDEO = 20;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The ids looked up in initData must exist in this layout, or findViewById returns null
        // and setOnClickListener throws.
        return R.layout.safebox_activity_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        safebox_import_dialog_close = findViewById(R.id.safebox_import_dialog_close);
        safebox_import_pic_image = findViewById(R.id.safebox_import_pic_image);
        safebox_import_video_image = findViewById(R.id.safebox_import_video_image);

        safebox_import_dialog_close.setOnClickListener(this);
        safebox_import_pic_image.setOnClickListener(this);
        safebox_import_video_image.setOnClickListener(this);


    }

    /**
     * Nothing is injected, because this screen takes no objects from the AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * If storage is not granted and PERMISSION_STORAGE_DENIED is false (its default),
     * PermissionMessageActivity opens first. The storage request is made in every case, and type
     * only decides which screen requestSuccess opens.
     */
    private void checkPermission(final int type) {
        boolean isDeniedPermission = PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false);
        if (!isDeniedPermission && !PermissionGroups.isStorageGranted()) {
            Intent intent = new Intent(CommonApplication.getAppContext(), PermissionMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        PermissionJump.requestStoragePermission(new PermissionJump.PermissionCallback() {
            @Override
            public void jumpPermissionDeniedActivity() {
                // This runs on the denial path and sends the user to PermissionRepairGuideActivity
                // through PublicPermissionUtil instead of opening a crop screen.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false,
                        false);
            }

            @Override
            public void requestSuccess() {

                // A type other than 19 or 20 opens no screen, but it still posts the granted
                // message below.
                if (type == IMPORT_PIC){
                    ARouter.getInstance()
                            .build("/imgeditor/CropImagViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE",2).navigation(ImportDialogActivity.this);
                } else if (type == IMPORT_VIDEO){
                    ARouter.getInstance().build("/imgeditor/CropVideoViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE",3).navigation(ImportDialogActivity.this);
                }

                // The value 1 marks a granted request, and reportPermission posts 2 on the same
                // tag, so subscribers tell the two outcomes apart by the int they receive.
                EventBusManager.getInstance().post(new IntHolder(1),"pic_picmainviewmodel_message");
            }

            @Override
            public void reportPermission(List<String> denyList, boolean allDeny) {
                EventBusManager.getInstance().post(new IntHolder(2),"pic_picmainviewmodel_message");
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Both import branches call finish as soon as checkPermission returns, without waiting for
        // its callbacks; the event's type parameter is "addpicture" or "addvideo".
        if (view.getId() == R.id.safebox_import_dialog_close){
            finish();
        } else if (view.getId() == R.id.safebox_import_pic_image){
            checkPermission(IMPORT_PIC);
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("type", "addpicture");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "Privacybox_click_add_choose", paramsMap);
            finish();
        } else if (view.getId() == R.id.safebox_import_video_image){
            checkPermission(IMPORT_VIDEO);
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("type", "addvideo");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "Privacybox_click_add_choose", paramsMap);
            finish();
        }
    }

    @Override
    public void onResume() {
        // The status bar is styled before super.onResume. It fits system windows, uses a
        // translucent color resource, and shows dark text with 0.2f passed as the float argument.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        // This only delegates to the superclass, and so do onPointerCaptureChanged and onPause
        // below, so none of them adds behavior.
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onPause() {
        // Pausing needs no extra handling here, because the dialog keeps no state of its own
        // beyond its view references.
        super.onPause();
    }
}
