/*
 * Shows a list of scanned photos in a full-screen pager and offers per-picture delete, recover,
 * safe-box and HD-repair actions. Each action is gated by VIP state or by free-use counters kept
 * in prefs, and a blocked action opens a VIP purchase page instead. The constructor injects the
 * router services and registers on the event bus. show(images, position, pageType, comeFrom) must
 * then be called, because it stores the state that initView, initData and the adapter all read.
 * InnerImages and currentPosition are shared by the adapter, the click handlers, the event-bus
 * handlers and the callback. dismiss() undoes the event-bus registration.
 */
package com.dranemex.module.quadazo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.quadazo.photoview.PhotoView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.dranemex.module.safebox.mvp.ui.widget.PicHackyViewPager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import vippage.VipPageType;
import prefs.PrefsKeys;
import model.ScanItem;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.dranemex.module.quadazo.photoview.ImageAttacher;
import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import app.startup.IntBox;
import app.router2.AppDataService;
import app.router2.FeatureChecker;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import router.RouterManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * instantiateItem assigns elements of InnerImages to PicDetailItem, so ScanItem must implement
 * PicDetailItem for this class to compile.
 */
public class PicDetailDialog<T extends PicDetailDialog.PicDetailItem> extends Dialog implements View.OnClickListener {

    /**
     * Set by the inject call in the constructor; both places that read it check for null first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;

    /**
     * Supplies the remote switches for VIP gating, the two ad flags, HD-repair banner visibility,
     * the recover label choice and prepayment; every read is null-checked.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Reports whether an "hdRestoration" consumable count remains; dealDataClick and
     * dealRecoveryClick use it to pick a route.
     */
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipInfoService;

    /**
     * Its isEnabled result is one of the three alternatives in the outer condition of
     * dealDataClick.
     */
    @Autowired(name = "/pricepair/service/UnpaidUploadTaskService")
    FeatureChecker allaNorUnpaidUploadTaskService;
    @Autowired(name = "/pricepair/service/AllaNorCreateTaskService")
    AppDataService allaNorCreateTaskService;

    private ImageView mVideoImageView;
    private RelativeLayout mRl_photo_dialog_back;
    private TextView mTv_photo_dialog_title_text;
    private PicHackyViewPager mVp_photo_dialog;
    private PicPagerAdapter mAdapter;

    private ImageView rl_photo_dialog_back_image;
    /**
     * Set by show(). A value of 2 selects the delete layout, delete badge and delete counter; any
     * other value selects the recover ones.
     */
    private int pageType;

    private RelativeLayout mDeleteItemView;

    private RelativeLayout mSafeBoxItemView;
    private RelativeLayout mRecoverItemView;

    private TextView mHdTextView;
    private TextView mDeleteTextView;
    private TextView mSafeBoxTextView;
    private TextView mRecoveryTextView;

    private ImageView mDeleteVipIcon;
    private ImageView mRecoverVipIcon;
    private ImageView mSafeBoxVipIcon;

    /**
     * The list handed to show(). The adapter reads it directly, and the actions index it with
     * currentPosition, so it must hold that index whenever an action runs.
     */
    List<ScanItem> InnerImages;

    private Window window;
    private Context mContext;
    /**
     * Receives delete, onExport and dismiss(0) calls; the actions that need it skip their work
     * when it is null.
     */
    PicDetailCallBack mPicDetailCallBack;
    boolean scanEnd;
    private RelativeLayout rl_bottom;
    private TextView btn_repair_current_pic;
    private TextView btn_repair_other_pic;
    /**
     * Index of the page on screen. show() sets it, pageChange keeps it in step with the pager, and
     * dismiss resets it to 0.
     */
    private int currentPosition = 0;
    private DeleteConfirmDialog mChooseDeleteDialog;

    /**
     * When true, a permitted delete goes through the confirmation dialog; otherwise onClick
     * deletes at once. Set through setShowDeleteDialog.
     */
    boolean showDeleteDialog = false;

    /**
     * Computed by isShowVip. When true, it bypasses the free-use counters, hides the VIP badges
     * and watermarks, and makes show() clear FLAG_SECURE.
     */
    boolean isVip = false;
    /**
     * Passed as showVideoAds when the delete VIP page is opened.
     */
    private boolean isShowPicDeleteAds;
    private RelativeLayout restore_for_hd_rlyt;
    private ImageView restore_for_hd_close_iv;
    private HeartBeatAnimation heartBeatAnimation;

    /**
     * Holds "1" or "0" from isOpen_Resume_Either_Or; goToVipPage turns it back into a boolean for
     * the restore page.
     */
    private String isShowAds = "0";
    /**
     * Chooses between the two recover button labels; read in initView from
     * isShow_PhotoRecovery_Switch.
     */
    private boolean isHuawei = false;
    /**
     * Entry-point key from show(). It selects analytics events, the function/scene extras for the
     * VIP pages, the behavior reports, and whether the video icon appears.
     */
    private String comeFrom = "";
    /**
     * Set true only when gating is on and the user holds the pic_restore VIP, and nothing resets
     * it. It guards every report in showPayVipFuncBehavior.
     */
    private boolean isPayVip = false;

    /**
     * The event-bus registration made here is only undone in dismiss(), so the dialog must be
     * closed through dismiss to stop receiving events.
     */
    public PicDetailDialog(Context context, PicDetailCallBack listener) {
        super(context, R.style.restore_Dialog_Fullscreen);
        // The content view must be set before initView, which finds all views in this layout.
        setContentView(R.layout.restore_photo_dialog);
        setCanceledOnTouchOutside(false);
        window = getWindow();
        window.setWindowAnimations(R.style.public_dialog_inout_anim);
        // Fills the @Autowired fields. This must come before show(), because initView and
        // isShowVip read those services.
        RouterManager.getInstance().inject(this);
        EventBusManager.getInstance().register(this);
        mContext = context;
        this.mPicDetailCallBack = listener;
    }

    /**
     * Opens the normal VIP purchase page with extras chosen by vipType and comeFrom. For example,
     * RESTORE with "vip_pop_comefrome_wx" sends the WX restore function/scene pair, and
     * showVideoAds is true only when isShowAds is "1". A vipType matching none of the three
     * branches opens nothing.
     */
    private void goToVipPage(String vipType) {
        if (VipPageType.RESTORE.equals(vipType)) {
            String pageFunction = null;
            String pageScene = null;
            boolean showVideoAds = "1".equals(isShowAds);
            // A comeFrom outside these six keys leaves pageFunction and pageScene null, and they
            // are still sent as extras.
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageFunction = "FUNCTION_CDSC";
                pageScene = "FUNCTIONINFOTYPE_CDSC_INFO_DELETE";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE";
            }
            RouterManager.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", showVideoAds)
                    .navigation(getContext());
        } else if (VipPageType.SAFEBOX.equals(vipType)) {

            // The safe-box route uses fixed extras with video ads always on, whatever comeFrom
            // holds.
            String pageFunction = "FUNCTION_ZPHF";
            String pageScene = "FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX";
            RouterManager.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")
                    .withBoolean("showVideoAds", true)
                    .navigation(getContext());

        } else if (VipPageType.DELETE.equals(vipType)) {

            // Uses the same comeFrom keys as the restore branch but with delete scenes; video ads
            // follow the delete switch through isShowPicDeleteAds.
            String pageFunction = null;
            String pageScene = null;
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageFunction = "FUNCTION_CDSC";
                pageScene = "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE";
            }

            RouterManager.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowPicDeleteAds)
                    .navigation(getContext());
        }
    }

    /**
     * Must run after initView, which assigns mVp_photo_dialog. It installs a fresh adapter, jumps
     * to currentPosition and adds a page listener.
     */
    private void initData() {
        mAdapter = new PicPagerAdapter();
        mVp_photo_dialog.setAdapter(mAdapter);
        // The jump happens before the listener is attached, so it does not reach the listener; the
        // title comes from the pageChange call in instantiateItem.
        mVp_photo_dialog.setCurrentItem(currentPosition);
        mVp_photo_dialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Resets every PhotoView child to its minimum scale, so zoom on one page is gone when
            // the user returns. ViewPager keeps neighbouring pages as children, so more than one
            // child may be reset.
            @Override
            public void onPageSelected(int arg0) {
                try {

                    int childCount = mVp_photo_dialog.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childView = mVp_photo_dialog.getChildAt(i);// 遍历到每一个子view
                        if (childView instanceof PhotoView) {
                            ImageAttacher attacher = ((PhotoView) childView).getAttacher();
                            attacher.setScale(attacher.getMinimumScale(), 0, 0, true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Fires repeatedly while scrolling. pageChange reads getCurrentItem each time, so the
            // title and currentPosition follow the page the pager ends on.
            @Override
            public void onPageScrolled(int index, float f1, int index2) {
                try {
                    pageChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Because getItemPosition returns POSITION_NONE, this rebuilds every live page.
        mAdapter.notifyDataSetChanged();

        // 禁止左右滑动切换图片
        mVp_photo_dialog.noScroll = true;
    }

    /**
     * Looks up the views and wires listeners. It reads comeFrom, pageType and the injected
     * services, so show() must store those first. It ends with isShowVip, which sets isVip before
     * show() picks the window flag.
     */
    private void initView() {
        restore_for_hd_rlyt = findViewById(R.id.restore_for_hd_rlyt);
        restore_for_hd_close_iv = findViewById(R.id.restore_for_hd_close_iv);
        restore_for_hd_close_iv.setOnClickListener(view -> {
            restore_for_hd_rlyt.setVisibility(View.GONE);
        });
        // The HD-repair banner stays visible when the switch service is missing; it hides only
        // when the service reports the feature as off.
        if (generalSwitchService != null && !generalSwitchService.isOpen_Other_HD_repair()) {
            restore_for_hd_rlyt.setVisibility(View.GONE);
        }
        btn_repair_current_pic = findViewById(R.id.btn_repair_current_pic);
        btn_repair_other_pic = findViewById(R.id.btn_repair_other_pic);
        // The current-picture button repairs this page's file, while the other-picture button
        // opens a picker; see dealRecoveryClick.
        btn_repair_current_pic.setOnClickListener(view -> {
            dealDataClick(false);
        });
        btn_repair_other_pic.setVisibility(View.VISIBLE);
        btn_repair_other_pic.setOnClickListener(view -> {
            dealDataClick(true);
        });

        mVideoImageView = findViewById(R.id.iv_video_icon);
        // The play icon appears only for the two video entry keys.
        if ("vip_pop_comefrome_video".equals(comeFrom) || "vip_pop_comefrome_wx_video".equals(comeFrom)) {
            mVideoImageView.setVisibility(View.VISIBLE);
        } else {
            mVideoImageView.setVisibility(View.GONE);
        }
        mVideoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 非会员跳转开通会员，否则直接播放视频
                if (vpInfoService != null && !vpInfoService.isVip("pic_restore")) {
                    // Any comeFrom other than the plain video key gets the WX video pair; the icon
                    // is visible only for those two keys.
                    String pageFunction = "vip_pop_comefrome_video".equals(comeFrom) ? "FUNCTION_VIDEO_ZPHF" : "FUNCTION_WX_VIDEO_ZPHF";
                    String pageScene = "vip_pop_comefrome_video".equals(comeFrom) ? "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY" : "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY";
                    RouterManager.getInstance()
                            .build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr", "My")
                            .withString("pageFunction", pageFunction)
                            .withString("toType", comeFrom)
                            .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_video_detail_play")
                            .withBoolean("showVideoAds", false)
                            .withString("pageScene", pageScene)
                            .withString("pageStyle", "default")
                            .navigation(getContext());
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Prefers the uri of the attached ImageItem and falls back to the item's
                        // own uri. The read-grant flag above lets the external player open a
                        // content uri.
                        Uri videoUri = InnerImages.get(currentPosition).getImageItem() != null ?
                                InnerImages.get(currentPosition).getImageItem().getUri() :
                                InnerImages.get(currentPosition).getUri();
                        intent.setDataAndType(videoUri, "video/*");
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        mRl_photo_dialog_back = (RelativeLayout) findViewById(R.id.rl_photo_dialog_back);
        mTv_photo_dialog_title_text = (TextView) findViewById(R.id.tv_photo_dialog_title_text);
        mVp_photo_dialog = (PicHackyViewPager) findViewById(R.id.vp_photo_dialog);
        rl_bottom = findViewById(R.id.rl_bottom);
        mRl_photo_dialog_back.setOnClickListener(this);
        // The bottom bar starts hidden; setScanEnd shows it.
        findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        rl_photo_dialog_back_image = (ImageView) findViewById(R.id.rl_photo_dialog_back_image);
        rl_photo_dialog_back_image.setColorFilter(getContext().getResources().getColor(R.color.public_white));

        mDeleteItemView = (RelativeLayout) findViewById(R.id.delete_item_rlyt);

        mDeleteTextView = (TextView) findViewById(R.id.rl_delete);
        mDeleteTextView.setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);

        mDeleteVipIcon = (ImageView) findViewById(R.id.delete_vip_icon);

        mSafeBoxItemView = (RelativeLayout) findViewById(R.id.safebox_item_rlyt);

        mSafeBoxTextView = (TextView) findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);

        mSafeBoxVipIcon = (ImageView) findViewById(R.id.safebox_vip_icon);

        mRecoverItemView = (RelativeLayout) findViewById(R.id.recover_item_rlyt);

        mRecoveryTextView = findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);

        mRecoverVipIcon = (ImageView) findViewById(R.id.recover_vip_icon);
        if (generalSwitchService != null) {
            isHuawei = generalSwitchService.isShow_PhotoRecovery_Switch();
        }
        String recoverText = isHuawei ? CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei) : CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);

        mRecoveryTextView.setText(recoverText);
        // With pageType 2, delete is the filled primary button and carries the badge; otherwise
        // recover does. The safe-box row is hidden in both cases.
        if (pageType == 2) {
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);
            mDeleteVipIcon.setVisibility(View.VISIBLE);
            mRecoverVipIcon.setVisibility(View.GONE);
            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));
        } else {
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);
            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
        }
        // onStart starts this animation. show(List, ...) runs initView before Dialog.show(), so
        // the animation exists by then.
        heartBeatAnimation = new HeartBeatAnimation();
        isShowVip();
    }

    /**
     * Derives isVip, isPayVip and the two ad flags from the switch service, then refreshes badges.
     * With gating off, everyone counts as VIP; with gating on, only a pic_restore VIP does.
     * Without a switch service, the flags keep their current values.
     */
    private void isShowVip() {
        if (generalSwitchService != null) {
            if (generalSwitchService.isOpenVip()) {
                if (vpInfoService != null && vpInfoService.isVip("pic_restore")) {
                    this.isVip = true;
                    isPayVip = true;
                } else {
                    this.isVip = false;
                }
            } else {
                if (!generalSwitchService.isOpenVip()) {
                    this.isVip = true;
                }
            }
            // Stored as a string here and compared with "1" in goToVipPage.
            isShowAds = generalSwitchService.isOpen_Resume_Either_Or() ? "1" : "0";
            isShowPicDeleteAds = generalSwitchService.isOpen_Delete_Either_Or();
        }
        updateVipStatusUI();
    }

    /**
     * Copies the pager's current index into currentPosition and shows that item's time in
     * yyyy.MM.dd form as the title. A null or empty list leaves both unchanged.
     */
    private void pageChange() {
        if (InnerImages != null && InnerImages.size() > 0) {
            int position = mVp_photo_dialog.getCurrentItem();
            currentPosition = position;
            long times = InnerImages.get(position).getTime();
            String str = DateUtil.formatDate(times, "yyyy.MM.dd");
            mTv_photo_dialog_title_text.setText(str);
        }
    }

    /**
     * Closes the dialog when the list is gone or currentPosition has run past its end. For
     * example, if a delete leaves 2 items while currentPosition is 2, the dialog closes. The
     * adapter is notified in either case.
     */
    private void reFreshData() {
        if (InnerImages == null || currentPosition >= InnerImages.size()) {
            dismiss();
        }
        mAdapter.updateImages(InnerImages);
    }

    /**
     * Builds the confirmation dialog once and reuses it. On confirm, the handler reports the
     * delete behavior, lowers DELETE_COUNT by one, hands the current item to the callback,
     * refreshes the pager and closes the confirmation.
     */
    private void showDeleteDialog() {
        if (mChooseDeleteDialog == null) {
            mChooseDeleteDialog = new DeleteConfirmDialog(mContext, new DeleteConfirmListener() {
                @Override
                public void onConfirm(Object tag) {
                    showPayVipFuncBehavior(2);
                    if (mPicDetailCallBack != null) {
                        int deleteTimes = PrefsUtil.getInstance().getInt(PrefsKeys.DELETE_COUNT, 0);
                        PrefsUtil.getInstance().putInt(PrefsKeys.DELETE_COUNT, deleteTimes - 1);
                        mPicDetailCallBack.delete(InnerImages.get(currentPosition));
                    }
                    reFreshData();
                    if (mChooseDeleteDialog != null && mChooseDeleteDialog.isShowing()) {
                        mChooseDeleteDialog.dismiss();
                    }
                }

                @Override
                public void onCancel(Object tag) {

                }

                @Override
                public void onDismiss(Object tag) {

                }
            });
        }
        // Casts mContext to Activity, so the dialog must be built with an Activity context; the
        // status bar styling is keyed by the tag "chooseDelete".
        ImmersionBar.with((Activity) mContext, mChooseDeleteDialog, "chooseDelete")
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (!mChooseDeleteDialog.isShowing()) {
            mChooseDeleteDialog.show();
        }

    }

    /**
     * 1 恢复 2删除
     */
    private void showPayVipFuncBehavior(int tag) {
        // Nothing is sent unless isPayVip is set, and comeFrom keys other than these six send
        // nothing. The pairs largely match goToVipPage, but the restore scenes for the
        // delete-origin and qq keys differ, so a change to one table does not carry over to the
        // other.
        if ("vip_pop_comefrome_pic".equals(comeFrom)) {
            if (isPayVip) {
                if (tag == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_ZPHF",
                            "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC", "已恢复1张");
                } else if (tag == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_ZPHF",
                            "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE", "已删除1张");
                }

            }

        } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
            if (isPayVip) {
                if (tag == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_CDSC",
                            "FUNCTIONINFOTYPE_CDSC_HOME_DELETE", "已恢复1张");
                } else if (tag == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_CDSC",
                            "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC", "已删除1张");
                }
            }


        } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
            if (isPayVip) {
                if (tag == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_WX_ZPHF",
                            "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE", "已恢复1张");
                } else if (tag == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_WX_ZPHF",
                            "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE", "已删除1张");
                }
            }


        } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
            if (isPayVip) {
                if (tag == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_QQ_ZPHF",
                            "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE", "已恢复1张");
                } else if (tag == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_QQ_ZPHF",
                            "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE", "已删除1张");
                }
            }
        } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
            // The video keys use the same restore and delete scene names as goToVipPage.
            if (isPayVip) {
                if (tag == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_VIDEO_ZPHF",
                            "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE", "已恢复1张");
                } else if (tag == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_VIDEO_ZPHF",
                            "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE", "已删除1张");
                }
            }

        } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
            if (isPayVip) {
                if (tag == 1) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_WX_VIDEO_ZPHF",
                            "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE", "已恢复1张");
                } else if (tag == 2) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_WX_VIDEO_ZPHF",
                            "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE", "已删除1张");
                }
            }

        }
    }

    private void showTipsForUsesTimeStatus() {
        // Only pageType 2 changes the text. A positive DELETE_COUNT, such as 3, is placed into the
        // free-delete label; with 0 or less, the label from the layout stays.
        if (pageType == 1) {
            //恢复相片
            int recoverTime = PrefsUtil.getInstance().getInt(PrefsKeys.RECOVER_COUNT, 0);
        } else if (pageType == 2) {
            //删除相片
            int deleteTime = PrefsUtil.getInstance().getInt(PrefsKeys.DELETE_COUNT, 0);
            if (deleteTime > 0) {
                mDeleteTextView.setText("免费彻底删除" + deleteTime + "张");
            }
        }
    }

    /**
     * Passes the current item to the callback, refreshes the pager and closes the dialog; without
     * a callback it does nothing. Callers follow it with reFreshData, which therefore runs after
     * dismiss.
     */
    private void startDelete() {
        if (mPicDetailCallBack != null) {
            mPicDetailCallBack.delete(InnerImages.get(currentPosition));
            refreshAdapter();
            dismiss();
        }
    }

    /**
     * For a non-VIP, the badge appears only on the page's primary action and only when its free
     * count is 0 or less. For example, pageType 2 with DELETE_COUNT 0 shows the delete badge, and
     * a count of 2 hides it. VIPs see no badges.
     */
    private void updateVipStatusUI() {
        if (!isVip) {
            // 按剩余免费次数显示会员标识
            int deleteTime = PrefsUtil.getInstance().getInt(PrefsKeys.DELETE_COUNT, 0);
            int recoverTime = PrefsUtil.getInstance().getInt(PrefsKeys.RECOVER_COUNT, 0);
            mSafeBoxVipIcon.setVisibility(View.GONE);
            if (pageType == 2) {
                mDeleteVipIcon.setVisibility(deleteTime > 0 ? View.GONE : View.VISIBLE);
                mRecoverVipIcon.setVisibility(View.GONE);
            } else {
                mDeleteVipIcon.setVisibility(View.GONE);
                mRecoverVipIcon.setVisibility(recoverTime > 0 ? View.GONE : View.VISIBLE);

            }
        } else {
            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.GONE);
            mSafeBoxVipIcon.setVisibility(View.GONE);
        }
        showTipsForUsesTimeStatus();
    }

    /**
     * Logs which repair button was pressed, then chooses between the consumable purchase page and
     * dealRecoveryClick. The purchase page opens only when one outer condition holds, a consumable
     * service reports no hdRestoration count, and VIP gating is on. For example, prepayment off,
     * isEnabled true, no count left and gating on leads to the purchase page; every other
     * combination goes to dealRecoveryClick.
     */
    public void dealDataClick(boolean isOtherPic) {
        if (isOtherPic) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "pic_detail_repair_other_click");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "pic_detail_repair_fix_click");
        }
        if (isPrepaymentRequired() || consumableVipInfoService.hasConsumableCount("hdRestoration") || allaNorUnpaidUploadTaskService.isEnabled()) {
            if (consumableVipInfoService == null || consumableVipInfoService.hasConsumableCount("hdRestoration")) {
                dealRecoveryClick(isOtherPic);
            } else {
                if (generalSwitchService != null) {
                    boolean openVip = generalSwitchService.isOpenVip();
                    if (openVip) {
                        RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                                .withString("uMengStr", "QuadaZoDetailPage")
                                .withString("pageFunction", "FUNCTION_HD_BLURRYIMAGE")
                                .withString("toType", "vip_pop_comefraom_hd_repair")
                                .withBoolean("showVideoAds", false)
                                .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                                .withString("pageStyle", "default")
                                .withString("functionName", "hdRestoration")
                                .navigation(mContext);
                    } else {
                        dealRecoveryClick(isOtherPic);
                    }
                } else {
                    dealRecoveryClick(isOtherPic);
                }
            }
        } else {
            dealRecoveryClick(isOtherPic);
        }
    }

    /**
     * Other-picture repair opens the crop picker limited to one image outside the privacy mode.
     * Current-picture repair sends this item's file path to a status page: the upload page when no
     * prepayment is required and no hdRestoration count is available, and the submit page
     * otherwise.
     */
    public void dealRecoveryClick(boolean isOtherPic) {
        if (isOtherPic) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "pic_detail_repair_other_click");
            RouterManager.getInstance()
                    .build("/imgeditor/CropImagViewActivity")
                    .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 0)//图片是否在隐私空间
                    .withInt("PICKET_INTERCEPT_MAX_COUNT", 1)
                    .withString("PICKET_INTERCEPT_FROM_FUNC", "from_pic_blur_repair")
                    .navigation(mContext);
        } else {
            if (!isPrepaymentRequired() && (consumableVipInfoService == null || !consumableVipInfoService.hasConsumableCount("hdRestoration"))) {
                RouterManager.getInstance().build("/pricepair/UploadStatusActivity")
                        .withString("ImageItem_path", InnerImages.get(currentPosition).getFilePath())
                        .withString("accelerate_repair_func_from", "from_pic_blur_repair")
                        .navigation(mContext);
            } else {
                RouterManager.getInstance().build("/pricepair/SubmitStatusActivity")
                        .withString("ImageItem_path", InnerImages.get(currentPosition).getFilePath())
                        .withString("accelerate_repair_func_from", "from_pic_blur_repair")
                        .navigation(mContext);
            }
        }
    }

    /**
     * Destroys the immersion bar and notifies the caller before the base dismiss. It also resets
     * currentPosition to 0 and undoes the constructor's event-bus registration, so the dialog
     * receives no events after this.
     */
    @Override
    public void dismiss() {
        ImmersionBar.with((Activity) mContext, this, "big").destroy();
        if (mPicDetailCallBack != null) {
            mPicDetailCallBack.dismiss(0);
        }
        currentPosition = 0;
        EventBusManager.getInstance().unregister(this);
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Back closes the dialog. Delete and recover proceed for VIPs or when their prefs counter
        // is positive, and otherwise open the matching VIP page. Safe box uses SAFE_BOX_COUNT in
        // the same way.
        int id = v.getId();
        if (id == R.id.rl_photo_dialog_back) {
            dismiss();
        } else if (id == R.id.rl_delete || id == R.id.delete_item_rlyt) {
            // These analytics events are sent only for non-VIPs from the two photo entry keys.
            if ("vip_pop_comefrome_pic".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_detail_click_delete");
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Deletey_detail_click_delete");
            }
            int deleteTime = PrefsUtil.getInstance().getInt(PrefsKeys.DELETE_COUNT, 0);
            // Only the confirmation path and the event handlers lower DELETE_COUNT; the direct
            // path below leaves it as is.
            if (isVip || deleteTime > 0) {
                if (showDeleteDialog) {
                    showDeleteDialog();
                } else {
                    startDelete();
                    reFreshData();
                }
            } else {
                goToVipPage(VipPageType.DELETE);
            }
        } else if (id == R.id.safebox_tv) {
            // Returns early on a fast repeat tap before any counter is spent.
            if (AppUtils.isFastClick()) {
                return;
            }
            int safeBoxTime = PrefsUtil.getInstance().getInt(PrefsKeys.SAFE_BOX_COUNT, 0);
            if (isVip || safeBoxTime > 0) {
                // A non-VIP spends one safe-box use; VIPs keep their count.
                if (!isVip) {
                    int safeBoxCount = PrefsUtil.getInstance().getInt(PrefsKeys.SAFE_BOX_COUNT, 0);
                    PrefsUtil.getInstance().putInt(PrefsKeys.SAFE_BOX_COUNT, safeBoxCount - 1);
                }

                // Wraps the current file path into a one-item list for the editor's "pickerResult"
                // extra.
                ArrayList<ImageItem> allImages = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(InnerImages.get(currentPosition).getFilePath());
                allImages.add(imageItem);
                RouterManager
                        .getInstance()
                        .build("/imgeditor/EditorImgViewActivity")
                        .withSerializable("pickerResult", allImages)
                        .navigation(mContext);
                // The host activity is finished after routing, but only when the context is an
                // Activity.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else {
                goToVipPage(VipPageType.SAFEBOX);
            }
        } else if (id == R.id.btn_fastclean_recover_pic) {
            showPayVipFuncBehavior(1);
            int recoverTime = PrefsUtil.getInstance().getInt(PrefsKeys.RECOVER_COUNT, 0);
            if ("vip_pop_comefrome_pic".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_detail_click_recovery");
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom) && !isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_detail_click_recovery");
            }
            // A non-VIP spends one RECOVER_COUNT use, so a count of 1 becomes 0 and the recover
            // badge shows next time. The callback then exports the current item and the dialog
            // closes.
            if (isVip || recoverTime > 0) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_vip_click_recover");
                if (!isVip) {
                    int deleteCount = PrefsUtil.getInstance().getInt(PrefsKeys.RECOVER_COUNT, 0);
                    PrefsUtil.getInstance().putInt(PrefsKeys.RECOVER_COUNT, deleteCount - 1);
                }
                if (mPicDetailCallBack != null) {
                    mPicDetailCallBack.onExport(InnerImages.get(currentPosition));
                }
                dismiss();
            } else {
                goToVipPage(VipPageType.RESTORE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //启动心跳动画
        if (pageType == 2) {
            heartBeatAnimation.start(mDeleteItemView);
        } else {
            heartBeatAnimation.start(mRecoverItemView);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        //关闭心跳动画
        heartBeatAnimation.stop();
    }

    /**
     * Runs on the main thread after a VIP purchase message; it recomputes isVip and the badges and
     * does not read the box value.
     */
    @Subscriber(tag = "safebox_vip_success_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(IntBox box) {
        isShowVip();
    }

    /**
     * Handles a grant message by box value. 2 spends RECOVER_COUNT and exports; 3 spends
     * DELETE_COUNT and deletes; 8 and 9 do the same with the safe-box recover and delete counts.
     * Each action needs its count above 0, and other values only refresh VIP state.
     */
    @Subscriber(tag = "safebox_video_success_message", mode = ThreadMode.MAIN)
    public void onVideoSuccessEvent(IntBox box) {
        isShowVip();
        if (box != null && box.value == 2) {
            int ancountCount = PrefsUtil.getInstance().getInt(PrefsKeys.RECOVER_COUNT, 0);
            if (ancountCount > 0) {
                if (mPicDetailCallBack != null) {
                    mPicDetailCallBack.onExport(InnerImages.get(currentPosition));// 刷新恢复
                    // The count is spent only after onExport and only when a callback exists. The
                    // dismiss that follows also unregisters from the event bus.
                    PrefsUtil.getInstance().putInt(PrefsKeys.RECOVER_COUNT, ancountCount - 1);
                    dismiss();
                }
            }

        } else if (box != null && box.value == 3) {
            int deleteCount = PrefsUtil.getInstance().getInt(PrefsKeys.DELETE_COUNT, 0);
            if (deleteCount > 0) {
                PrefsUtil.getInstance().putInt(PrefsKeys.DELETE_COUNT, deleteCount - 1);
                startDelete();
                reFreshData();
            }

        }
        // This is a separate if rather than part of the 2/3 chain, but a single value matches at
        // most one of them.
        if (box != null && box.value == 8) {
            int ancountCount = PrefsUtil.getInstance().getInt(PrefsKeys.SAFE_RECOVER_COUNT, 0);
            if (ancountCount > 0) {
                if (mPicDetailCallBack != null) {
                    mPicDetailCallBack.onExport(InnerImages.get(currentPosition));// 刷新恢复
                    PrefsUtil.getInstance().putInt(PrefsKeys.SAFE_RECOVER_COUNT, ancountCount - 1);
                    dismiss();
                }
            }

        } else if (box != null && box.value == 9) {
            int deleteCount = PrefsUtil.getInstance().getInt(PrefsKeys.SAFE_DELETE_COUNT, 0);
            if (deleteCount > 0) {
                PrefsUtil.getInstance().putInt(PrefsKeys.SAFE_DELETE_COUNT, deleteCount - 1);
                startDelete();
                reFreshData();
            }
        }
    }


    /**
     * Rebuilds the pages and resyncs the title and position; it does nothing until initData has
     * made the adapter and show() has set the list.
     */
    public void refreshAdapter() {
        if (mAdapter != null && InnerImages != null) {
            mAdapter.notifyDataSetChanged();
            pageChange();
        }
    }

    /**
     * Must follow show(), because initView finds the views touched here. It shows the bottom bar
     * and title and re-enables swiping.
     */
    public void setScanEnd(boolean scanEnd) {
        this.scanEnd = scanEnd;
        rl_bottom.setVisibility(View.VISIBLE);
        mTv_photo_dialog_title_text.setVisibility(View.VISIBLE);
        mVp_photo_dialog.noScroll = false;
    }

    /**
     * Entry point for displaying the dialog. It stores the arguments, builds the views and pager,
     * then applies the window flag before Dialog.show(). An exception from Dialog.show() is caught
     * and printed.
     */
    public void show(List<ScanItem> images, int position, int pageType, String comeFrom) {
        this.pageType = pageType;
        this.comeFrom = comeFrom;
        this.InnerImages = images;
        this.currentPosition = position;
        initView();
        initData();
        mAdapter.updateImages(InnerImages);
        // isVip is current here because initView ends with isShowVip. FLAG_SECURE keeps the window
        // out of screenshots and screen recording for non-VIPs.
        if (!isVip) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads InnerImages directly instead of holding its own copy, so list changes appear after
     * notifyDataSetChanged.
     */
    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Non-VIPs get a watermark foreground chosen by pageType. A loaded item shows its bitmap;
         * otherwise the image loads from the uri when present, else from the file path. If a load
         * throws, the page view is hidden.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps the title and currentPosition in step whenever a page is built, which covers
            // the first display before any scroll.
            pageChange();
            PhotoView photoView = new PhotoView(mContext);
            // setPadding takes pixels, so the side gap is 15 px on every screen density.
            photoView.setPadding(15, 0, 15, 0);
            if (!isVip) {
                if (pageType == 2) {
                    photoView.setForeground(mContext.getResources().getDrawable(R.drawable.pic_delete_water_bg));
                } else {
                    photoView.setForeground(mContext.getResources().getDrawable(R.drawable.pic_recover_water_bg));
                }
            }
            photoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PicDetailItem detailItem = InnerImages.get(position);
            if (detailItem.isLoaded()) {
                photoView.setImageBitmap(detailItem.getBitmap());
            } else {
                try {
                    photoView.setVisibility(View.VISIBLE);
                    if (InnerImages.get(position).getUri() != null) {
                        ImageLoaderUtils.displayUri(mContext, InnerImages.get(position).getUri(), photoView, R.drawable.public_default_black_placeholder,
                                R.drawable.public_default_black_placeholder);
                    } else {
                        File file = new File(InnerImages.get(position).getFilePath());
                        ImageLoaderUtils.displayFile(photoView, file, R.drawable.public_default_black_placeholder,
                                R.drawable.public_default_black_placeholder, mContext, 5);
                    }
                } catch (Exception e) {
                    photoView.setVisibility(View.GONE);
                }
            }

            container.addView(photoView);
            return photoView;

        }

        /**
         * POSITION_NONE makes each notifyDataSetChanged discard and rebuild all live pages, which
         * is how deletes and list changes reach the screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return InnerImages == null ? 0 : InnerImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The argument is not stored; the adapter keeps reading InnerImages.
         */
        public void updateImages(List<ScanItem> images) {
            notifyDataSetChanged();
        }

    }

    /**
     * Lets a list item supply a ready bitmap; when isLoaded is false, the adapter loads from the
     * item's uri or path instead.
     */
    public interface PicDetailItem {

        public Bitmap getBitmap();

        public boolean isLoaded();

    }

    public void setShowDeleteDialog(boolean showDeleteDialog) {
        this.showDeleteDialog = showDeleteDialog;
    }

    /**
     * Returns false when the switch service is missing.
     */
    private boolean isPrepaymentRequired() {
        return generalSwitchService != null && generalSwitchService.isPrepaymentRequired();
    }
}
