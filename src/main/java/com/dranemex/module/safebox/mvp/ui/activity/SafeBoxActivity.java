/*
 * Runs the private safe-box home screen: entries for hidden pictures and videos, an import button,
 * an optional change-icon row and a promotional banner. Setup injects the routed services, works
 * out VIP gating in isShowVip, sets the free-trial labels in updateFreeUseTip, then starts a
 * folder scan whose callback updates the counts on the UI thread. A tap on the picture or video
 * entry goes through a storage-permission request before routing to a picker. The import button
 * leads to a VIP page or an import dialog. Gating is rechecked on each resume, and the folders are
 * rescanned on restart.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.safebox.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import app.startup.IntHolder;
import permission.storage.PermissionGroups;
import permission.storage.PermissionJump;

import app.startup.IntBox;

import prefs.PrefsKeys;
import ad.AdShower;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;
import scaninfo.PickerScanInfo;
import scanservice.PickerScanInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import java.io.File;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/safebox/SafeBoxActivity")
public class SafeBoxActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBackImg;
    private TextView top_title;
    private View public_toolbar_view;
    private RelativeLayout safebox_import_linearLayout;
    private RelativeLayout safebox_pic_relativeLayout;
    private RelativeLayout safebox_video_relativeLayout;
    private RelativeLayout safebox_changeicon_relativeLayout;
    private TextView safebox_pic_right_text;
    private TextView safebox_video_right_text;
    private TextView safebox_import_txt;

    /**
     * True when the screen should not gate anything behind VIP. It reflects real membership only
     * when both the VIP switch and the safe-box VIP switch are on, and is forced true otherwise.
     */
    private boolean isVip = false;
    /**
     * Type codes passed to checkPermission and compared in its success callback to choose the
     * picker; only their being different matters.
     */
    private int SECRET_PIC = 17;
    private int SECRET_VIDEO = 18;
    /**
     * Holds the actual lock_app membership in every branch of isShowVip, and is read only to
     * choose which analytics event name is sent.
     */
    private boolean isClickVip = false;
    private HeartBeatAnimation heartBeatAnimation;

    /**
     * The injector fills these when initData calls ARouter.inject, so they are null before that
     * call and must stay non-private for the injector to assign them.
     */
    @Autowired(name = "/vip/service/VipInfoService") VipInfoService vpInfoService;
    @Autowired(name = "/imgeditor/service/PickerScantInfoService")
    PickerScanInfoService mPickerScanInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService") GeneralSwitchService generalSwitchService;
    private LinearLayout public_freepopup_main_linearLayout;
    private TextView public_freepopup_title_tv;
    private TextView public_freepopup_info_tv;
    private LinearLayout safebox_new_main_top_free_linearLayout;
    private RelativeLayout public_freepopup_main;
    private ImageView public_freepopup_top_close;

    /**
     * Shows the explanation screen only when storage is not granted and the
     * PERMISSION_STORAGE_DENIED flag is unset; the request below runs either way. On success,
     * SECRET_PIC opens the picture picker and SECRET_VIDEO the video one, any other value opens
     * nothing, and IntHolder(1) is posted on pic_picmainviewmodel_message. A reported result posts
     * IntHolder(2) on the same tag instead.
     */
    private void checkPermission(final int type) {
        boolean isCheckPermission = PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false);
        if (!isCheckPermission) {
            if (!PermissionGroups.isStorageGranted()) {
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionMessageActivity.class);
                // Started from the application context, which has no task of its own, so NEW_TASK
                // is required; the same holds for the guide intent below.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        PermissionJump.requestStoragePermission(new PermissionJump.PermissionCallback() {
            @Override public void jumpPermissionDeniedActivity() {
                PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }

            @Override public void requestSuccess() {
                if (type == SECRET_PIC) {
                    // The privacy-mode extra differs per picker, 2 for pictures and 3 for videos,
                    // and this activity is used as the starting context.
                    ARouter.getInstance().build("/imgeditor/EditorImgViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2).navigation(SafeBoxActivity.this);
                } else if (type == SECRET_VIDEO) {
                    ARouter.getInstance().build("/imgeditor/EditorVideoViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3).navigation(SafeBoxActivity.this);
                }
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }

            @Override public void reportPermission(List<String> list, boolean isWildWindowOpen) {
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * Binds the promotional banner views and their click handling. Stored title and info text
     * replace the layout's text only when present, so a missing key keeps the layout defaults.
     */
    private void initFreeInfo() {
        public_freepopup_top_close = findViewById(R.id.public_freepopup_top_close);
        public_freepopup_title_tv = findViewById(R.id.public_freepopup_title_tv);
        public_freepopup_info_tv = findViewById(R.id.public_freepopup_info_tv);
        public_freepopup_main_linearLayout = findViewById(R.id.public_freepopup_main_linearLayout);
        public_freepopup_main_linearLayout.setOnClickListener(this);
        public_freepopup_top_close.setOnClickListener(this);
        public_freepopup_main = findViewById(R.id.public_freepopup_main);
        public_freepopup_main.setOnClickListener(this);
        safebox_new_main_top_free_linearLayout = findViewById(R.id.safebox_new_main_top_free_linearLayout);

        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);
        if (title != null) {
            public_freepopup_title_tv.setText(title);
        }

        if (info != null) {
            public_freepopup_info_tv.setText(info);
        }
    }

    /**
     * Example with both switches on and no membership: an IMPORTED_COUNT of 3 gives the
     * free-encryption label with the count and no title icon. A count of 0 gives the add label and
     * draws the VIP logo left of the title. With either switch off, isVip becomes true and nothing
     * is gated.
     */
    private void isShowVip() {
        if (generalSwitchService.isOpenVip()) {
            if (generalSwitchService.isOpen_SafeBox_Vip()) {
                isVip = vpInfoService != null && vpInfoService.isVip("lock_app");
                isClickVip = isVip;
                if (isVip) {
                    top_title.setCompoundDrawables(null, null, null, null);
                } else {
                    int safeBoxCount = PrefsUtil.getInstance().getInt(PrefsKeys.IMPORTED_COUNT, 0);
                    if (safeBoxCount > 0) {
                        safebox_import_txt.setText("免费加密" + safeBoxCount + "项资料");
                        top_title.setCompoundDrawables(null, null, null, null);
                    } else {
                        safebox_import_txt.setText("添加加密资料");
                        Drawable vip = getResources().getDrawable(R.drawable.public_vip_logo);
                        // setCompoundDrawables draws nothing without bounds, so the logo is first
                        // sized to its minimum width and height.
                        vip.setBounds(0, 0, vip.getMinimumWidth(), vip.getMinimumHeight());
                        top_title.setCompoundDrawablePadding(10);
                        top_title.setCompoundDrawables(vip, null, null, null);
                    }

                }
            } else {
                isClickVip = vpInfoService != null && vpInfoService.isVip("lock_app");
                isVip = true;
            }
        } else {
            isVip = true;
            isClickVip = vpInfoService != null && vpInfoService.isVip("lock_app");
        }
    }

    /**
     * Routes to the path and finishes this screen, so going back does not return here.
     */
    private void startForActivity(String path) {
        Utils.navigation(path);
        finish();
    }

    /**
     * Joined to the external storage root by plain concatenation, so each path must start with a
     * slash.
     */
    private String SAFEBOX_PIC_PATH = "/.safebox/";
    private String SAFEBOX_VIDEO_PATH = "/.safeboxvideo/";
    /**
     * Holds the result of one scan. scanPath replaces it, and both folder passes write into the
     * same instance.
     */
    private PickerScanInfo mPickerScanInfo;
    /**
     * Stores the entry count and first entry's path of a non-empty directory into mPickerScanInfo;
     * a missing, plain or empty folder leaves those fields untouched. The callback fires
     * afterwards whatever was found, and the method always returns true. Which entry comes first
     * follows listFiles order, which Java does not define.
     */
    private boolean traverseFiles(File file, boolean isVideo, ScanFileCallback scanFileCallback) {
        if(file != null && file.exists()){
            if (file.isDirectory()) {
                // listFiles returns null on an I/O error or when access is refused, hence the null
                // check before reading the length.
                if(file.listFiles() != null && file.listFiles().length > 0){
                    File[] files = file.listFiles();
                    if (isVideo) {
                        mPickerScanInfo.setVideoCount(files.length);
                        mPickerScanInfo.setVideoPath(files[0].getAbsolutePath());
                    } else {
                        mPickerScanInfo.setPicCount(files.length);
                        mPickerScanInfo.setPicPath(files[0].getAbsolutePath());
                    }
                }
            }
        }
        if(scanFileCallback != null)
            scanFileCallback.onScanFinish(isVideo, mPickerScanInfo);
        return true;
    }

    /**
     * Both traversals run in order inside one task given to ThreadPool. The callback therefore
     * fires twice per scan, first with isVideo false for pictures, then with true for videos.
     */
    public void scanPath(final ScanFileCallback scanFileCallback) {
        this.mPickerScanInfo = new PickerScanInfo();
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                traverseFiles(new File(Environment.getExternalStorageDirectory() + SAFEBOX_PIC_PATH), false, scanFileCallback);
                traverseFiles(new File(Environment.getExternalStorageDirectory() + SAFEBOX_VIDEO_PATH), true, scanFileCallback);
            }
        });
    }
    /**
     * isVideo tells which folder just finished; both calls receive the same result object.
     */
    public interface ScanFileCallback {
        void onScanFinish(boolean isVideo, PickerScanInfo mPickerScanInfo);
    }

    /**
     * In the free-trial case both labels are rewritten on each callback, and a kind shows the
     * trial label until its free use is recorded. Otherwise only the label of the folder just
     * scanned changes; for example, 4 pictures show 4 followed by the picture unit.
     */
    private void refreshPicDisplay() {
        scanPath(new ScanFileCallback() {
            @Override
            public void onScanFinish(boolean isVideo, final PickerScanInfo mPickerScanInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPickerScanInfo != null){
                            if (!isVip && generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {

                                if (!PrefsUtil.getInstance().getBoolean("FUNCTIONINFOTYPE_BXX_PIC_freeFirst", false)) {
                                    safebox_pic_right_text.setText("首次免费");
                                } else {
                                    safebox_pic_right_text.setText(mPickerScanInfo.getPicCount() + "张");
                                }
                                if (!PrefsUtil.getInstance().getBoolean("FUNCTIONINFOTYPE_BXX_VIDEO_freeFirst", false)){
                                    safebox_video_right_text.setText("首次免费");
                                } else {
                                    safebox_video_right_text.setText(mPickerScanInfo.getVideoCount() + "个");
                                }
                            } else {
                                if (isVideo) {
                                    safebox_video_right_text.setText(mPickerScanInfo.getVideoCount() + "个");
                                } else {
                                    safebox_pic_right_text.setText(mPickerScanInfo.getPicCount() + "张");
                                }
                            }

                            // True when either folder has an entry. During the first callback the
                            // video count is not yet filled, so only the second callback gives the
                            // final value.
                            if (mPickerScanInfo.getVideoCount() <= 0 && mPickerScanInfo.getPicCount() <= 0){
                                PrefsUtil.getInstance().putBoolean("safebox_user_status", false);
                            } else {
                                PrefsUtil.getInstance().putBoolean("safebox_user_status", true);
                            }

                            //修改主图标的开关
                            if (PrefsUtil.getInstance().getBoolean("changeicon_status", false)
                                    && PrefsUtil.getInstance().getBoolean("safebox_user_status", false)) {
                                safebox_changeicon_relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Without the change-icon row, the import row is pinned to the
                                // parent's bottom. The rule is added and never removed, so it
                                // stays for the life of the view.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) safebox_import_linearLayout.getLayoutParams();
                                safebox_changeicon_relativeLayout.setVisibility(View.GONE);
                                if (null != layoutParams) {
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    safebox_import_linearLayout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Acts only in the free-trial case and puts the trial label on each entry whose free use is
     * unrecorded. The bottom texts and import row show only when both uses are recorded. Example:
     * pictures used and videos not yet gives the video trial label and hides the import row.
     */
    private void updateFreeUseTip() {
        if (!isVip && generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {

            if (!PrefsUtil.getInstance().getBoolean("FUNCTIONINFOTYPE_BXX_PIC_freeFirst", false)) {
                safebox_pic_right_text.setText("首次免费");
            }

            if (!PrefsUtil.getInstance().getBoolean("FUNCTIONINFOTYPE_BXX_VIDEO_freeFirst", false)) {
                safebox_video_right_text.setText("首次免费");
            }

            if (PrefsUtil.getInstance().getBoolean("FUNCTIONINFOTYPE_BXX_PIC_freeFirst", false) && PrefsUtil.getInstance().getBoolean("FUNCTIONINFOTYPE_BXX_VIDEO_freeFirst", false)) {
                findViewById(R.id.safebox_main_bottom_txt1).setVisibility(View.VISIBLE);
                findViewById(R.id.safebox_main_bottom_txt2).setVisibility(View.VISIBLE);
                safebox_import_linearLayout.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.safebox_main_bottom_txt1).setVisibility(View.GONE);
                findViewById(R.id.safebox_main_bottom_txt2).setVisibility(View.GONE);
                safebox_import_linearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout in which initData looks up every view it binds.
        return R.layout.safebox_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must come first because isShowVip and the click handlers use the routed
        // services. Registering lets the two @Subscriber methods receive messages.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String comeFrom = getIntent().getExtras().getString("comeFrom");
            if (!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom)) {
                if (generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
                    // An ad shows only on entry from the home page, with the home-ad switch on and
                    // isAdVip true, and not when the activity is recreated from saved state.
                    if (vpInfoService != null && vpInfoService.isAdVip() && savedInstanceState == null) {
                        AdShower adShower = new AdShower();
                        adShower.show(SafeBoxActivity.this, PrefsKeys.HOME_AD_POSITION, "safebox_place");
                    }
                }
            }
        }
        heartBeatAnimation = new HeartBeatAnimation();
        top_title = findViewById(R.id.public_toolbar_title);
        public_toolbar_view = findViewById(R.id.public_toolbar_view);
        mBackImg = findViewById(R.id.public_toolbar_img_back);
        mBackImg.setColorFilter(getResources().getColor(R.color.public_white));
        top_title.setTextColor(getResources().getColor(R.color.public_white));
        top_title.setText(getResources().getString(R.string.safebox_title));
        public_toolbar_view.setVisibility(View.GONE);
        safebox_pic_relativeLayout = findViewById(R.id.safebox_pic_relativeLayout);
        safebox_video_relativeLayout = findViewById(R.id.safebox_video_relativeLayout);
        safebox_pic_right_text = findViewById(R.id.safebox_pic_right_text);
        safebox_video_right_text = findViewById(R.id.safebox_video_right_text);
        safebox_import_linearLayout = findViewById(R.id.safebox_import_linearLayout);
        safebox_import_txt = findViewById(R.id.safebox_import_txt);
        safebox_changeicon_relativeLayout = findViewById(R.id.safebox_changeicon_relativeLayout);


        safebox_pic_relativeLayout.setOnClickListener(this);
        safebox_video_relativeLayout.setOnClickListener(this);
        safebox_import_linearLayout.setOnClickListener(this);
        safebox_changeicon_relativeLayout.setOnClickListener(this);
        // Order matters: isShowVip sets isVip before the tip update and the scan read it. The
        // scan's labels arrive later and overwrite those set here.
        isShowVip();

        updateFreeUseTip();

        refreshPicDisplay();

        initFreeInfo();


        if (isClickVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_home_vip_show");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_home_show");
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onClick(View view) {
        // Each entry ignores rapid repeat taps. The analytics event is sent as soon as the
        // permission request starts, whatever its outcome.
        if (view.getId() == R.id.safebox_pic_relativeLayout) {
            if (AppUtils.isFastClick()) return;
            checkPermission(SECRET_PIC);
            if (isClickVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_vip_picture");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_picture");
            }
        } else if (view.getId() == R.id.safebox_video_relativeLayout) {
            if (AppUtils.isFastClick()) return;
            checkPermission(SECRET_VIDEO);
            if (isClickVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_vip_video");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_video");
            }
        } else if (view.getId() == R.id.safebox_import_linearLayout) {
            if (AppUtils.isFastClick()) return;
            int safeBoxCount = PrefsUtil.getInstance().getInt(PrefsKeys.IMPORTED_COUNT, 0);
            // Example: isVip false with IMPORTED_COUNT 0 opens the VIP page. isVip false with a
            // count of 2, or isVip true with any count, opens the import dialog.
            if (!isVip && safeBoxCount <= 0) {

                ARouter.getInstance().build("/vip/EasypayVipNormalActivity").withString("uMengStr", "Privacybox").withString("pageFunction", "FUNCTION_BXX").withString("pageScene", "FUNCTIONINFOTYPE_MAIN_BXX_BUTTON").withString("pageStyle", "default").withString("toType", "vip_pop_comefrome_safebox").withBoolean("showVideoAds", generalSwitchService != null && generalSwitchService.isOpen_Next_Either_Or()).navigation(view.getContext());
            } else {
                Intent intent = new Intent(this, ImportDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            if (isClickVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_vip_add");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_click_add");
            }
        } else if (view.getId() == R.id.safebox_changeicon_relativeLayout) {
            Utils.navigation(view.getContext(), "/frame/FrameChangeIconActivity");
        } else if (view.getId() == R.id.public_freepopup_top_close) {
            // Closing the banner hides it and stores 0 under the close-time key; tapping the
            // banner stores the same 0 and opens the coupon page.
            safebox_new_main_top_free_linearLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
        } else if (view.getId() == R.id.public_freepopup_main_linearLayout) {
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity").withString("uMengStr", "coupon").withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE").withString("toType", "vip_pop_comefrom_coupon_popup").withBoolean("showVideoAds", false).withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA").withString("pageStyle", "coupon").navigation(CommonApplication.getAppContext());
        }
    }

    /**
     * Closes this screen when a finish-to-home message arrives on the bus.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "finishpage_to_home_message")
    public void onToHomeEvent(IntBox intBox) {
        this.finish();
    }

    /**
     * Posts IntBox(1) on interstitial_to_home_message as the screen goes away, then unregisters so
     * the bus holds no reference to this activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().register(this);
        EventBusManager.getInstance().post(new IntBox(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Rescans on return from another screen, so items imported or removed there appear in the
     * counts.
     */
    @Override protected void onRestart() {
        refreshPicDisplay();
        super.onRestart();
    }

    /**
     * Rechecks gating and the trial labels each time the screen comes forward, so membership or
     * free-use changes made elsewhere show up.
     */
    @Override public void onResume() {
        super.onResume();
        ImmersionBar.setThisStatusBarDrawable(this, R.drawable.safebox_main_top_gradient);
        isShowVip();
        updateFreeUseTip();
    }

    /**
     * The pulse on the import row runs only while the screen is visible: it starts here and stops
     * in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        heartBeatAnimation.start(safebox_import_linearLayout);
    }

    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stop();
    }

    /**
     * Shows the banner for 10 seconds (10 * 1000 ms) after a free-VIP message. Each message
     * schedules its own delayed hide.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(IntBox intBox) {
        safebox_new_main_top_free_linearLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (safebox_new_main_top_free_linearLayout != null)
                    safebox_new_main_top_free_linearLayout.setVisibility(View.GONE);
            }
        }, 10 * 1000L);
    }

}
