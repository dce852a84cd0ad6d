/*
 * Shows a settings screen that lists app permissions, each with an on/off status label, and lets
 * the user jump to the matching system page or guide page for each one. It also holds a
 * personalized-recommendation switch whose value is pushed to two ad SDKs. initData binds the
 * rows, picks which rows are visible from AppUtils.getCurrentPackageType(), and then wires the
 * switch. onResume restyles the status bar and calls refreshPermissionStatus, so every label is
 * recomputed whenever the user comes back from a page opened by onClick. The switch state is kept
 * in PrefsUtil under PrefsKeys.PERSONALIZED_RECOMMEND and is read again each time the screen is
 * created.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionLockRepairGuideActivity;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonHeightItemView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.frame.app.R;
import com.qq.e.comm.managers.setting.GlobalSetting;

import adconfig.ConfigData;

import permission.storage.PermissionGroups;

import prefs.PrefsKeys;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;

/**
 * Each permission has a pair of fields: a RelativeLayout row that receives taps and a TextView
 * that shows its on/off state. This activity is the click listener for every row and tells them
 * apart by view id in onClick.
 */
public class FramePermissionsSettingActivity extends BaseActivity implements View.OnClickListener {


    /*相机*/
    private RelativeLayout cameraLayout;
    /*本地照片存储*/
    private RelativeLayout storageLayout;
    /*设备信息*/
    private RelativeLayout deviceInfoLayout;
    /*手机当前位置*/
    private RelativeLayout positionLayout;
    /*运动识别*/
    private RelativeLayout sportPositionLayout;
    /*日程相关*/
    private RelativeLayout calendarPositionLayout;
    /*其他软件最上层*/
    private RelativeLayout otherSoftTopLayout;
    /*自启动权限*/
    private RelativeLayout selfStartingLayout;
    /*电池权限*/
    private RelativeLayout batteryLayout;
    /*使用情况访问权限*/
    private RelativeLayout usageAccessLayout;
    /*后台弹出权限*/
    private RelativeLayout backgroundPopupLayout;


    /*toolbar ( 返回 title 分割线)*/
    private TextView toolbarTitle;
    /**
     * Divider under the shared toolbar; initData hides it with GONE.
     */
    private View toolbarView;
    /**
     * Back arrow of the shared toolbar; it is tinted white only for PACKAGE_FOR_MYMV, in onResume.
     */
    private ImageView toolbarBackImage;

    /*相机*/
    private TextView cameraText;
    /*本地照片存储*/
    private TextView storageText;
    /*设备信息*/
    private TextView deviceInfoText;
    /*手机当前位置*/
    private TextView positionText;
    /*运动识别*/
    private TextView sportPositionText;
    /*日程相关*/
    private TextView calendarPositionText;
    /*其他软件最上层*/
    private TextView otherSoftTopText;
    /*自启动权限*/
    private TextView selfStartingText;
    /*电池权限*/
    private TextView batteryText;
    /*使用情况访问权限*/
    private TextView usageAccessText;
    /*后台弹出权限*/
    private TextView backgroundPopupText;

    /**
     * Supplies the screen layout. Every findViewById in initData looks up an id inside this
     * layout, so a row id missing from it would leave that field null, and the setOnClickListener
     * call on it would throw.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_permissions;
    }

    /**
     * Restores the switch from PrefsUtil and treats a missing value as on. setCheck runs before
     * the listener is attached, so restoring the saved value neither rewrites the preference nor
     * sends anything to the SDKs; only a user toggle does both. If the switch view is not found,
     * the whole block is skipped and nothing is wired.
     */
    private void initPersonalizedSwitch() {
        boolean personalizedRecommendOn = PrefsUtil.getInstance().getBoolean(PrefsKeys.PERSONALIZED_RECOMMEND, true);
        boolean personalizedAdOn = PrefsUtil.getInstance().getBoolean(PrefsKeys.PROGRAMMED_ADVERTISEMENT, true);
        CommonHeightItemView personalizedItem = findViewById(R.id.item_personalized_recommend);
        CommonHeightItemView personalizedAdItem = findViewById(R.id.item_programed_advertisement);
        if (personalizedItem != null) {
            personalizedItem.setCheck(personalizedRecommendOn);
            personalizedItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new value is stored first and then applied with the same boolean, so the
                    // preference and the SDK settings are changed together on each toggle.
                    PrefsUtil.getInstance().putBoolean(PrefsKeys.PERSONALIZED_RECOMMEND, isChecked);
                    applyPersonalizedState(isChecked);
                }
            });
        }
    }

    /**
     * Turns one boolean into the two SDKs' opposite encodings. Worked example for switching off:
     * isPersonalizedEnabled = false gives tt = 0, so TTAdSdk receives
     * ConfigData.buildPersonalData(0), and GlobalSetting.setPersonalizedState receives 1.
     * Switching on gives tt = 1 and 0 respectively.
     */
    private void applyPersonalizedState(boolean isPersonalizedEnabled) {
        Logger.exi(Logger.acan,"Personal-开关状态：",String.format("%s个性化推荐",isPersonalizedEnabled?"开启":"关闭"));
        // tt is reused both for the TTAdSdk payload and for its log line, so the logged value is
        // built from the same number that was sent.
        int tt = isPersonalizedEnabled ? 1 : 0;
        //gdt开关:0 开启个性化推荐，1 关闭个性化推荐
        GlobalSetting.setPersonalizedState(!isPersonalizedEnabled ? 1 : 0);

        //tt开关:1 不屏蔽（开启个性化推荐），非1 屏蔽（关闭个性化推荐）
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(ConfigData.buildPersonalData(tt))
                .build());


        // The first log rebuilds the payload from tt. The second reads GlobalSetting back, so it
        // shows the state as stored rather than the value that was passed in.
        Logger.exi(Logger.acan,"Personal-TTAdSdk",ConfigData.buildPersonalData(tt),"1 不屏蔽（开启个性化推荐）， 非1屏蔽（关闭个性化推荐）");
        Logger.exi(Logger.acan,"Personal-GDTSDK",GlobalSetting.getPersonalizedState(),"非1开启（开启个性化推荐），1 屏蔽（关闭个性化推荐）");
    }

    /**
     * Binds every row and label, makes each row clickable through onClick, sets up the toolbar,
     * chooses row visibility per package type, and wires the switch last. The labels are not
     * filled in here; refreshPermissionStatus, called from onResume, does that.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        /*相机*/
        cameraLayout =     findViewById(R.id.frame_permissions_camera);
        /*本地照片存储*/
        storageLayout = findViewById(R.id.frame_permissions_storage);
        /*设备信息*/
        deviceInfoLayout = findViewById(R.id.frame_permissions_device_information);
        /*手机当前位置*/
        positionLayout =  findViewById(R.id.frame_permissions_position);
        /*运动识别*/
        sportPositionLayout =  findViewById(R.id.frame_sport_permission_position);
        /*日程相关*/
        calendarPositionLayout =  findViewById(R.id.frame_calendar_permission_position);
        /*其他软件最上层*/
        otherSoftTopLayout =  findViewById(R.id.frame_otherSoftTop_permission_position);
        /*自启动权限*/
        selfStartingLayout =  findViewById(R.id.frame_selfStarting_permission_position);
        /*电池权限*/
        batteryLayout =  findViewById(R.id.frame_battery_permission_position);
        /*使用情况访问权限*/
        usageAccessLayout =  findViewById(R.id.frame_usageAccess_permission_position);
        /*后台弹出权限*/
        backgroundPopupLayout =  findViewById(R.id.frame_bckgroundPopup_permission_position);

        /*相机*/
        cameraText = findViewById(R.id.frame_permissions_camera_tx);
        /*本地照片存储*/
        storageText = findViewById(R.id.frame_permissions_storage_tx);
        /*设备信息*/
        deviceInfoText = findViewById(R.id.frame_permissions_device_information_tx);
        /*手机当前位置*/
        positionText = findViewById(R.id.frame_permissions_position_tx);
        /*运动识别*/
        sportPositionText = findViewById(R.id.frame_sport_permission_position_tx);
        /*日程相关*/
        calendarPositionText = findViewById(R.id.frame_calendar_permission_position_tx);
        /*其他软件最上层*/
        otherSoftTopText = findViewById(R.id.frame_otherSoftTop_permission_position_tx);
        /*自启动权限*/
        selfStartingText = findViewById(R.id.frame_selfStarting_permission_position_tx);
        /*电池权限*/
        batteryText = findViewById(R.id.frame_battery_permission_position_tx);
        /*使用情况访问权限*/
        usageAccessText = findViewById(R.id.frame_usageAccess_permission_position_tx);
        /*后台弹出权限*/
        backgroundPopupText = findViewById(R.id.frame_bckgroundPopup_permission_position_tx);

        /*toolbar ( 返回 title 分割线)*/
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarView =  findViewById(R.id.public_toolbar_view);
        toolbarBackImage = findViewById(R.id.public_toolbar_img_back);

        // All eleven rows share this activity as their listener, including rows hidden below; a
        // row set to GONE cannot be tapped, so only visible rows ever reach onClick.
        cameraLayout.setOnClickListener(this);
        storageLayout.setOnClickListener(this);
        deviceInfoLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        sportPositionLayout.setOnClickListener(this);
        calendarPositionLayout.setOnClickListener(this);
        otherSoftTopLayout.setOnClickListener(this);
        selfStartingLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);
        usageAccessLayout.setOnClickListener(this);
        backgroundPopupLayout.setOnClickListener(this);

        // The title text comes from R.string.frame_setting_pre.
        toolbarTitle.setText(getResources().getString(R.string.frame_setting_pre));
        toolbarView.setVisibility(View.GONE);

        // Each branch sets the camera, storage, device-info, sport and calendar rows explicitly.
        // The position row is never changed here, so it always keeps the visibility declared in
        // the layout. The overlay, self-start, battery, usage-access and background-popup rows are
        // only made visible in the LOCKAPP/RELEASEPHONE branch; every other branch leaves them as
        // the layout declares.
        int packageType = AppUtils.getCurrentPackageType();
        // Most branches, like the final else, show only storage among the five common rows. The
        // exceptions are MYMV (camera, storage and device info), STAR (none of the five) and
        // HEALTHY (sport and calendar only).
        if (packageType == AppUtils.PACKAGE_FOR_PIC || packageType == AppUtils.PACKAGE_FOR_PICTOMATO) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_PHONEMASTER) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
            cameraLayout.setVisibility(View.VISIBLE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.VISIBLE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.GONE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_PICLEMON) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_HEALTHY) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.GONE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.VISIBLE);
            calendarPositionLayout.setVisibility(View.VISIBLE);
        } else if(packageType==AppUtils.PACKAGE_FOR_LOCKAPP || packageType==AppUtils.PACKAGE_FOR_RELEASEPHONE){
            //存储权限
            storageLayout.setVisibility(View.VISIBLE);
            //悬浮窗
            otherSoftTopLayout.setVisibility(View.VISIBLE);
            //自启动
            selfStartingLayout.setVisibility(View.VISIBLE);
            //电池优化
            batteryLayout.setVisibility(View.VISIBLE);
            //查看使用情况
            usageAccessLayout.setVisibility(View.VISIBLE);
            //后台弹出界面
            backgroundPopupLayout.setVisibility(View.VISIBLE);

            // The lock products hide these four rows, so they show storage plus the five
            // lock-related rows, and the position row if the layout shows it.
            cameraLayout.setVisibility(View.GONE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        } else {
            // Fallback for any package type not matched above: storage is the only one of the five
            // common rows shown.
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInfoLayout.setVisibility(View.GONE);
            sportPositionLayout.setVisibility(View.GONE);
            calendarPositionLayout.setVisibility(View.GONE);
        }
        // Wired once per creation. A recreated activity reads the switch value back from PrefsUtil
        // instead of from saved instance state.
        initPersonalizedSwitch();
    }

    /**
     * This screen takes nothing from AppComponent; every helper it uses is reached through static
     * calls or getInstance().
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Dispatches on the tapped row's id. The six runtime-permission rows all make the identical
     * call, PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0), whichever row was
     * tapped. The lock-related rows either open a system page and then a guide, or route straight
     * to "/lockapp/LockRepairGuideActivity". Nothing here waits for a result; the labels catch up
     * in onResume when the user returns.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() ==R.id.frame_permissions_camera) {
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this,0);
        } else if(v.getId() ==R.id.frame_permissions_storage){
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this,0);
        }else if(v.getId() ==R.id.frame_permissions_device_information){
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this,0);
        }else if(v.getId() ==R.id.frame_permissions_position){
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this,0);
        }else if(v.getId() ==R.id.frame_sport_permission_position){
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this,0);
        }else if(v.getId() ==R.id.frame_calendar_permission_position){
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this,0);
        }else if(v.getId() ==R.id.frame_usageAccess_permission_position){
            // The system page is requested first and the status is checked straight away, before
            // the user could change it. So whenever access is missing at tap time, the guide is
            // started as well.
            PublicPermissionUtil.gotoUsageAccessPermissions();
            //检查使用情况权限，未开启时打开引导页
            if (!PermissionGroups.hasUsageStatsAccess()){
                // The intent is built on the application context rather than this activity, so it
                // carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
                // from a non-activity context.
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionLockRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each guide launch in onClick passes its own permission_repair_key value: 1007
                // overlay, 1008 battery, 1009 usage access, 1010 self-start, 1011 background
                // popup.
                intent.putExtra("permission_repair_key", 1009);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }
        }else if(v.getId() ==R.id.frame_otherSoftTop_permission_position){
            // Same pattern as usage access: open the overlay page, then start the guide if drawing
            // over other apps is still not allowed.
            PublicPermissionUtil.gotoOtherSoftPermissions(this);
            if (!PermissionGroups.canDrawOverlay()){
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionLockRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", 1007);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }
        }else if(v.getId() ==R.id.frame_selfStarting_permission_position){
            // Self-start has no status check in this branch, so every tap opens the guide through
            // ARouter with this activity as the context.
            ARouter.getInstance()
                    .build("/lockapp/LockRepairGuideActivity")
                    .withInt("permission_repair_key", 1010)
                    .navigation(this);  //跳转指定页面
        }else if(v.getId() ==R.id.frame_battery_permission_position){
            // Battery works the other way round from usage access and overlay: while optimization
            // still applies, only the guide is shown, and only once it is ignored does a tap open
            // the system battery page directly.
            if (!PermissionGroups.isBatteryOptimizationIgnored()) {
                ARouter.getInstance()
                        .build("/lockapp/LockRepairGuideActivity")
                        .withInt("permission_repair_key", 1008)
                        .navigation(this);  //跳转指定页面
            }else {
                PublicPermissionUtil.gotoBatteryPermissions();
            }
        }else if(v.getId() ==R.id.frame_bckgroundPopup_permission_position){
            // Background popup also opens the guide on every tap; its label comes from a stored
            // flag instead of a system check.
            ARouter.getInstance()
                    .build("/lockapp/LockRepairGuideActivity")
                    .withInt("permission_repair_key", 1011)
                    .navigation(this);  //跳转指定页面
        }
    }

    /**
     * Runs when the screen is first shown and each time the user returns from a settings or guide
     * page, which is what keeps the labels current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int packageType = AppUtils.getCurrentPackageType();

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // For MYMV the back arrow is tinted white and the layout is extended under the status bar.
        // setSystemUiVisibility replaces the whole flag bitmask on the decor view, so these flags
        // override any system UI flags set there earlier, including by ImmersionBar.init.
        if(packageType == AppUtils.PACKAGE_FOR_MYMV){
            toolbarBackImage.setColorFilter(getResources().getColor(R.color.public_white));  //设置返回键图标颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 布局延伸到状态栏下
        }
        // Called last so the labels reflect any change the user made while away.
        refreshPermissionStatus();
    }

    /**
     * Recomputes all eleven labels from the current state. A passing check shows
     * R.string.frame_permissions_on in public_color_959292; otherwise frame_permissions_off is
     * shown in public_color_EE8381. Hidden rows are updated too. Nine rows query PermissionGroups;
     * self-start and background popup read stored booleans that default to false, so they show off
     * when no value was ever saved.
     */
    private void refreshPermissionStatus() {
        /*相机*/
        if (PermissionGroups.isCameraGranted()) {
            cameraText.setText(getResources().getString(R.string.frame_permissions_on));
            cameraText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            cameraText.setText(getResources().getString(R.string.frame_permissions_off));
            cameraText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*本地照片存储*/
        if (PermissionGroups.isStorageGranted()) {
            storageText.setText(getResources().getString(R.string.frame_permissions_on));
            storageText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            storageText.setText(getResources().getString(R.string.frame_permissions_off));
            storageText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*设备信息*/
        if (PermissionGroups.isAudioGranted()) {
            deviceInfoText.setText(getResources().getString(R.string.frame_permissions_on));
            deviceInfoText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            deviceInfoText.setText(getResources().getString(R.string.frame_permissions_off));
            deviceInfoText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*手机当前位置*/
        if (PermissionGroups.isLocationGranted()) {
            positionText.setText(getResources().getString(R.string.frame_permissions_on));
            positionText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            positionText.setText(getResources().getString(R.string.frame_permissions_off));
            positionText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*运动识别*/
        if (PermissionGroups.isActivityRecognitionGranted()) {
            sportPositionText.setText(getResources().getString(R.string.frame_permissions_on));
            sportPositionText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            sportPositionText.setText(getResources().getString(R.string.frame_permissions_off));
            sportPositionText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*日程相关*/
        if (PermissionGroups.isCalendarGranted()) {
            calendarPositionText.setText(getResources().getString(R.string.frame_permissions_on));
            calendarPositionText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            calendarPositionText.setText(getResources().getString(R.string.frame_permissions_off));
            calendarPositionText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*其他软件最上层*/
        if (PermissionGroups.canDrawOverlay()) {
            otherSoftTopText.setText(getResources().getString(R.string.frame_permissions_on));
            otherSoftTopText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            otherSoftTopText.setText(getResources().getString(R.string.frame_permissions_off));
            otherSoftTopText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*自启动权限*/
        if (PrefsUtil.getInstance().getBoolean("LOCK_SELFSTARTING_STATUS",false)) {
            selfStartingText.setText(getResources().getString(R.string.frame_permissions_on));
            selfStartingText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            selfStartingText.setText(getResources().getString(R.string.frame_permissions_off));
            selfStartingText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*电池权限*/
        if (PermissionGroups.isBatteryOptimizationIgnored()) {
            batteryText.setText(getResources().getString(R.string.frame_permissions_on));
            batteryText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            batteryText.setText(getResources().getString(R.string.frame_permissions_off));
            batteryText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*使用情况访问权限*/
        if (PermissionGroups.hasUsageStatsAccess()) {
            usageAccessText.setText(getResources().getString(R.string.frame_permissions_on));
            usageAccessText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            usageAccessText.setText(getResources().getString(R.string.frame_permissions_off));
            usageAccessText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        /*后台弹出权限*/
        if (PrefsUtil.getInstance().getBoolean("LOCK_BACKGROUND_STATUS",false)) {
            backgroundPopupText.setText(getResources().getString(R.string.frame_permissions_on));
            backgroundPopupText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            backgroundPopupText.setText(getResources().getString(R.string.frame_permissions_off));
            backgroundPopupText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
    }

    /**
     * Only forwards to the superclass, so pointer capture behaves as it does in Activity.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
