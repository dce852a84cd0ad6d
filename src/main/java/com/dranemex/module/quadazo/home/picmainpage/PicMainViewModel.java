/*
 * Backs the picture home screen: it holds the layout managers and adapters the view binds to,
 * builds the feature menu, and routes menu and photo-recovery clicks to other screens. onCreate
 * injects the router services, derives changeIconEnabled and isVip from them, builds three or four
 * menu entries and installs the click listener, in that order. Every click that needs storage goes
 * through checkStoragePermissionAndNavigate, which shows permission screens, reports analytics
 * events, and on success opens the target route with extras chosen by a mode number. The activity
 * field must hold an Activity before any click, because the permission and navigation code
 * dereferences it.
 */
package com.dranemex.module.quadazo.home.picmainpage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.quadazo.R;
import com.dranemex.module.quadazo.home.picmainpage.scroll.ScollLinearLayoutManager;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import permission.storage.PermissionGroups;
import permission.storage.PermissionJump;
import app.startup.IntHolder;

import app.model.DownloadItem;
import app.model.FileEntry;

import router2.RouteServiceProvider;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.jess.arms.integration.EventBusManager;

import router.RouterManager;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicMainViewModel extends BaseViewModel {
    /**
     * Field initializers run after super(application), so getApplication() is already usable here.
     */
    public ObservableField<ScollLinearLayoutManager> layoutManager = new ObservableField<>(new ScollLinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false));
    public ObservableField<PicScrollViewAdapter> scrollAdapter = new ObservableField<>(new PicScrollViewAdapter(getApplication()));
    /**
     * Set by the hosting screen; activity.get() is dereferenced without a null check in the
     * permission flow and in each navigation that passes it.
     */
    public ObservableField<Activity> activity = new ObservableField<>();
    public ObservableField<GridLayoutManager> gridLayoutManager = new ObservableField<>(new GridLayoutManager(getApplication(), 2));
    /**
     * The adapter receives this view model, and buildMenuItems replaces its data through
     * setNewInstance.
     */
    public ObservableField<PicMainAdapter> mainAdapter = new ObservableField<>(new PicMainAdapter(R.layout.restore_pic_main_rcv_itemview, this));

    /**
     * Filled by inject in onCreate and null until then; the password branches check it for null
     * before use.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    RouteServiceProvider secretInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    //开启换图标时的菜单图标
    int[] iconIdsWithChangeIcon;

    //未开启换图标时的菜单图标
    int[] iconIdsDefault;

    public List<FileEntry> items = new ArrayList<>();

    /**
     * Filled by buildMenuItems, which appends without clearing, so a second call would duplicate
     * every entry.
     */
    public List<DownloadItem> menuItems = new ArrayList<>();

    //获取权限后的跳转模式
    private int safeBoxMode = 0;
    /**
     * requestSuccess compares its mode argument to these values; safeBoxMode 0 and any unmatched
     * number take the plain Utils.navigation branch.
     */
    private int photoRecoveryMode = 1;
    private int cutoutMode = 2;
    private int deleteMode = 3;
    /**
     * Set by refreshFlags; decides both the menu length (four entries versus three) and what
     * positions 2 and 3 open.
     */
    private boolean changeIconEnabled;

    /**
     * Also set by refreshFlags; picks the VIP or normal analytics event names and the userVip
     * value in function reports.
     */
    private boolean isVip = false;

    public PicMainViewModel(@NonNull Application application) {
        super(application);
        // Icon order must match the text order in buildMenuItems: index i supplies the icon for
        // menu entry i.
        iconIdsWithChangeIcon = new int[]{
                R.drawable.pic_safe_box_icon,
                R.drawable.pic_send_pictures,
                R.drawable.pic_change_icon,
                R.drawable.pic_psw_icon
        };
        iconIdsDefault = new int[]{
                R.drawable.pic_safe_box_icon,
                R.drawable.pic_send_pictures,
                R.drawable.pic_psw_icon
        };
    }

    /**
     * Shows or reports on storage permission, then always asks PermissionJump for it; targetRoute
     * opens only in requestSuccess, and a non-null buttonType becomes the showType value of every
     * analytics event here.
     */
    private void checkStoragePermissionAndNavigate(final String targetRoute, final int navigationMode, final String buttonType) {
        // When storage is not flagged as denied and is not granted, the explanatory
        // PermissionMessageActivity opens first; the PermissionJump request below runs in every
        // case.
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            if (!PermissionGroups.isStorageGranted()) {
                Intent intent = new Intent(activity.get(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.get().startActivity(intent);
                //曝光
                if (buttonType != null) {
                    Map<String, String> mapShow = new HashMap();
                    mapShow.put("showType", buttonType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", mapShow);
                }
            }
        } else {
            //曝光不在弹窗
            if (buttonType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                Map<String, String> mapShow = new HashMap();
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                mapShow.put("showType", buttonType);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", mapShow);
            }
        }
        // The callbacks read activity.get() when PermissionJump reports a result, not when the
        // request is made.
        PermissionJump.requestStoragePermission(new PermissionJump.PermissionCallback() {
            @Override
            public void jumpPermissionDeniedActivity() {
                // Denied path: reports page_show, opens the background-open permission setting,
                // then starts the repair guide screen.
                if (buttonType != null) {
                    Map<String, String> mapShow = new HashMap();
                    mapShow.put("showType", buttonType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", mapShow);
                }
                PublicPermissionUtil.toSetOpenInBackgroundPermission(activity.get(), 0);
                Intent intent = new Intent(activity.get(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(activity.get(), intent, 0, false, false);
            }

            @Override
            public void requestSuccess() {

                if (buttonType != null) {
                    Map<String, String> mapOK = new HashMap();
                    mapOK.put("showType", buttonType);
                    //权限给了不重复上报
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", mapOK);
                    }
                }

                //根据跳转模式传递参数
                if (navigationMode == photoRecoveryMode) {
                    // Example: onPhotoRecoveryClick passes mode 1, giving pic_scan_mode 2 and
                    // pic_restore_page_mode 1; the delete menu entry passes mode 3 to the same
                    // route, giving the reverse pair 1 and 2.
                    RouterManager.getInstance().build(targetRoute)
                            .withInt("pic_scan_mode", 2)
                            .withInt("pic_restore_page_mode", 1)
                            .navigation(activity.get());
                } else if (navigationMode == cutoutMode) {
                    RouterManager.getInstance().build(targetRoute)
                            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1)
                            .navigation(activity.get());
                } else if (navigationMode == deleteMode) {
                    RouterManager.getInstance().build(targetRoute)
                            .withInt("pic_scan_mode", 1)
                            .withInt("pic_restore_page_mode", 2)
                            .navigation(activity.get());
                } else {
                    // Reached for safeBoxMode and any other unmatched number; only this branch
                    // sets PIC_PERMISSION_OK.
                    Utils.navigation(activity.get(), targetRoute);
                    if (!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                    }
                }

                // Code 1 on the pic_picmainviewmodel_message tag signals a granted request;
                // reportPermission posts 2 on the same tag.
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void reportPermission(List<String> permission, boolean isPermissionOpen) {
                if (buttonType != null) {
                    Map<String, String> mapNo1 = new HashMap();
                    mapNo1.put("showType", buttonType);
                    // click_no1 is reported only when the result says the permission is not open.
                    if (!isPermissionOpen) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", mapNo1);
                    }
                }

                // Posted whether or not the permission was opened, so a listener receives 2 after
                // every report.
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }

        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before refreshFlags, which reads the injected services; without it both flags
        // stay false.
        RouterManager.getInstance().inject(this);
        refreshFlags();
        // Depends on changeIconEnabled from refreshFlags to choose between three and four entries.
        buildMenuItems();

        mainAdapter.get().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that AppUtils.isFastClick flags are dropped before any event or navigation.
                if (AppUtils.isFastClick()) {
                    return;
                }
                // Positions follow buildMenuItems: 0 safe box and 1 delete; with change icon on, 2
                // is change icon and 3 is password; with it off, 2 is password.
                if (position == 0) {
                    reportFunctionClick("VipMenusellpupClick", "FUNCTION_BXX", "FUNCTIONINFOTYPE_BXX_HOME");
                    if (isVip) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_Privacybox");
                    } else {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_normal_click_Privacybox");
                    }
                    // safeBoxMode sends the safe box route through the plain Utils.navigation
                    // branch once permission is granted.
                    checkStoragePermissionAndNavigate("/safebox/SafeBoxActivity", safeBoxMode, "Privacybox");
                } else if (position == 1) {
                    reportFunctionClick("VipMenusellpupClick", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME");
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_delete");
                    checkStoragePermissionAndNavigate("/restore/QuadaZoRefactorActivity", deleteMode, "PhotoRecovery");
                } else if (position == 3) {
                    if (changeIconEnabled) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                        Logger2.tag(Logger.acan).log("PicMainViewModel  onItemClick  mSecretInfoService : "+ secretInfoService);
                        // A non-null service with a non-empty stored password opens the setting
                        // screen with change type 2 and the home2 label; a null service or an
                        // empty password gives type 1 and home1.
                        if (secretInfoService != null && !TextUtils.isEmpty(secretInfoService.getRouteService().getPassword())) {
                            Map<String, String> mapS = new HashMap();
                            mapS.put("type", "home2");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", mapS);
                            RouterManager.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type", 2).navigation(view.getContext());
                        } else {
                            Map<String, String> mapS = new HashMap();
                            mapS.put("type", "home1");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", mapS);
                            RouterManager.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type", 1).navigation(view.getContext());
                        }
                    } else {
                        checkStoragePermissionAndNavigate("/imgeditor/CropImagViewActivity", cutoutMode, "Cutout");
                    }
                } else if (position == 2) {
                    // With change icon on, position 2 is the change-icon entry and opens without
                    // the storage permission flow; otherwise it is the password entry.
                    if (changeIconEnabled) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_frameChangeIconActivity");
                        Utils.navigation(view.getContext(), "/frame/FrameChangeIconActivity");
                    } else {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                        Logger2.tag(Logger.acan).log("PicMainViewModel  onItemClick  mSecretInfoService : "+ secretInfoService);
                        // Same password check as the position 3 branch: type 2 for an existing
                        // password, type 1 otherwise.
                        if (secretInfoService != null && !TextUtils.isEmpty(secretInfoService.getRouteService().getPassword())) {
                            Map<String, String> mapS = new HashMap();
                            mapS.put("type", "home2");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", mapS);
                            RouterManager.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type", 2).navigation(view.getContext());
                        } else {
                            Map<String, String> mapS = new HashMap();
                            mapS.put("type", "home1");
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", mapS);
                            RouterManager.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type", 1).navigation(view.getContext());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the menu from string resources and the icon array that matches changeIconEnabled;
     * each DownloadItem carries the title in name, the info text in url, the description in
     * localPath and the drawable id in type.
     */
    private void buildMenuItems() {
        if (changeIconEnabled) {
            // Four entries in the order safe box, delete, change icon, password; i also indexes
            // iconIdsWithChangeIcon, so that array needs at least four icons.
            for (int i = 0; i < 4; i++) {
                DownloadItem downloadItem = new DownloadItem();

                if (i == 0) {
                    String appName = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_title);
                    String info = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_info);
                    String descInfo = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_desc_info);
                    downloadItem.setName(appName);
                    downloadItem.setUrl(info);
                    downloadItem.setLocalPath(descInfo);
                } else if (i == 1) {
                    String appName = getApplication().getResources().getString(R.string.restore_pic_main_delete_title);
                    String info = getApplication().getResources().getString(R.string.restore_pic_main_delete_info);
                    String descInfo = getApplication().getResources().getString(R.string.restore_pic_main_delete_desc_info);
                    downloadItem.setName(appName);
                    downloadItem.setUrl(info);
                    downloadItem.setLocalPath(descInfo);
                } else if (i == 2) {
                    String appName = getApplication().getResources().getString(R.string.restore_pic_main_changeicon_title);
                    String info = getApplication().getResources().getString(R.string.restore_pic_main_changeicon_info);
                    String descInfo = getApplication().getResources().getString(R.string.restore_pic_main_changeicon_desc_info);
                    downloadItem.setName(appName);
                    downloadItem.setUrl(info);
                    downloadItem.setLocalPath(descInfo);
                } else if (i == 3) {
                    String appName = getApplication().getResources().getString(R.string.restore_pic_main_psd_title);
                    String info = getApplication().getResources().getString(R.string.restore_pic_main_psd_info);
                    String descInfo = getApplication().getResources().getString(R.string.restore_pic_main_psd_desc_info);
                    downloadItem.setName(appName);
                    downloadItem.setUrl(info);
                    downloadItem.setLocalPath(descInfo);
                }
                downloadItem.setType(iconIdsWithChangeIcon[i]);
                if (menuItems != null) {
                    menuItems.add(downloadItem);
                }
            }
        } else {
            // Three entries: safe box, delete, password; the password entry moves to index 2, and
            // iconIdsDefault lists its icon third to match.
            for (int i = 0; i < 3; i++) {
                DownloadItem downloadItem = new DownloadItem();

                if (i == 0) {
                    String appName = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_title);
                    String info = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_info);
                    String descInfo = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_desc_info);
                    downloadItem.setName(appName);
                    downloadItem.setUrl(info);
                    downloadItem.setLocalPath(descInfo);
                } else if (i == 1) {
                    String appName = getApplication().getResources().getString(R.string.restore_pic_main_delete_title);
                    String info = getApplication().getResources().getString(R.string.restore_pic_main_delete_info);
                    String descInfo = getApplication().getResources().getString(R.string.restore_pic_main_delete_desc_info);
                    downloadItem.setName(appName);
                    downloadItem.setUrl(info);
                    downloadItem.setLocalPath(descInfo);
                } else if (i == 2) {
                    String appName = getApplication().getResources().getString(R.string.restore_pic_main_psd_title);
                    String info = getApplication().getResources().getString(R.string.restore_pic_main_psd_info);
                    String descInfo = getApplication().getResources().getString(R.string.restore_pic_main_psd_desc_info);
                    downloadItem.setName(appName);
                    downloadItem.setUrl(info);
                    downloadItem.setLocalPath(descInfo);
                }

                downloadItem.setType(iconIdsDefault[i]);
                if (menuItems != null) {
                    menuItems.add(downloadItem);
                }
            }
        }
        // Hands the whole list to the adapter, so the grid shows the entries in the order they
        // were appended.
        mainAdapter.get().setNewInstance(menuItems);
    }

    private void refreshFlags() {
        // A missing service counts as off: changeIconEnabled is false when generalSwitchService is
        // null, and isVip is false when vipInfoService is null.
        changeIconEnabled = generalSwitchService != null && generalSwitchService.isOpen_ChangeIcon();
        isVip = vipInfoService != null && vipInfoService.isVip("pic_restore");
    }

    private void reportFunctionClick(String eventId, String pageFunction, String pageScene) {
        FunctionReportInfo reportInfo = new FunctionReportInfo();
        reportInfo.setPageFunction(pageFunction);
        reportInfo.setPageScene(pageScene);
        // Uses isVip as last set by refreshFlags: "1" for VIP, "0" otherwise.
        reportInfo.setUserVip(isVip ? "1" : "0");
        reportInfo.setBehavior(eventId);
        reportInfo.setPageCode("PicMainViewModel");
        HttpCommonDataUtil.getHttpCommentBean(reportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(reportInfo);
    }

    /**
     * Opens the recovery route with photoRecoveryMode through the permission flow; the function
     * report goes first, and the VIP or normal event goes after the request has started but before
     * its result arrives.
     */
    public void onPhotoRecoveryClick() {
        if (AppUtils.isFastClick()) {
            return;
        }

        reportFunctionClick("VipMenusellpupClick", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_HOME");
        checkStoragePermissionAndNavigate("/restore/QuadaZoRefactorActivity", photoRecoveryMode, "PhotoRecovery");

        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_PhotoRecovery");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PhotoRecovery");
        }
    }

    /**
     * Values delivered here are ignored.
     */
    @Override
    public void accept(Object o) {
    }
}
