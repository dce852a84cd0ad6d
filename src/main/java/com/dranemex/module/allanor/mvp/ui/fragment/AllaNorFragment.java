/*
 * Shows the high-definition repair home page: a looping video header, a two-column grid of
 * function items, VIP prompts and an unpaid-upload voucher with a countdown. Setup runs in this
 * order: setupFragmentComponent fills the injected fields, initView inflates the layout, injects
 * the routed services, registers on the event bus, binds the views and posts the player start, and
 * initData wires the grid and fires the VIP requests. The checkPermission contract method gets
 * storage access, or all-files access on Android R and later, before navigateToRepair opens a
 * page. When that flow leaves for a guide or settings screen, pendingPath and pendingMode carry
 * the request across to onActivityResult. PlayerInitTask builds the media source off the main
 * thread and attaches the player on it, and releasePlayer tears both down.
 */
package com.dranemex.module.allanor.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyranor.widget.TradeCountDownView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.bean.UnPaidUploadTaskData;
import com.dranemex.module.allanor.mvp.presenter.AllaNorFragmentPresenter;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionAllFileAccessGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import adconfig.AdConfigCache;
import rewardad.RewardAdLauncher;
import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import app.allanor.mvp.contract.AllaNorView;
import com.jess.arms.integration.EventBusManager;
import app.startup.IntBox;
import app.startup.RepairResultBox;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import app.allanor.di.DaggerAllaNorComponent;
import app.log.Logger2;
import app.startup.IntHolder;
import permission.storage.PermissionGroups;
import permission.storage.PermissionJump;
import permission.storage.PermissionKeys;
import router.RouterManager;
import pay.callback.VipInfoCallback;
import pay.vip.VipPayController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Routed by path; B builds the view, initData loads data, and onResume/onPause start and stop the
 * countdown, the header animation and the video together; onResume may also open the countdown ad
 * on its own page.
 */
@Route(path = "/pricepair/AllaNorFragment")
public class AllaNorFragment extends BaseFragment<AllaNorFragmentPresenter> implements View.OnClickListener, AllaNorView {
    /**
     * Mode values passed to refreshVipInfo: 1 on first load in initData, 5 on a resume that finds
     * mPresenter.isLoading() set.
     */
    private int vipRefreshModeInit = 1;
    private int vipQueryMode = 4;
    private int vipRefreshModeResume = 5;
    /**
     * 顶部背景View
     **/
    private FrameLayout topFrameLayout;
    private TextView topBtnText;
    private Button checkResultButton;
    private ImageView onlineImage;
    private ImageView vipMsgImage;
    private TradeCountDownView countDownView;
    private ImageView payVipImage;
    private ConstraintLayout voucherLayout;


    /**
     * 顶部 布局Layout
     **/
    private ConstraintLayout topConstraintLayout;
    /**
     * Recycler View
     **/
    private RecyclerView recyclerView;
    /**
     * Recycler View adptrer
     **/
    @Inject
    AllaNorRcvAdapter adapter;
    private View rootView;
    /**
     * Started on topConstraintLayout in onResume and stopped in onPause.
     */
    private HeartBeatAnimation repairHelper;
    /**
     * Shows the countdown ad from onResume and is hidden in onPause.
     */
    private RewardAdLauncher adHelper = new RewardAdLauncher();

    private PlayerView playerView;
    private SimpleExoPlayer exoPlayer;
    /**
     * Non-null only while a PlayerInitTask is pending. startPlayerInit uses it to avoid starting a
     * second task, and both onPostExecute and releasePlayer clear it.
     */
    private PlayerInitTask initTask;
    /**
     * Set only after onPostExecute has attached a prepared player, and cleared by releasePlayer.
     * resumePlayer plays only while it is true.
     */
    private boolean playerReady = false;
    /**
     * True when initView received saved state. It then blocks the countdown ad in onResume, and
     * together with playerReady it makes startPlayerInit skip.
     */
    private boolean restoredFromState = false;

    /**
     * Both services are filled by RouterManager.inject in initView and may be null, so every use
     * checks them first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipService;

    /**
     * Saved by checkPermission before it opens the all-files guide (request 1100).
     * onActivityResult reads them on request 1001 to finish the navigation once access is granted.
     */
    String pendingPath;
    int pendingMode;

    /**
     * Asks for consumable VIP info for "hdRestoration". The callback only ever shows onlineImage
     * and never hides it, so once the icon is visible it stays visible for the life of the view. A
     * failed request changes nothing.
     */
    private void fetchHdRestorationVipStatus() {
        PayCommentBean commentBean = new PayCommentBean();
        // Every request in this fragment passes a fresh PayCommentBean through
        // HttpCommonDataUtil.getHttpCommentBean before sending it.
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        String method = "hdRestoration";
        Logger2.tag("wocao").log("AllaNorFragment  fetchHdRestorationConsumeVipStatus 预请求高清修复消耗的会员信息  : " + method);
        VipPayController.getInstance().requestConsumeVipInfo(getActivity(), method, commentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                // The function-name check stops a response for some other function from showing
                // the icon. The icon appears only when the count is above zero.
                if (vipInfoList != null && vipInfoList.getData()  != null && method.equals(vipInfoList.getData().getFunctionName())) {
                    if (vipInfoList.getData().getVipAllNum() > 0) {
                        onlineImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void updateFail() {

            }
        });


    }

    /**
     * 预请求会员套餐信息
     */
    private void fetchVipInfoOne() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // Null is passed as the callback, so the package info is only requested here and nothing
        // in this fragment handles the result. The 1 here and the 3 in fetchVipInfoThree are the
        // only difference between the two methods.
        VipPayController.getInstance().requestVipPackageInfo(getActivity(), 1, null, commentBean, null);
    }


    /**
     * 预请求会员套餐信息
     */
    private void fetchVipInfoThree() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        VipPayController.getInstance().requestVipPackageInfo(getActivity(), 3, null, commentBean, null);
    }

    private void setupRecyclerView() {
        int spanCount = 2;
        // The adapter used below comes from Dagger, so setupFragmentComponent must run before
        // initData calls this method.
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayout);
        recyclerView.setAdapter(adapter);
    }

    private void startPlayerInit() {
        // A restored fragment whose player is already prepared does not build it again. The check
        // on initTask keeps repeated posts to at most one pending task.
        if (playerReady && restoredFromState) {
            return;
        }
        if (initTask != null) return;
        initTask = new PlayerInitTask();
        initTask.execute();
    }

    public static AllaNorFragment newInstance(Boolean comeFrom) {
        AllaNorFragment fragment = new AllaNorFragment();
        Bundle args = new Bundle();
        // comeFrom is unboxed into putBoolean, so a null argument throws a NullPointerException.
        args.putBoolean("comeFrom", comeFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新会员信息
     */
    private void refreshVipInfo(int mode) {
        Logger2.tag(Logger.acan).info("AllaNorFragment  refreshVipinfo 刷新会员信息  : " + mode);
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // How the result comes back depends on the presenter. The mode only changes what is logged
        // here and what the presenter receives.
        mPresenter.requestVipInfo(commentBean, mode);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Any saved state, even an empty Bundle, marks the fragment as restored for the lifetime
        // of this instance.
        if (savedInstanceState != null) {
            restoredFromState = true;
        }

        // Hides the status and navigation bars in immersive mode, which holds until the system UI
        // flags are changed again.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        rootView = inflater.inflate(R.layout.pic_repair_fragment, container, false);

        RouterManager.getInstance().inject(this);

            /* 注册EventBus来接收VIP信号 */
        EventBusManager.getInstance().register(this);
        repairHelper = new HeartBeatAnimation();
        // When the switch service is missing, the VIP flag is false. checkUnpaidUpload later reads
        // this flag through isVipShown, so the voucher stays hidden in that case.
        mPresenter.setVipShown(generalSwitchService != null && generalSwitchService.isOpenVip());

        voucherLayout = rootView.findViewById(R.id.voucher_layout);
        payVipImage = rootView.findViewById(R.id.home_pay_vip);
        countDownView = rootView.findViewById(R.id.trade_countdown_view);


        topFrameLayout = rootView.findViewById(R.id.pic_repair_main_top_frly);
        topFrameLayout.setOnClickListener(this);


        playerView = rootView.findViewById(R.id.pic_repair_main_top_playview);

        // post runs after initView returns, so the background task starts only once the view
        // exists and playerView is bound.
        rootView.post(() -> startPlayerInit());
        playerView.setOnClickListener(this);

        topConstraintLayout = rootView.findViewById(R.id.pic_repair_main_top_constraintLayout);
        topConstraintLayout.setOnClickListener(this);


        topBtnText = rootView.findViewById(R.id.pic_repair_main_top_btn);
        topBtnText.setOnClickListener(this);


        checkResultButton = rootView.findViewById(R.id.pic_repair_check_result_button);

        onlineImage = rootView.findViewById(R.id.pic_repair_online_img);


        vipMsgImage = rootView.findViewById(R.id.pic_repair_vip_msg_iv);
        checkResultButton.setOnClickListener(this);
        onlineImage.setOnClickListener(this);
        vipMsgImage.setOnClickListener(this);

        // Shows the service icon at once from the locally known paid state.
        // fetchHdRestorationVipStatus can later show it from the server reply as well.
        if (consumableVipService != null && consumableVipService.hasPay("hdRestoration")) {
            onlineImage.setVisibility(View.VISIBLE);
        }

        // The layout manager and adapter for this view are attached later, in setupRecyclerView
        // from initData.
        recyclerView = rootView.findViewById(R.id.pic_repair_main_recyclerview);
        return rootView;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then fills this fragment's
        // @Inject fields, including adapter.
        DaggerAllaNorComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onTabSelected() {
        // Re-applies the status bar styling each time the tab is selected, the same way onResume
        // does.
        super.onTabSelected();
        initStatusBar();
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean, int mode) {
        // The bean may be null. This method only logs and does not change any view.
        if (vipInfoListBean != null) {
            Logger2.tag(Logger.acan).info("AllaNorFragment  updateVipData getVip  : " + vipInfoListBean.getVip() + " getVipNum : " + vipInfoListBean.getVipNum() + " getVipTime " + vipInfoListBean.getVipTime());
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_show");

        setupRecyclerView();

        // The photo-recovery switch counts as off when the service is missing.
        mPresenter.loadFunctionItems(generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch());

        // Mode 1 marks the first load. The package prefetches (3, then 1) and the HD status
        // request follow, none of them waiting for another.
        refreshVipInfo(vipRefreshModeInit);
        fetchVipInfoThree();
        fetchVipInfoOne();

        fetchHdRestorationVipStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes chain: 1100 returns from the guide activity, and 1001 returns from
        // the system settings screen. Below Android R, neither code does anything.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // Navigation happens only if access was actually granted. Denial in settings
                    // ends the flow silently.
                    navigateToRepair(pendingPath, pendingMode);
                }
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == Activity.RESULT_OK) {
                    // Example: on Android 11 without access, checkPermission starts request 1100.
                    // The guide returns RESULT_OK, so settings open with 1001. Access is then
                    // granted, and navigateToRepair(pendingPath, pendingMode) runs.
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        // The package URI opens this app's own entry in the all-files access
                        // settings.
                        intent.setData(
                                Uri.parse("package:" + CommonApplication.getAppContext().getPackageName()));
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_repair_vip_msg_iv) {
            RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                    .withString("uMengStr", "AllaNorPage")
                    .withString("pageFunction", "FUNCTION_CROWN_ICON")
                    .withString("toType", "vip_pop_comefraom_hd_repair")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                    .withString("pageStyle", "default")
                    .withString("functionName", "hdRestoration")
                    .navigation(getActivity());
        } else if (v.getId() == R.id.pic_repair_online_img) {
            RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity").withInt("type", 2).navigation(getContext());
        } else if (v.getId() == R.id.pic_repair_check_result_button) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_Recovery_Results_new");

            RouterManager.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(getActivity());
        } else if (v.getId() == R.id.pic_repair_main_top_btn
                || v.getId() == R.id.pic_repair_main_top_constraintLayout
                || v.getId() == R.id.pic_repair_main_top_playview
                || v.getId() == R.id.pic_repair_main_top_frly) {
            // A tap that isFastClick reports as too quick is dropped, so it opens nothing and logs
            // no events.
            if (AppUtils.isFastClick()) {
                return;
            }
            // All four header views (button, layout, video and frame) share this one action, which
            // forwards the crop-image route and the intro request code to the presenter.
            mPresenter.handleFunctionClick(
                    "/imgeditor/CropImagViewActivity",
                    mPresenter.introRequestCode,
                    "Cutout",
                    "from_pic_one_key_repair",
                    "FUNCTION_HD_REPAIR"
                    );

            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_HDRepair6");

        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no event handler runs while the player is being released.
        EventBusManager.getInstance().unregister(this);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: the countdown, the header animation, the video and the ad are all
        // stopped here.
        countDownView.stopTimer();
        repairHelper.stop();
        pausePlayer();
        adHelper.hide();
    }

    @Override
    public void onResume() {
        //刷新所有状态
        initStatusBar();
        // Restarts the voucher countdown on every resume, since onPause stopped it.
        checkUnpaidUpload();

        // The countdown ad needs all of these: repair VIP selected, the countdown-ad switch on,
        // and a fragment that was not restored from saved state.
        if (AppUtils.isRepairVipSelect()
                && (generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad()) && !restoredFromState) {
            // The ad is requested, with 10 as its second argument, only when either check finds no
            // cached config for "home_countdown_ad_code".
            if (AdConfigCache.getInstance().getConfig("home_countdown_ad_code", true) == null || !AdConfigCache.getInstance().hasConfig("home_countdown_ad_code")) {
                adHelper.showAd(getContext(), 10, "home_countdown_ad_code");
            }
        }
        // The presenter's loading flag triggers one refresh. Clearing it here keeps the next
        // resume from refreshing again until the flag is set anew.
        if (mPresenter.isLoading()) {
            refreshVipInfo(vipRefreshModeResume);
            fetchHdRestorationVipStatus();
            mPresenter.setLoading(false);
        }


        repairHelper.start(topConstraintLayout);

        super.onResume();

        // On the first resume the player is usually not ready yet, so this does nothing.
        // onPostExecute starts playback itself.
        resumePlayer();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onVipSuccessEvent(IntBox s) {
        int a = s.value;
    }

    @Override
    public void checkPermission(String url, int requestCode, String showType, String sceneId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                pendingPath = url;
                pendingMode = requestCode;
                Intent intent = new Intent(getActivity(), PermissionAllFileAccessGuideActivity.class);
                intent.putExtra("permission_function_key", PermissionKeys.ALL_FILE_ACCESS);
                // The return stops the flow here. onActivityResult continues it with the pending
                // values.
                startActivityForResult(intent, 1100);
                return;
            }
            navigateToRepair(url, requestCode);
            return;
        }

        // PERMISSION_STORAGE_DENIED picks the branch: while the flag is unset, the explanation
        // page opens when storage is not granted. The storage request below runs in either case.
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            if (!PermissionGroups.isStorageGranted()) {
                Intent intent = new Intent(getActivity(), PermissionMessageActivity.class);
                // The page is started with FLAG_ACTIVITY_NEW_TASK, outside this activity's task
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_function_key", PermissionKeys.STORAGE);

                getActivity().startActivity(intent);
                if (showType != null) {
                    Map<String, String> eventAttrMap = new HashMap<>();
                    eventAttrMap.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", eventAttrMap);
                }
            }

        } else if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
            Map<String, String> eventAttrMap = new HashMap<>();
            // The flag is set before the event is sent, so "click_no2" is counted at most once
            // while the preference holds.
            PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
            eventAttrMap.put("showType", showType);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", eventAttrMap);
        }
        PermissionJump.requestStoragePermission(new PermissionJump.PermissionCallback() {

            @Override
            public void jumpPermissionDeniedActivity() {
                Logger2.tag(Logger.acan).log("AllaNorFragment checkPermission  jumpPermissionDeniedActivity  : ");
                if (showType != null) {
                    Map<String, String> eventAttrMap = new HashMap<>();
                    eventAttrMap.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", eventAttrMap);
                }
                // The denied path first opens the background-permission setting and then the
                // storage repair guide.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(getActivity(), 0);
                Intent intentTIPage = new Intent(getActivity(), PermissionRepairGuideActivity.class);
                intentTIPage.putExtra("permission_function_key", PermissionKeys.STORAGE);
                intentTIPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(getActivity(), intentTIPage, 0, false, false);

            }

            @Override
            public void reportPermission(List<String> permissions, boolean neverAsk) {
                Logger2.tag(Logger.acan).log("AllaNorFragment checkPermission  reportPermission  : ");
                if (showType != null) {
                    Map<String, String> eventAttrMap = new HashMap<>();
                    eventAttrMap.put("showType", showType);
                    // A refusal with neverAsk set logs nothing here. Either way, IntHolder(2) is
                    // posted.
                    if (!neverAsk) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", eventAttrMap);
                    }
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void requestSuccess() {
                Logger2.tag(Logger.acan).log("AllaNorFragment checkPermission  requestSuccess  : ");
                if (showType != null) {
                    Map<String, String> eventAttrMap = new HashMap<>();
                    eventAttrMap.put("showType", showType);
                    // IS_PERMISSION_YES limits the "click_ok" event to the first success.
                    boolean needReportOkButton = !PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false);
                    if (needReportOkButton) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", eventAttrMap);
                    }
                }
                // Navigation comes before IntHolder(1) is posted on the same tag that a refusal
                // posts 2 on.
                navigateToRepair(url, requestCode);
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");

            }
        }
        );
    }

    /**
     *  导航
     */
    private void navigateToRepair(String url, int requestCode) {
        // The request code picks the route. The recovery code opens the url with both mode extras
        // set to 1, using the application context. Any other code goes through Utils.navigation
        // with the activity.
        if (requestCode == mPresenter.recoveryRequestCode) {
            RouterManager.getInstance()
                    .build(url).withInt("pic_scan_mode", 1)
                    .withInt("pic_restore_page_mode", 1)
                    .navigation(CommonApplication.getAppContext());
        } else {
            Utils.navigation(getActivity(), url);
        }
    }


    /**
     * 显示修复倒计时
     */
    private void checkUnpaidUpload() {
        // Stored upload data marks a repair upload that has not been paid for.
        UnPaidUploadTaskData uploadData = PrefsUtil.getInstance().
                getObject("KEY_HAS_PICPAIR_UPLOAD_DATA", UnPaidUploadTaskData.class);
        Logger2.tag("zhp").log("UnPaidUploadTaskData----" + uploadData);

        // 60 * 1000 * 20 gives 1,200,000, which is twenty minutes if read as milliseconds. The
        // timer starts before the isCountDowning check below, so that check sees this fresh start.
        countDownView.startTimer(60 * 1000 * 20);
        //未购买图片修复
        if (uploadData != null && countDownView.isCountDowning() && mPresenter.isVipShown()) {
            ConsumableVipInfoService consumableService = consumableVipService;
            if (consumableService != null && !consumableService.hasConsumableCount("hdRestoration")) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_unpaid_show");
                voucherLayout.setVisibility(View.VISIBLE);
            } else {
                voucherLayout.setVisibility(View.GONE);
            }
        } else {
            voucherLayout.setVisibility(View.GONE);
        }

        // These listeners are set again on each resume and replace the earlier ones. A tap on the
        // voucher acts as a tap on payVipImage.
        voucherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payVipImage.performClick();
            }
        });
        payVipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.getInstance()
                        .build("/vip/ConsumableVipActivity")
                        .withString("uMengStr", "AllaNorPage")
                        .withString("pageFunction", "FUNCTION_HD_HOME_UNPAID")
                        .withString("toType", "vip_pop_comefraom_hd_repair")
                        .withBoolean("showVideoAds", false)
                        .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                        .withString("pageStyle", "default")
                        .withString("functionName", "hdRestoration")
                        .navigation(getActivity());

                // Stops the timer once the VIP page is opened, so the voucher no longer counts
                // down.
                countDownView.stopTimer();

                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_unpaid_click");
            }
        });


        countDownView.setOnOverTimerListener(new TradeCountDownView.OnOverTimerListener() {
            @Override
            public void onOverTimer() {
                // When the countdown ends, the voucher is hidden until the next resume restarts
                // the timer.
                countDownView.stopTimer();
                voucherLayout.setVisibility(View.GONE);
            }
        });

    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.pic_repair_color_e8f1ff)
                .statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // cancel(true) means onPostExecute is not called, so a late task cannot attach a player
        // after release. Clearing initTask also lets a later startPlayerInit run again.
        if (initTask != null) {
            initTask.cancel(true);
            initTask = null;
        }
        playerReady = false;
        // The view is detached from the player before the player is released.
        playerView.setPlayer(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * 恢复视频
     */
    private void resumePlayer() {
        if (playerReady && exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * 暂停视频
     */
    private void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onVipSuccessEvent(RepairResultBox s) {
        if (s != null && RepairResultBox.repairSuccess.equals(s.value)) {
            fetchHdRestorationVipStatus();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    /**
     * doInBackground builds mediaSource off the main thread, and onPostExecute uses it on the main
     * thread. The field carries the source between the two steps.
     */
    private class PlayerInitTask extends AsyncTask<Void, Void, Boolean> {
        private ProgressiveMediaSource mediaSource;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // requireContext throws if the fragment is detached. The catch below turns that
                // into a false result.
                RawResourceDataSource resourceDataSource = new RawResourceDataSource(requireContext());
                Uri rawUri = RawResourceDataSource.buildRawResourceUri(R.raw.repair_image_vd);
                // The raw resource is opened first so that its URI from getUri() can be passed to the
                // media source.
                Uri sourceUri;
                try {
                    resourceDataSource.open(new DataSpec(rawUri));
                    sourceUri = resourceDataSource.getUri();
                } finally {
                    // Closing in finally releases the resource even when open fails. The error
                    // still reaches the outer catch.
                    resourceDataSource.close();
                }

                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(
                                requireContext(),
                                Util.getUserAgent(requireContext(), "myExoPlayer")
                        );

                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(sourceUri));

                return true;
            } catch (Exception e) {
                Log.e("AllaNorFragment", "Error initializing player", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Cleared before the checks, so startPlayerInit can try again even after a failure or
            // a detach.
            initTask = null;

            // A task that finishes after the fragment has left its activity skips the player
            // setup.
            if (success && isAdded() && !isDetached()) {
                // An existing player is reused and given the new source instead of being built
                // again.
                if (exoPlayer == null) {
                    exoPlayer = new SimpleExoPlayer.Builder(requireContext()).build();
                }
                exoPlayer.setMediaSource(mediaSource);
                exoPlayer.prepare();
                playerView.setPlayer(exoPlayer);
                exoPlayer.setPlayWhenReady(true);
                // 循环播放全部
                exoPlayer.setRepeatMode(2);
                playerView.setVisibility(View.VISIBLE);
                // From here on, resumePlayer can play the video, and a restored fragment skips any
                // further init.
                playerReady = true;
            }
        }
    }
}
