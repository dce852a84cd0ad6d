/*
 * Runs a picture or video scan through the injected PicScanEngine and shows the hits in a
 * three-column grid, where the user can pick items to restore, delete, move to the safe box or
 * combine into a puzzle. Each of these actions is gated by VIP state, by free-use counters kept in
 * PrefsUtil, or by a one-time free first picture. initData fixes the order: it reads the routed
 * services, then scanMode and pageType from the intent, then builds the layout (which also sets
 * toInfoType), then the list, and last starts the scan through the presenter. The engine then
 * drives the screen through ScanListener and HistoryDeleteView callbacks such as onScanStep,
 * onScanDataFinish, onCheckDataChange and deleteFinishFreshUI. Every handler reads the engine's
 * shared results, store and checked count rather than a local copy. Event-bus messages from VIP
 * and reward pages spend free counters and refresh the VIP flags.
 */
package com.dranemex.module.quadazo.mvp.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.quadazo.DeleteConfirmListener;
import com.dranemex.module.safebox.mvp.ui.widget.GridSpaceItemDecoration;
import com.dranemex.module.quadazo.PicQqScanner;
import com.dranemex.module.quadazo.QuadaZoAdapter;
import com.dranemex.module.quadazo.PicScanEngine;
import com.dranemex.module.quadazo.R;
import com.dranemex.module.quadazo.ScanCacheCleaner;
import com.dranemex.module.quadazo.StopScanDialog;
import com.dranemex.module.quadazo.WxFileScanner;
import com.dranemex.module.quadazo.mvp.presenter.QuadaZoRefactorPresenter;
import com.dranemex.module.quadazo.mvp.ui.imgviewer.VerticalMarqueeView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import ad.AdShower;
import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;
import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;
import quadazo.HistoryDeleteView;
import quadazo.di.QuadaZoRefactorComponentImpl;
import app.startup.IntBox;
import com.jess.arms.integration.EventBusManager;
import app.log.Logger2;
import model.ConditionConfig;
import model.ScanItem;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import prefs.PrefsKeys;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import vippage.VipPageType;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

@Route(
        path = "/restore/QuadaZoRefactorActivity"
)
public class QuadaZoRefactorActivity extends BaseActivity<QuadaZoRefactorPresenter> implements HistoryDeleteView, View.OnClickListener, PicScanEngine.ScanListener {

    /**
     * Source of the scan results, the checked-item store, the checked count and the busy and
     * unfinished flags that nearly every handler here consults; filled in by
     * setupActivityComponent.
     */
    @Inject
    PicScanEngine mPicScanEngine;

    private RelativeLayout mSafeBoxItemView;
    private RelativeLayout mDeleteItemView;
    private TextView mDeleteTextView;
    private RelativeLayout mRecoverItemView;
    private ImageView mDeleteScanDoneBg;

    private ImageView mBackingView;
    private TextView top_title;
    private TextView mSafeBoxTextView;
    private TextView mRecoveryTextView;
    private TextView mHadSelectedView;
    private TextView had_selected_info_tv;
    private TextView tv_select_pic_num;
    private TextView mEmptyTv;
    private Button frame_my_loin_right_button;
    private ImageView frame_online_img;
    private ImageView frame_vip_msg_iv;
    private TextView public_freepopup_title_tv;
    private TextView public_freepopup_info_tv;
    private ImageView public_freepopup_top_close;
    private RelativeLayout public_freepopup_main;
    private LinearLayout public_freepopup_main_linearLayout;
    private TextView mRecoverPicNumTv;
    private TextView mRecoverFileNumTv;
    private TextView mSelectTimeTextView;
    private TextView mSelectSizeTextView;
    private TextView mSelectHDTextView;
    private ImageView mSelectTimeArrow;
    private ImageView mSelectSizeArrow;
    private RelativeLayout mSelectTimeRlyt;
    private RelativeLayout mSelectSizeRlyt;
    private RelativeLayout mSelectHdRlyt;
    private View mSelectRlyt;
    private View mRecoverFinishRlyt;
    private CommonLoadingView loadingView;
    private LottieAnimationView mScanAnimationView;
    private AppBarLayout mAppBarView;
    private TextView mEmptyHeadContentTextView;
    private TextView mPuzzleTextView;
    private RelativeLayout puzzle_item_new_rlyt;
    private RelativeLayout delete_item_new_rlyt;
    private RelativeLayout save_item_new_rlyt;


    private RecyclerView mRecyclerView;
    private QuadaZoAdapter mAdapter;
    private CheckBox mAllCheckBox;

    private TextView mHadRecoverTv;
    private TextView mTipsForUseTime;
    private View mBottomView;
    private LinearLayout mSeletedAllRootView;

    /**
     * Content kind chosen by the caller: 1 is the plain picture scan, 2 and 3 map to the "_wx" and
     * "_qq" tag strings, and 4 and 5 are video scans, which hide the size and HD filters and word
     * counts as videos.
     */
    private int scanMode = 1;
    /**
     * 1 is the restore page and 2 the delete page; it picks which button is primary, which scan
     * animation plays and which VIP page a gate opens.
     */
    private int pageType;
    /**
     * Copy of the checked count, refreshed after each item toggle.
     */
    private int selectPicNum = 0;
    /**
     * True when VIP gating is off or the user paid; in that case every action skips the free
     * counters.
     */
    boolean isAllVip = false;
    /**
     * True only for a paid VIP on "pic_restore"; used to choose which analytics events and
     * behaviour reports are sent.
     */
    boolean isPayVip = false;
    private VerticalMarqueeView mMarqueeView;
    /**
     * Built lazily by getScanTips on its first call and then reused.
     */
    ArrayList<String> mScanTips;

    private LinearLayout restore_for_recovery_llyt;
    private LinearLayout restore_for_save_llyt;
    private LinearLayout restore_new_main_top_free_linearLayout;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Set in initData from the photo-recovery switch rather than from any device check; it selects
     * the alternate button text and scan tips.
     */
    private boolean isHuawei;
    /**
     * Whether the restore VIP page may offer video ads; reset by isShowVip and cleared by
     * goToVipPage when more than one item is selected.
     */
    private boolean isShowAds;

    /**
     * Delete-page counterpart of isShowAds, with the same reset and clear rules.
     */
    private boolean isShowPicDeleteAds;
    /**
     * Holds the HD filter state, where 1 means off and 2 means on, toggled by the select_hd_rlyt
     * click.
     */
    private ConditionConfig mConditionConfig;
    /**
     * Mode codes passed to freeFirstPic; restore opens the finish page directly, while delete goes
     * through a confirm dialog.
     */
    private int FREE_FOR_RESTORE = 17;
    private int FREE_FOR_DELETE = 18;
    private int FREE_FOR_DETAIL = 18;
    /**
     * Tracks whether grid position 0 is currently checked, flipped on every tap of that cell, so
     * freeFirstPic can tell that the lone selection is the first picture.
     */
    private boolean selectFirstPic;

    /**
     * Created on the first back press during a scan and reused afterwards.
     */
    private StopScanDialog mStopScanDialog;
    /**
     * True when the activity is rebuilt from saved state, which stops the home-page ad from
     * showing again.
     */
    private boolean pageRebuild = false;


    /**
     * Decides whether a restore or delete can use the one-time free first picture when neither VIP
     * nor a free counter covers it. It returns true when the caller must stop, and false when the
     * caller should open the VIP page. Trace: switch on, count 1, key unset, first picture checked
     * → free action taken, returns true. Count 1 but another picture checked, or key already set →
     * toast, false. Count 0 with key unset → toast, true. Count 0 with key set → false with no
     * toast. Count 2 or more → toast, false. Switch off → false.
     */
    private boolean freeFirstPic(int freeType) {
        if (generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {
            if (mPicScanEngine.getCount() == 1) {
                // The key is per toInfoType, so "vip_pop_comefrome_pic" stores
                // "vip_pop_comefrome_pic_freeFirst"; each content kind gets its own free picture.
                if (!PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false)) {
                    if (selectFirstPic) {

                        if (freeType == FREE_FOR_RESTORE) {
                            // On restore the free use is spent before the finish page opens, so a
                            // second tap finds the key set.
                            PrefsUtil.getInstance().putBoolean(toInfoType + "_freeFirst", true);
                            selectFirstPic = false;
                            mPresenter.showFinishPage();
                        } else if (freeType == FREE_FOR_DELETE) {

                            // On delete the key is set only when the user confirms; cancelling
                            // keeps the free use available.
                            mPresenter.showDeleteConfirm(new QuadaZoRefactorPresenter.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    selectFirstPic = false;
                                    PrefsUtil.getInstance().putBoolean(toInfoType + "_freeFirst", true);

                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        }

                        return true;
                    } else {
                        ToastUtils.showShort("只有第1张图片可以免费试用");
                    }
                } else {
                    ToastUtils.showShort("免费次数已用完");
                }
            } else if (mPicScanEngine.getCount() <= 0) {
                if (!PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false)) {
                    ToastUtils.showShort("还未选择照片");
                    return true;
                }
            } else if (mPicScanEngine.getCount() > 1) {
                ToastUtils.showShort("只有第1张图片可以免费试用哦");
            }

        }
        return false;
    }

    /**
     * Returns one of five tip lines at random, so successive scan steps show changing text; the
     * last three lines depend on isHuawei.
     */
    private String getScanTips() {

        if (mScanTips == null) {
            mScanTips = new ArrayList<>();
            mScanTips.add("正在查找中...");
            mScanTips.add("正在匹配独家算法...");
            if (isHuawei) {

                mScanTips.add("正在检测查找路径...");
                mScanTips.add("正在查找相册图片...");
                mScanTips.add("正在查找其他图片...");
            } else {

                mScanTips.add("正在检测修复路径...");
                mScanTips.add("正在修复相册图片...");
                mScanTips.add("正在修复其他图片...");
            }
        }
        // nextInt(size) gives 0 to 4 here, always a valid index because the list is never empty
        // once built.
        return mScanTips.get(new Random().nextInt(mScanTips.size()));
    }


    /**
     * Reads the mode and page type before initLayout uses them, and creates the heartbeat
     * animation that onStart and onStop depend on.
     */
    private void initIntent() {
        heartBeatAnimation = new HeartBeatAnimation();
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Bundle.getInt yields 0 for a missing key, so extras without "pic_scan_mode"
                // replace the default of 1 with 0, which matches no mode branch.
                scanMode = getIntent().getExtras().getInt("pic_scan_mode");
                pageType = getIntent().getExtras().getInt("pic_restore_page_mode");

                String comeFrom = getIntent().getExtras().getString("comeFrom");
                if (!TextUtils.isEmpty(comeFrom)) {
                    // The home-page ad shows only on a fresh launch from "home_page" with its
                    // switch on, never after a rebuild from saved state.
                    if ("home_page".equals(comeFrom) && !pageRebuild) {
                        if (generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
                            new AdShower().show(this, PrefsKeys.HOME_PLACE, "restore_place");
                        }
                    }
                }

                Logger2.tag(Logger.acan).debug("QuadaZoRefactorActivity  initIntent scanMode  : " + scanMode + " pageType  : " + pageType);
            }

        }
    }

    /**
     * Binds every view and sets the toolbar, filters and buttons for the current pageType and
     * scanMode. It must run after initIntent and after buttStr is set. It ends by calling
     * sendUMengClick, which sets toInfoType for the list setup that follows.
     */
    private void initLayout() {
        mAppBarView = findViewById(R.id.app_bar);
        top_title = findViewById(R.id.public_toolbar_title);
        top_title.setTextColor(getResources().getColor(R.color.public_white));
        top_title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mBackingView = findViewById(R.id.public_toolbar_img_back);
        mBackingView.setColorFilter(Color.WHITE);


        mHadRecoverTv = findViewById(R.id.public_tootbar_right);
        mHadRecoverTv.setText("反馈");
        mHadRecoverTv.setTextColor(getResources().getColor(R.color.public_white));
        mHadRecoverTv.setOnClickListener(this);
        findViewById(R.id.public_toolbar_view).setVisibility(View.GONE);

        frame_online_img = findViewById(R.id.vip_online_img);
        frame_my_loin_right_button = findViewById(R.id.vip_uneffective_button);
        frame_vip_msg_iv = findViewById(R.id.vip_msg_iv);
        frame_vip_msg_iv.setOnClickListener(this);
        frame_my_loin_right_button.setOnClickListener(this);
        frame_online_img.setOnClickListener(this);
        mRecoverPicNumTv = (TextView) findViewById(R.id.recover_scanpic_num_tv);
        mRecoverPicNumTv.setText("找到0张历史照片");
        mRecoverFileNumTv = (TextView) findViewById(R.id.recover_scanfile_num_tv);
        mRecoverFileNumTv.setText("");
        mAllCheckBox = (CheckBox) findViewById(R.id.uninstall_select_all_check);
        mAllCheckBox.setOnClickListener(this);

        restore_for_recovery_llyt = (LinearLayout) findViewById(R.id.restore_for_recovery_llyt);
        restore_for_save_llyt = (LinearLayout) findViewById(R.id.restore_for_save_llyt);

        // Exactly one of the recovery and save layouts is visible; the photo-recovery switch
        // decides which.
        restore_for_recovery_llyt.setVisibility(generalSwitchService.isShow_PhotoRecovery_Switch() ? View.GONE : View.VISIBLE);
        restore_for_save_llyt.setVisibility(generalSwitchService.isShow_PhotoRecovery_Switch() ? View.VISIBLE : View.GONE);

        puzzle_item_new_rlyt = (RelativeLayout) findViewById(R.id.puzzle_item_new_rlyt);
        delete_item_new_rlyt = (RelativeLayout) findViewById(R.id.delete_item_new_rlyt);
        save_item_new_rlyt = (RelativeLayout) findViewById(R.id.save_item_new_rlyt);

        puzzle_item_new_rlyt.setOnClickListener(this);
        delete_item_new_rlyt.setOnClickListener(this);
        save_item_new_rlyt.setOnClickListener(this);

        mSelectTimeRlyt = (RelativeLayout) findViewById(R.id.select_time_rlyt);
        mSelectSizeRlyt = (RelativeLayout) findViewById(R.id.select_size_rlyt);
        mSelectHdRlyt = (RelativeLayout) findViewById(R.id.select_hd_rlyt);

        // Video modes 4 and 5 have no size or HD filter.
        if (scanMode == 4 || scanMode == 5) {
            mSelectSizeRlyt.setVisibility(View.GONE);
        }
        if (scanMode == 4 || scanMode == 5) {
            mSelectHdRlyt.setVisibility(View.GONE);
        }
        mSelectHDTextView = (TextView) findViewById(R.id.select_hd_tv);

        mSelectTimeRlyt.setOnClickListener(this);
        mSelectSizeRlyt.setOnClickListener(this);
        mSelectHdRlyt.setOnClickListener(this);
        mSelectRlyt = (View) findViewById(R.id.select_rlyt);
        mSelectTimeTextView = (TextView) findViewById(R.id.select_time_tv);
        mSelectSizeTextView = (TextView) findViewById(R.id.select_size_tv);
        mSelectTimeArrow = (ImageView) findViewById(R.id.time_arrow_img);
        mSelectSizeArrow = (ImageView) findViewById(R.id.size_arrow_img);
        mScanAnimationView = (LottieAnimationView) findViewById(R.id.scan_anim);
        mRecoverFinishRlyt = (View) findViewById(R.id.recover_finish_rlyt);
        mEmptyHeadContentTextView = (TextView) findViewById(R.id.recover_finish_content);
        loadingView = (CommonLoadingView) findViewById(R.id.loading);

        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mTipsForUseTime = (TextView) findViewById(R.id.tv_limit_warning);
        restore_tips_warning_ly = (LinearLayout) findViewById(R.id.tv_restore_tips_warning_ly);
        mMarqueeView = (VerticalMarqueeView) findViewById(R.id.ll_container);

        mDeleteItemView = findViewById(R.id.delete_item_rlyt);
        mDeleteTextView = findViewById(R.id.rl_delete);
        mDeleteTextView.setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);
        mDeleteScanDoneBg = findViewById(R.id.delete_scan_done_bg);

        mSafeBoxItemView = findViewById(R.id.safebox_item_rlyt);
        mSafeBoxTextView = (TextView) findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);

        mRecoverItemView = findViewById(R.id.recover_item_rlyt);
        mRecoveryTextView = (TextView) findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);

        mHadSelectedView = (TextView) findViewById(R.id.had_selected_tv);
        had_selected_info_tv = (TextView) findViewById(R.id.had_selected_info_tv);
        // Needs mHadSelectedView and had_selected_info_tv bound just above; with an empty store it
        // shows the unselected state.
        showSelectStatus();
        tv_select_pic_num = (TextView) findViewById(R.id.tv_select_pic_num);
        tv_select_pic_num.setText(selectPicNum + "");
        mEmptyTv = (TextView) findViewById(R.id.tv_no_pic);
        mBottomView = (View) findViewById(R.id.rl_buttom_button);
        mSeletedAllRootView = (LinearLayout) findViewById(R.id.uninstall_select_all_llyt);
        mSeletedAllRootView.setOnClickListener(this);

        // Computes isAllVip and isPayVip and sets the title and its VIP logo, so it must follow
        // the binding of top_title.
        isShowVip();

        mRestoreUnlockCenterRlyt = findViewById(R.id.pic_restore_result_unlock_rlyt);
        mRestoreUnlockBottomRlyt = findViewById(R.id.pic_restore_result_unlock_bottom);
        mRestoreUnlockBtn = findViewById(R.id.scan_result_tips_tv);
        mRestoreUnlockCenterRlyt.setOnClickListener(this);
        mRestoreUnlockBottomRlyt.setOnClickListener(this);
        mRestoreUnlockBtn.setOnClickListener(this);

        // Delete page: the delete button gets the solid style and restore the outlined one, and
        // the feedback text is hidden. The restore page below reverses the styles.
        if (pageType == 2) {
            mHadRecoverTv.setVisibility(View.GONE);
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            top_title.setText(getResources().getString(R.string.restore_delete_pic_title));
        } else {
            if (scanMode == 1) {
                // On the plain picture restore page the feedback entry shows only when
                // AppUtils.isRepairVipSelect is false.
                if (!AppUtils.isRepairVipSelect()) {
                    mHadRecoverTv.setVisibility(View.VISIBLE);
                }

            }

            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoveryTextView.setText(buttStr);

            if (scanMode != 4 && scanMode != 5) {
                if (generalSwitchService != null) {
                    if (pageType == 2) {
                        top_title.setText("隐私图片清理");
                    } else {
                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_pic_serch_title) : getResources().getString(R.string.restore_pic_title));
                    }
                }
            } else {
                if (generalSwitchService != null) {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_video_serch_title) : getResources().getString(R.string.restore_video_title));
                }
            }
        }
        // sendUMengClick assigns toInfoType and uMengStr here, before initRecoverData builds the
        // free-first key from toInfoType.
        initFreeInfo();
        sendUMengClick(vpInfoService != null && vpInfoService.isVip("pic_restore"));

    }

    /**
     * Binds the free-offer banner and its close control. The title and info text come from
     * PrefsUtil strings and replace the layout defaults only when those strings exist.
     */
    private void initFreeInfo() {
        public_freepopup_top_close = (ImageView) findViewById(R.id.public_freepopup_top_close);
        public_freepopup_title_tv = (TextView) findViewById(R.id.public_freepopup_title_tv);
        public_freepopup_info_tv = (TextView) findViewById(R.id.public_freepopup_info_tv);

        public_freepopup_main_linearLayout = (LinearLayout) findViewById(R.id.public_freepopup_main_linearLayout);
        public_freepopup_main_linearLayout.setOnClickListener(this);

        public_freepopup_top_close.setOnClickListener(this);
        public_freepopup_main = (RelativeLayout) findViewById(R.id.public_freepopup_main);
        public_freepopup_main.setOnClickListener(this);

        restore_new_main_top_free_linearLayout = (LinearLayout) findViewById(R.id.restore_new_main_top_free_linearLayout);
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String titleInfo = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);

        if (title != null)
            public_freepopup_title_tv.setText(title);
        if (titleInfo != null)
            public_freepopup_info_tv.setText(titleInfo);
    }

    /**
     * Swaps the toolbar title as the app bar moves and keeps the scan animation looping until the
     * engine finishes.
     */
    private void initListener() {

        mAppBarView.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // An offset of 0 means fully expanded; any other offset counts as collapsed and
                // shows the result count instead of the page title.
                boolean expanded = verticalOffset == 0;
                // While scanning or busy the title is left as it is, so the results list is never
                // read mid-update.
                if (isEnableHandle()) {
                    //展开状态
                    if (expanded) {
                        if (pageType == 2) {
                            top_title.setText("隐私图片清理");
                        } else {
                            if (scanMode != 4 && scanMode != 5) {
                                if (generalSwitchService != null) {
                                    if (pageType == 2) {
                                        top_title.setText("隐私图片清理");
                                    } else {
                                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? CommonApplication.getAppContext().getResources().getString(R.string.restore_pic_serch_title) : CommonApplication.getAppContext().getResources().getString(R.string.restore_pic_title));
                                    }
                                }
                            } else {
                                if (generalSwitchService != null) {
                                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? CommonApplication.getAppContext().getResources().getString(R.string.restore_video_serch_title) : CommonApplication.getAppContext().getResources().getString(R.string.restore_video_title));
                                }
                            }
                        }
                    } else {
                        String topTitle = "";
                        if (scanMode != 4 && scanMode != 5) {
                            // With the photo-recovery switch on the title omits the "found"
                            // prefix, e.g. "12张照片" instead of "找到12张照片".
                            topTitle = generalSwitchService.isShow_PhotoRecovery_Switch() ? mPicScanEngine.getResults().size() + "张照片" : "找到" + mPicScanEngine.getResults().size() + "张照片";
                        } else {
                            topTitle = generalSwitchService.isShow_PhotoRecovery_Switch() ? mPicScanEngine.getResults().size() + "个视频" : "找到" + mPicScanEngine.getResults().size() + "个视频";
                        }
                        top_title.setText(topTitle);
                    }
                }
            }
        });

        // Each time the Lottie clip ends it replays while the scan is unfinished, which makes it
        // loop. Once the scan is done it stops, and the delete page then shows its done
        // background.
        mScanAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {


                if (mPicScanEngine.isNotFinished()) {
                    if (pageType == 2) {
                        LottieAnimHelper.play(QuadaZoRefactorActivity.this, mScanAnimationView, "pic_delete_scan.json");
                    } else {
                        LottieAnimHelper.play(QuadaZoRefactorActivity.this, mScanAnimationView, "pic_restore_scan.json");
                    }

                } else {
                    if (pageType == 2) {
                        mDeleteScanDoneBg.setVisibility(View.VISIBLE);
                    }
                }
                super.onAnimationEnd(animation);
            }
        });
        // Starts the first play; later plays come from the listener above.
        if (pageType == 2) {
            LottieAnimHelper.play(this, mScanAnimationView, "pic_delete_scan.json");
        } else {
            LottieAnimHelper.play(this, mScanAnimationView, "pic_restore_scan.json");
        }
    }


    /**
     * Called once results are final. It hides the warning block and starts three fixed notice
     * lines scrolling vertically.
     */
    private void initMarqueeView() {
        restore_tips_warning_ly.setVisibility(View.GONE);
        mMarqueeView.setEllipsize(TextUtils.TruncateAt.END);
        String[] messages = {"一切以软件扫描结果为准", "照片清晰度,与【开通会员】无关,请满意后购买", "照片是否清晰，请预览大图查看"};
        mMarqueeView.setTextSize(40)
                .setTextColor(ContextCompat.getColor(QuadaZoRefactorActivity.this, R.color.public_color_666666))
                .setTextArray(messages)
                .build();
        mMarqueeView.startScroll();
    }

    /**
     * Builds the grid adapter over the engine's results and wires cell taps. Tapping the
     * rl_item_box child toggles selection; tapping the cell itself opens the detail view or a VIP
     * page.
     */
    private void initRecoverData() {
        mConditionConfig = new ConditionConfig();
        mPicScanEngine.setListener(this);
        mAdapter = new QuadaZoAdapter(R.layout.restore_item_pic_restore, this, mPicScanEngine.getResults(), isAllVip, scanMode);
        // The free-first badge is on only while the switch is open and this toInfoType's key is
        // unset; onResume recomputes it after the key may have been spent.
        mAdapter.setFreeFirstEnabled(generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne() && !PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false));

        int space = DisplayUtil.dp2px(this, 8.0f);
        final GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(space);
        // Three columns; vertical scrolling is refused while the engine is busy so the list cannot
        // move while its data changes.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return !mPicScanEngine.isBusy();
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // Zero durations make inserts, changes, moves and removals appear at once during rapid
        // scan updates.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter.addChildClickViewIds(R.id.rl_item_box);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item_box) {
                    // Selection is refused until the scan finishes, with a toast.
                    if (mPicScanEngine.isNotFinished()) {
                        Toast.makeText(QuadaZoRefactorActivity.this, "扫描完成才能查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger2.tag(Logger.acan).info(" onItemChildClick position " + position + " file path " + ((ScanItem) mPicScanEngine.getResults().get(position)).getFilePath());
                    if (isEnableHandle()) {

                        // Locks on the same store object that the refresh callbacks lock, so a
                        // toggle and a full refresh never interleave on that monitor.
                        synchronized (mPicScanEngine.getStore()) {

                            // Only position 0 feeds selectFirstPic; each tap on it flips the flag
                            // in step with its check state.
                            if (position == 0) {
                                selectFirstPic = !selectFirstPic ? true : false;
                            }
                            mPicScanEngine.updateCheckState(position);
                            mAdapter.notifyItemChanged(position);

                            selectPicNum = mPicScanEngine.getCount();
                        }
                    }

                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two picture page types log a detail-view event here.
                if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_pic_detail_show");
                } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_pic_detail_show");
                } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx";
                } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_qq";
                } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_video";
                } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx_video";
                }
                // VIP users always reach the detail view. Others reach it while
                // "show_pic_detail_key" is true, a value written by isShowVip from the
                // details-page switch. Otherwise they get the VIP page, except that with the
                // free-first switch on and the key still unset the tap does nothing.
                if (isAllVip) {
                    mPresenter.showPicDetail(position, mRecoveryTextView.getText().toString(), toInfoType);
                } else {
                    if (PrefsUtil.getInstance().getBoolean("show_pic_detail_key", true)) {
                        if (generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {
                            mPresenter.showPicDetail(position, mRecoveryTextView.getText().toString(), toInfoType);
                        } else {
                            mPresenter.showPicDetail(position, mRecoveryTextView.getText().toString(), toInfoType);
                        }
                    } else {
                        if (generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne()) {
                            if (PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false)) {
                                goToVipPage(VipPageType.HOME);
                            }
                        } else {
                            goToVipPage(VipPageType.HOME);
                        }
                    }
                }
            }
        });

        // Adds a 96dp blank footer under the grid. The two flags below keep header and footer
        // hidden while the list is empty.
        View footerView = new View(this);
        int height = DisplayUtil.dip2px(this, 96f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        footerView.setLayoutParams(layoutParams);
        mAdapter.addFooterView(footerView);
        mAdapter.setHeaderWithEmptyEnable(false);
        mAdapter.setFooterWithEmptyEnable(false);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {

        // Colours the status bar with the top theme colour and uses dark icons; onResume runs this
        // again each time.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_color_myframe_top)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    /**
     * Maps page and mode to toInfoType and uMengStr and logs a page-show event. Example: pageType
     * 1 and scanMode 1 give "vip_pop_comefrome_pic" and "PhotoRecovery_result_0". Modes 2 to 5
     * ignore pageType and log only for non-VIP users. With scanMode 1 and any other pageType
     * nothing is assigned, leaving toInfoType empty and uMengStr null.
     */
    private void sendUMengClick(boolean is_vip) {
        if (pageType == 1 && scanMode == 1) {
            toInfoType = "vip_pop_comefrome_pic";
            uMengStr = "PhotoRecovery_result_0";
            if (is_vip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_vip_home_show");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_show");
            }

        } else if (pageType == 2 && scanMode == 1) {
            toInfoType = "vip_pop_comefrome_pic_delect";
            uMengStr = "Delete_result_0";

            if (is_vip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_vip_show");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_show");
            }
        } else if (scanMode == 2) {
            toInfoType = "vip_pop_comefrome_wx";
            uMengStr = "wxPhotoRecovery_result_0";
            if (!is_vip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_show");
            }

        } else if (scanMode == 3) {
            toInfoType = "vip_pop_comefrome_qq";
            uMengStr = "QQPhotoRecovery_result_0";
            if (!is_vip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_show");
            }

        } else if (scanMode == 4) {
            toInfoType = "vip_pop_comefrome_video";
            uMengStr = "videoRecovery_result_0";

            if (!is_vip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_show");
            }

        } else if (scanMode == 5) {
            toInfoType = "vip_pop_comefrome_wx_video";
            uMengStr = "wxvideoRecovery_result_0";

            if (!is_vip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_show");
            }

        }
    }

    /**
     * Setup entry point; the call order below matters because each step reads state set by the one
     * before it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pageRebuild = true;
        }
        // Registers the @Subscriber handlers below; onDestroy unregisters them.
        EventBusManager.getInstance().register(this);
        // Fills the @Autowired services; the next line and everything after it read
        // generalSwitchService.
        ARouter.getInstance().inject(this);
        isHuawei = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        // The restore button label is chosen here because initLayout and onScanDataFinish both
        // apply buttStr.
        buttStr = isHuawei ? CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei) : CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);
        initIntent();
        initLayout();
        showVipMsgStatus();
        mPresenter.openHdComment();
        mPresenter.initFilterPopups();
        mPresenter.showFeedbackPopup();
        initListener();
        initRecoverData();
        // Starts the scan last, so the listener and adapter are ready for the first callbacks.
        doLogic();

    }

    /**
     * Label for the restore button, set in initData.
     */
    private String buttStr = "";

    /**
     * Key for analytics branching and for the "_freeFirst" preference, set by sendUMengClick.
     */
    private String toInfoType = "";

    /**
     * Event id logged with device details when a scan finds nothing.
     */
    private String uMengStr = null;


    /**
     * Layout resource inflated for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.restore_refactor_activity_quadazo;
    }

    /**
     * Builds the dependency graph for this activity and injects mPicScanEngine and the presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        QuadaZoRefactorComponentImpl.builder()
                .setDependency(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Single click dispatcher for every view registered with this listener. Actions on results
     * first check isEnableHandle, so they do nothing while scanning or busy.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_uneffective_button) {
            ToastUtils.showShort("正在获取会员信息");
            // Asks for fresh VIP info; the reply comes back through updateVipData.
            refreshVipMessageInfo();
        } else if (v.getId() == R.id.vip_msg_iv) {

            ARouter.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Home")
                    .withString("pageFunction", "FUNCTION_CROWN_ICON")
                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_home")
                    .withBoolean("showVideoAds", false)
                    .navigation(v.getContext());
        } else if (v.getId() == R.id.vip_online_img) {
            // Repeated taps within the fast-click window are dropped so the page opens once.
            if (AppUtils.isFastClick()) return;
            ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity").withInt("type", 1).navigation(getActivity());
        } else if (v.getId() == R.id.public_tootbar_right) {

            // Popup type 3 drops down under the toolbar's right text; types 1 and 2 are the time
            // and size filters.
            mPresenter.getPopWindow(3).showAsDropDown(mHadRecoverTv);
        } else if (v.getId() == R.id.scan_result_tips_tv) {//解锁恢复
            UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_videounlock_clickunlock");
            // The unlock flow needs network; pageUnlockScene makes goToVipPage use the unlock
            // scene and turn off video ads.
            if (NetWorkUtils.hasNetWork()) {
                if (pageType == 2) {
                    goToVipPage(VipPageType.DELETE, "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW");
                } else {
                    goToVipPage(VipPageType.RESTORE, "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW");
                }
            } else {
                ToastUtils.showShort("打开网络才能用哟!");
            }
        } else if (v.getId() == R.id.select_time_rlyt) {
            if (isEnableHandle()) {
                if (!mPicScanEngine.isBusy()) {
                    // The arrow points up while the popup is open; popWindowDismiss and
                    // popWindowConfirm set it back down.
                    mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));

                    mPresenter.getPopWindow(1).showAtLocation(mSelectTimeTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    ToastUtils.showShort("数据正在刷新，请稍等");
                }

            }
        } else if (v.getId() == R.id.select_size_rlyt) {
            if (isEnableHandle()) {
                if (!mPicScanEngine.isBusy()) {
                    mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));

                    mPresenter.getPopWindow(2).showAtLocation(mSelectSizeTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    ToastUtils.showShort("数据正在刷新，请稍等");
                }
            }
        } else if (v.getId() == R.id.select_hd_rlyt) {
            if (isEnableHandle()) {
                if (!mPicScanEngine.isBusy()) {
                    // Toggles the HD filter between 1 and 2 and tells the presenter. When on, the
                    // label shows the result count read right after setFilterFlag, e.g. "高清 8".
                    if (mConditionConfig.getHdFilter() == 1) {
                        mConditionConfig.setHdFilter(2);
                        mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_color_386AF6));
                        mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.restore_select_hd_rlyt_small));

                        mPresenter.setFilterFlag(true);
                        mSelectHDTextView.setText("高清 " + mPicScanEngine.getResults().size());
                    } else if (mConditionConfig.getHdFilter() == 2) {
                        mConditionConfig.setHdFilter(1);
                        mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_color_666666));
                        mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.restore_default_hd_rlyt_small));

                        mPresenter.setFilterFlag(false);
                        mSelectHDTextView.setText("仅看高清");
                    }
                } else {
                    ToastUtils.showShort("数据正在刷新，请稍等");
                }
            }
        } else if (v.getId() == R.id.safebox_tv) {
            if (!isEnableHandle()) return;
            // Checked items are turned into ImageItems carrying only the file path, as the editor
            // expects.
            List<ScanItem> mPicItems = mPicScanEngine.getStore().getCheckedItems();
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            if (mPicItems != null && mPicItems.size() > 0) {
                for (ScanItem file : mPicItems) {
                    ImageItem item = new ImageItem();
                    item.setPath(file.getFilePath());
                    imageItems.add(item);
                }
            }
            // VIP users may encrypt any number of items. Non-VIP users with a free safe-box count
            // may encrypt exactly one, which costs one count: 2 becomes 1 before navigation. Both
            // paths finish this activity after navigating.
            int normalSafe = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_SAFEBOX_COUNT, 0);
            if (isAllVip || normalSafe > 0) {
                if (isAllVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_vip");
                    if (mPicScanEngine.getCount() > 0) {
                        ARouter.getInstance()
                                .build("/imgeditor/EditorImgViewActivity")
                                .withSerializable("pickerResult", imageItems)
                                .navigation(this);
                        finish();
                    } else {
                        ToastUtils.showShort("还未选择照片");
                    }
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_normal");
                    if (mPicScanEngine.getCount() == 1) {
                        int normalPicSafe = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_SAFEBOX_COUNT, 0);
                        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_SAFEBOX_COUNT, normalPicSafe - 1);
                        ARouter.getInstance()
                                .build("/imgeditor/EditorImgViewActivity")
                                .withSerializable("pickerResult", imageItems)
                                .navigation(this);
                        finish();
                    } else if (mPicScanEngine.getCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    } else if (mPicScanEngine.getCount() > 1) {
                        ToastUtils.showShort("只能加密一张照片");
                    }
                }

            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_normal");
                goToVipPage(VipPageType.SAFEBOX);
            }
        } else if (v.getId() == R.id.puzzle_item_new_rlyt) {
            if (!isEnableHandle()) return;
            int pieceSize = mPicScanEngine.getCount();

            // 只有2-9张图片才能使用拼图
            if (pieceSize < 2 || pieceSize > 9) {
                ToastUtils.showShort("请选择2-9张图片进行拼图");
                return;
            }

            List<ScanItem> mPicItems = mPicScanEngine.getStore().getCheckedItems();
            ArrayList<String> photoPath = new ArrayList<>();

            // 调试：检查实际获取的图片路径
            for (int i = 0; i < mPicItems.size(); i++) {
                // Paths are passed in the store's checked order, and piece_size equals that list's
                // length.
                String path = mPicItems.get(i).path;
                photoPath.add(path);
                Log.d("PuzzleDebug", "选中图片[" + i + "]: " + path);
            }

            ARouter.getInstance()
                    .build("/erase/PuzzleNewEditActivity")
                    .withInt("type", 1)
                    .withInt("piece_size", pieceSize)
                    .withInt("theme_id", 0)
                    .withStringArrayList("photo_path", photoPath)
                    .withInt("position", 0)
                    .navigation(this);
        } else if (v.getId() == R.id.rl_delete || v.getId() == R.id.delete_item_rlyt || v.getId() == R.id.delete_item_new_rlyt) {
            // Logs delete analytics per toInfoType, then gates the delete. VIP with at least one
            // item gets a confirm whose callback reports the behaviour. Non-VIP with free delete
            // counts gets a confirm with no callback, for exactly one item. With neither, the
            // free-first path is tried before the VIP page.
            if (!isEnableHandle()) return;
            if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                if (mPicScanEngine.getCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ordinary_home_delete_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", mPicScanEngine.getCount() + "");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "ordinary_home_delete_manysheet", map);
                }
                if (mPicScanEngine.getCount() <= 0) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_unchecked_delete");
                } else if (mPicScanEngine.getCount() == 1) {

                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_delete_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", mPicScanEngine.getCount() + "");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoRecovery_delete_manysheet", map);
                }


                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                if (mPicScanEngine.getCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_delete_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", mPicScanEngine.getCount() + "");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "Delete_delete_manysheet", map);
                }
                if (isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_vip_click_use");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_click_use");
                }


            } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (!isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_click_delete");
                }
            }

            int normalPicDeleteNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_DELETE_COUNT, 0);
            if (isAllVip || normalPicDeleteNum > 0) {
                if (isAllVip) {
                    if (mPicScanEngine.getCount() > 0) {
                        mPresenter.showDeleteConfirm(new QuadaZoRefactorPresenter.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                showDeleteBehaviorStatic();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {
                        ToastUtils.showShort("还未选择照片");
                    }
                } else {

                    if (mPicScanEngine.getCount() == 1) {
                        mPresenter.showDeleteConfirm(null);
                    } else if (mPicScanEngine.getCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    } else if (mPicScanEngine.getCount() > 1) {
                        ToastUtils.showShort("只能删除一张照片");

                    }

                }

            } else {
                // A true result means the free-first path handled the tap or already warned about
                // an empty selection, so the VIP page is skipped.
                if (freeFirstPic(FREE_FOR_DELETE)) {
                    return;
                }
                goToVipPage(VipPageType.DELETE);
            }
        } else if (v.getId() == R.id.btn_fastclean_recover_pic || v.getId() == R.id.save_item_new_rlyt) {
            // Logs restore analytics per toInfoType, then gates the restore the same way as
            // delete, except that the finish page opens directly without a confirm.
            if (!isEnableHandle()) return;
            if (mPicScanEngine.getCount() == 1) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ordinary_home_recovery_1sheet");
            } else if (mPicScanEngine.getCount() > 1) {
                Map<String, String> map = new HashMap<>();
                map.put("number", mPicScanEngine.getCount() + "");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "ordinary_home_recovery_manysheet", map);
            }
            if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                if (mPicScanEngine.getCount() <= 0) {

                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_unchecked_recovery");
                } else if (mPicScanEngine.getCount() == 1) {

                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_recovery_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", mPicScanEngine.getCount() + "");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoRecovery_recovery_manysheet", map);
                }
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_PIC", "已恢复" + mPicScanEngine.getCount() + "张");
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_vip_click_recover");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_recover");
                }

            } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME_DELETE", "已恢复" + mPicScanEngine.getCount() + "张");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_click_recovery");
                }
                if (mPicScanEngine.getCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_recovery_1sheet");
                } else if (mPicScanEngine.getCount() > 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("number", mPicScanEngine.getCount() + "");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "Delete_recovery_manysheet", map);
                }
            } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_WX_ZPHF", "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE", "已恢复" + mPicScanEngine.getCount() + "张");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_QQ_ZPHF", "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE", "已恢复" + mPicScanEngine.getCount() + "张");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_VIDEO_ZPHF", "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE", "已恢复" + mPicScanEngine.getCount() + "张");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (isPayVip) {
                    FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("restorePhoto", "FUNCTION_WX_VIDEO_ZPHF", "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE", "已恢复" + mPicScanEngine.getCount() + "张");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_click_recovery");
                }
            }
            int normalPicRecoverNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_RESTORE_COUNT, 0);
            Logger2.tag(Logger.hbq).debug("mPicScanEngine.getCount()  : " + mPicScanEngine.getCount());
            if (isAllVip || normalPicRecoverNum > 0) {
                if (isAllVip) {
                    if (mPicScanEngine.getCount() > 0) {
                        mPresenter.showFinishPage();
                    } else {
                        ToastUtils.showShort("还未选择照片");
                    }
                } else {

                    // Free restore covers exactly one picture: the finish page opens and the count
                    // drops by one, e.g. 1 becomes 0, after which later restores go through
                    // freeFirstPic or the VIP page.
                    if (mPicScanEngine.getCount() == 1) {
                        mPresenter.showFinishPage();
                        int pic_count = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_RESTORE_COUNT, 0);
                        PrefsUtil.getInstance().putInt(PrefsKeys.FREE_RESTORE_COUNT, pic_count - 1);
                    } else if (mPicScanEngine.getCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    } else if (mPicScanEngine.getCount() > 1) {
                        ToastUtils.showShort("只能恢复一张照片");
                    }

                }
            } else {

                if (freeFirstPic(FREE_FOR_RESTORE)) {
                    return;
                }
                goToVipPage(VipPageType.RESTORE);
            }


        } else if (v.getId() == R.id.uninstall_select_all_llyt || v.getId() == R.id.uninstall_select_all_check) {
            // Flips every item's check state in the engine, then redraws the whole grid.
            if (isEnableHandle()) {
                mPicScanEngine.toggleAllChecked();
                safeRefresh();
            }


        } else if (v.getId() == R.id.public_freepopup_top_close) {
            restore_new_main_top_free_linearLayout.setVisibility(View.GONE);
            // Closing the banner writes 0 to the close-time key; opening the offer page below
            // writes the same value.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
        } else if (v.getId() == R.id.public_freepopup_main_linearLayout) {
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            ARouter.getInstance()
                    .build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
        }
    }

    /**
     * Fills the common request fields into a fresh bean and asks the presenter for VIP info.
     */
    private void refreshVipMessageInfo() {
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        mPresenter.requestVipInfo(bean);
    }

    /**
     * Sends a delete behaviour report with the checked count for paid VIPs only, and only for the
     * six known toInfoType values; it runs when a VIP confirms a delete.
     */
    private void showDeleteBehaviorStatic() {
        if ("vip_pop_comefrome_pic".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE", "已删除" + mPicScanEngine.getCount() + "张");
            }

        } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC", "已删除" + mPicScanEngine.getCount() + "张");
            }
        } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_WX_ZPHF", "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE", "已删除" + mPicScanEngine.getCount() + "张");
            }
        } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_QQ_ZPHF", "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE", "已删除" + mPicScanEngine.getCount() + "张");
            }
        } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_VIDEO_ZPHF", "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE", "已删除" + mPicScanEngine.getCount() + "张");
            }
        } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
            if (isPayVip) {
                FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("deletePhoto", "FUNCTION_WX_VIDEO_ZPHF", "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE", "已删除" + mPicScanEngine.getCount() + "张");
            }
        }
    }


    /**
     * Acts only when AppUtils.isRepairVipSelect is true. A VIP sees the message and online icons;
     * anyone else sees the refresh button. With no VIP service only the refresh button is forced
     * visible.
     */
    private void showVipMsgStatus() {
        isShowVip();
        if (AppUtils.isRepairVipSelect()) {
            if (vpInfoService != null) {
                if (vpInfoService.isVip("pic_restore")) {

                    frame_my_loin_right_button.setVisibility(View.GONE);
                    frame_vip_msg_iv.setVisibility(View.VISIBLE);
                    frame_online_img.setVisibility(View.VISIBLE);
                } else {
                    frame_my_loin_right_button.setVisibility(View.VISIBLE);
                    frame_vip_msg_iv.setVisibility(View.GONE);
                    frame_online_img.setVisibility(View.GONE);
                }
            } else {
                frame_my_loin_right_button.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * On the restore page the tip stays hidden in every branch, though its text is still set to
     * the free restore count. On the delete page the button shows the free count, e.g. 3 gives
     * "免费彻底删除3张", unless the user is VIP or the count is 0 or less.
     */
    private void showTipsForUsesTimeStatus() {
        if (pageType == 1) {//恢复
            int normalRecoverNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_RESTORE_COUNT, 0);
            if (!isAllVip) {
                if (!mPicScanEngine.isNotFinished()) {
                    if (normalRecoverNum > 0) {
                        mTipsForUseTime.setVisibility(View.GONE);
                    } else {
                        mTipsForUseTime.setVisibility(View.GONE);
                    }
                } else {
                    mTipsForUseTime.setVisibility(View.GONE);
                }
                mTipsForUseTime.setText("当前可免费恢复" + normalRecoverNum + "张");

            } else {
                mTipsForUseTime.setVisibility(View.GONE);
            }
        } else if (pageType == 2) {//删除
            int normalDeleteNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_DELETE_COUNT, 0);
            mTipsForUseTime.setVisibility(View.GONE);

            if (isAllVip || normalDeleteNum <= 0) {
                mDeleteTextView.setText(AppUtils.getString(R.string.restore_pic_main_delete_title));
            } else {
                mDeleteTextView.setText("免费彻底删除" + normalDeleteNum + "张");
            }

        }
    }


    /**
     * Recomputes the VIP flags, the title and the ad switches. With VIP gating off, isAllVip is
     * true for everyone. It also writes the details-page switch to "show_pic_detail_key" for the
     * item-click handler. Nothing changes when generalSwitchService is null.
     */
    private void isShowVip() {
        //检测是否会员
        if (generalSwitchService != null) {
            boolean openVip = generalSwitchService.isOpenVip();
            isPayVip = vpInfoService != null && vpInfoService.isVip("pic_restore");
            isAllVip = !openVip || isPayVip;
            if (pageType == 1) {
                if (scanMode != 4 && scanMode != 5) {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_pic_serch_title) : getResources().getString(R.string.restore_pic_title));
                } else {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_video_serch_title) : getResources().getString(R.string.restore_video_title));
                }
            } else if (pageType == 2) {
                top_title.setText("隐私图片清理");
            }

            PrefsUtil.getInstance().putBoolean("show_pic_detail_key", generalSwitchService.isOpen_DetailsPage());

            isShowAds = generalSwitchService.isOpen_Resume_Either_Or();

            isShowPicDeleteAds = generalSwitchService.isOpen_Delete_Either_Or();

            updateVipStatusUI();
        }

    }

    /**
     * Puts the VIP logo left of the title only for non-VIP users whose free delete count is 0 or
     * less; then refreshes the tip and delete label.
     */
    private void updateVipStatusUI() {

        if (!isAllVip) {
            int normalCleanPicNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_DELETE_COUNT, 0);
            int normalRecoverNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_RESTORE_COUNT, 0);
            if (normalCleanPicNum > 0) {
                top_title.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.public_vip_logo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                top_title.setCompoundDrawablePadding(10);
                top_title.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            top_title.setCompoundDrawables(null, null, null, null);
        }

        showTipsForUsesTimeStatus();
    }

    /**
     * Opens the VIP page with no unlock scene.
     */
    private void goToVipPage(String vipType) {
        goToVipPage(vipType, null);
    }

    /**
     * Opens the VIP purchase page with extras that describe the source. A non-null pageUnlockScene
     * replaces the scene with the unlock scene and turns video ads off. The last branch covers
     * every other type, including HOME and RESTORE_PAGE.
     */
    private void goToVipPage(String vipType, String pageUnlockScene) {
        // This local shadows the uMengStr field, so the restore and fallback branches always send
        // "PhotoRecovery".
        String uMengStr = "PhotoRecovery";
        if (VipPageType.RESTORE.equals(vipType)) {
            // Choosing more than one item turns off video ads until isShowVip resets isShowAds on
            // the next resume.
            if (mPicScanEngine.getCount() > 1) {
                isShowAds = false;
            }
            String fromType = null;
            String pageFunc = null;
            String pageScene = null;
            if (scanMode == 1 && pageType == 1) {
                fromType = "vip_pop_comefrome_pic";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_PIC";
                pageFunc = "FUNCTION_ZPHF";
            } else if (scanMode == 1 && pageType == 2) {
                fromType = "vip_pop_comefrome_pic_delect";
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
                pageFunc = "FUNCTION_CDSC";
            } else if (scanMode == 2) {
                fromType = "vip_pop_comefrome_wx";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE";
                pageFunc = "FUNCTION_WX_ZPHF";
            } else if (scanMode == 3) {
                fromType = "vip_pop_comefrome_qq";
                pageFunc = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE";
            } else if (scanMode == 4) {
                fromType = "vip_pop_comefrome_video";
                pageFunc = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE";
            } else if (scanMode == 5) {
                fromType = "vip_pop_comefrome_wx_video";
                pageFunc = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE";
            }
            ARouter.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", uMengStr)
                    .withString("toType", fromType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", pageFunc)
                    .withString("pageScene", pageUnlockScene == null ? pageScene : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", pageUnlockScene == null && isShowAds ? true : false)
                    .navigation(this);
        } else if (VipPageType.SAFEBOX.equals(vipType)) {
            ARouter.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", pageUnlockScene == null ? "FUNCTIONINFOTYPE_ZPHF_BXX" : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", true)
                    .navigation(this);
        } else if (VipPageType.DELETE.equals(vipType)) {
            if (mPicScanEngine.getCount() > 1) {
                isShowPicDeleteAds = false;
            }
            String fromType = null;
            // Defaults to "FUNCTION_ZPHF" for the plain picture restore page; modes outside 1 to 5
            // send a null function.
            String pageFunc = "FUNCTION_ZPHF";
            String pageScene = null;
            if (scanMode == 1 && pageType == 1) {
                fromType = "vip_pop_comefrome_pic";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE";
            } else if (scanMode == 1 && pageType == 2) {
                fromType = "vip_pop_comefrome_pic_delect";
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
                pageFunc = "FUNCTION_CDSC";
            } else if (scanMode == 2) {
                fromType = "vip_pop_comefrome_wx";
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE";
                pageFunc = "FUNCTION_WX_ZPHF";
            } else if (scanMode == 3) {
                fromType = "vip_pop_comefrome_qq";
                pageFunc = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE";
            } else if (scanMode == 4) {
                fromType = "vip_pop_comefrome_video";
                pageFunc = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE";
            } else if (scanMode == 5) {
                fromType = "vip_pop_comefrome_wx_video";
                pageFunc = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE";
            } else {
                pageFunc = null;
            }
            ARouter.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", "PhotoDelete")
                    .withString("toType", fromType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")
                    .withString("pageFunction", pageFunc)
                    .withString("pageScene", pageUnlockScene == null ? pageScene : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", pageUnlockScene == null && isShowPicDeleteAds)
                    .navigation(this);
        } else {
            ARouter.getInstance()
                    .build("/vip/EasypayVipNormalActivity")
                    .withString("uMengStr", uMengStr)
                    .withString("toType", "vip_pop_comefrome_pic")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", pageUnlockScene == null ? "FUNCTIONINFOTYPE_CDSC" : "FUNCTIONINFOTYPE_UNLOCK_DIALOG_SHOW")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", pageUnlockScene == null && isShowAds)
                    .navigation(this);
        }
    }

    public void gotoPay(PayList.PayListBean payListBean) {
    }

    /**
     * Gives the presenter this activity as its context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * After the detail viewer closes, re-reads the counts and checked states from the engine and
     * redraws the grid and bottom bar.
     */
    @Override
    public void detailDialogDismiss(int ScanMode) {
        Logger2.tag(Logger.acan).debug("detailDialogDismiss " + ScanMode);
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getStore()) {

            safeRefresh();
        }
        Logger2.tag(Logger.acan).debug("detailDialogDismiss  getSelectNum " + mPicScanEngine.getCount());
        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
        updateButtomBtn();
    }

    /**
     * With no results it hides the bottom bar, the select-all row and the tip; otherwise it shows
     * them and re-checks the unlock banner.
     */
    public void updateButtomBtn() {
        showSelectStatus();
        if (mPicScanEngine.getResults().size() == 0) {
            mBottomView.setVisibility(View.GONE);
            mSeletedAllRootView.setVisibility(View.GONE);
            mTipsForUseTime.setVisibility(View.GONE);
        } else {
            showRestoreUnlockView();
            mSeletedAllRootView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            showTipsForUsesTimeStatus();
        }
    }

    /**
     * Resets the arrow of the time filter (type 1) or size filter (type 2) when its popup closes.
     */
    @Override
    public void popWindowDismiss(int type) {
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        }
    }

    /**
     * Shows the chosen option's tips text on the matching filter label in the theme colour.
     */
    @Override
    public void popWindowConfirm(int type, int value, String tips) {
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectTimeTextView.setText(tips);
            mSelectTimeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectSizeTextView.setText(tips);
            mSelectSizeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        }
    }

    /**
     * Lets the presenter tell the restore page from the delete page.
     */
    @Override
    public int getFromPageType() {
        return pageType;
    }


    /**
     * Called after a delete. If everything was deleted, the header switches to the empty state;
     * otherwise counts refresh. Select-all is always unchecked afterwards.
     */
    @Override
    public void deleteFinishFreshUI(boolean isDeleteAll) {
        Logger2.tag(Logger.acan).debug("deleteFinishFreshUI isRecoverAll  " + isDeleteAll);
        safeRefresh();
        if (isDeleteAll) {
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
        } else {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        }
        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
        mAllCheckBox.setChecked(false);
        updateButtomBtn();
    }

    /**
     * Both branches post the redraw to the RecyclerView's queue, so it runs on the UI thread after
     * the current pass. They skip it when the adapter is missing or the activity is finishing. A
     * confirmed delete also refreshes the count header.
     */
    @Override
    public void deleteDialogFreshUI(boolean isDeleteConfirm) {
        Logger2.tag(Logger.acan).debug("deleteDialogFreshUI isConfirm  " + isDeleteConfirm);
        if (isDeleteConfirm) {
            if (mRecyclerView != null) {
                if (mAdapter == null) return;
                if (isFinishing()) return;

                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
                    }
                });
            }
        } else {
            if (mRecyclerView != null) {
                if (mAdapter == null) return;
                if (isFinishing()) return;
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
                    }
                });
            }
        }
    }

    /**
     * Per-step scan progress. Steps arriving after the scan ends are ignored; the first result
     * hides the loading view and shows the bottom bar.
     */
    @Override
    public void onScanStep() {
        Logger2.tag(Logger.acan).debug("onScanStep isFinishing()  " + isFinishing() + " isScaning " + mPicScanEngine.isNotFinished());
        if (isFinishing()) return;
        if (!mPicScanEngine.isNotFinished()) return;
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, false);
        if (mPicScanEngine.getResults().size() > 0) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Writes the count with its number enlarged to 36sp, and the tip line. For "12张照片"
     * indexOf("到") is -1, so the span covers indexes 0 to 2, the "12". For "找到12个视频" it covers 2
     * to 4. The tip follows the engine's finished state, not isScanFinish.
     */
    private void updateScanNumView(TextView numTextView, TextView tipsTextView, boolean isScanFinish) {
        String fileNum = "";
        if (scanMode != 4 && scanMode != 5) {
            fileNum = mPicScanEngine.getResults().size() + "张照片";
            SpannableString spannableString = new SpannableString(fileNum);
            int size = DisplayUtil.sp2px(this, 36);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            spannableString.setSpan(sizeSpan, fileNum.indexOf("到") + 1, fileNum.indexOf("张"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            numTextView.setText(spannableString);
        } else {
            fileNum = "找到" + mPicScanEngine.getResults().size() + "个视频";
            SpannableString spannableString = new SpannableString(fileNum);
            int size = DisplayUtil.sp2px(this, 36);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            spannableString.setSpan(sizeSpan, fileNum.indexOf("到") + 1, fileNum.indexOf("个"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            numTextView.setText(spannableString);

        }


        String tip = "";
        if (!mPicScanEngine.isNotFinished()) {
            if (pageType == 2) {
                tip = "删除敏感隐私，避免泄露";
            } else {
                tip = isHuawei ? "每一张都是珍贵记忆" : "越早恢复效果越好";
            }
        } else {
            if (pageType == 2) {
                tip = "正在查找中...";
            } else {
                tip = getScanTips();
            }
        }
        SpannableString spannableString = new SpannableString(tip);
        tipsTextView.setText(spannableString);


    }


    /**
     * With nothing checked it shows the grey unselected text and hides the info line; otherwise it
     * shows the checked count.
     */
    private void showSelectStatus() {
        if (mPicScanEngine.getCount() == 0) {
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_color_999999));
            had_selected_info_tv.setVisibility(View.GONE);
            mHadSelectedView.setText("未选中");
            mHadSelectedView.setBackground(null);
        } else {
            had_selected_info_tv.setVisibility(View.VISIBLE);
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_color_386AF6));
            mHadSelectedView.setText(mPicScanEngine.getCount() + "");
        }
    }

    /**
     * On every layout change of the decor view it looks up the platform's "statusBarBackground"
     * view by name and gives it the header drawable; it logs an error when that view is absent.
     */
    private void setThisStatusBarColor() {
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 尝试通过 statusBarBackground 获取状态栏
                int statusBarId = getResources().getIdentifier("statusBarBackground", "id", "android");
                View statusBar = getWindow().findViewById(statusBarId);

                if (statusBar != null) {
                    // 改变 statusBarBackground 的背景
                    statusBar.setBackgroundResource(R.drawable.restore_head_bg);
                } else {
                    // 如果无法获取 statusBarBackground，在这里输出错误日志
                    Log.e("QuadaZoRefactor", "Status bar background view not found!");
                }
            }
        });
    }

    /**
     * Each time the page returns to the front it re-reads VIP state and the free-first key and
     * redraws the grid, so purchases or free uses made on pages opened from here show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.tag(Logger.acan).debug("QuadaZoRefactorActivity  onResume  getSelectNum : " + mPicScanEngine.getCount());
        initStatusBar();
        isShowVip();
        showSelectStatus();
        if (mAdapter != null) {
            mAdapter.setAllVip(isAllVip);
            mAdapter.setFreeFirstEnabled(generalSwitchService != null && generalSwitchService.isOpen_RestorePic_Free_FirstOne() && !PrefsUtil.getInstance().getBoolean(toInfoType + "_freeFirst", false));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the presenter to scan for this mode and page; when the scan request completes, the VIP
     * prompt may open.
     */
    private void doLogic() {
        mPresenter.requestScan(scanMode, pageType, new QuadaZoRefactorPresenter.DoneCallback() {
            @Override
            public void onDone() {
                showVipDialog();
            }
        });
    }

    /**
     * Request codes 1101, 1102, or one equal to pageType (so 1 or 2), with data, store the granted
     * directory URI permission, set "pic_file_permission" to 1 and restart the scan. Any other
     * result, including one with null data, finishes the activity.
     */
    @Override
    @SuppressLint("WrongConstant")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1101 || requestCode == 1102 || requestCode == pageType) && data != null) {
            Uri treeUri = data.getData();  // 获取用户选择的目录URI
            Logger2.tag("jordan2").debug("QuadaZoRefactorActivity  onActivityResult Android 11 授权了 权限  : " + treeUri);

            // 保存权限
            AndroidDataUtil.savePermissions(CommonApplication.getAppContext(), data.getFlags(), treeUri);
            // 将权限持久化存储到 PrefsUtil
            PrefsUtil.getInstance().putInt("pic_file_permission", 1);

            mPresenter.requestScan(scanMode, pageType, new QuadaZoRefactorPresenter.DoneCallback() {
                @Override
                public void onDone() {
                    showVipDialog();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Selection changed in the engine: refreshes counts and the grid under the store lock, then
     * the bottom bar and selected-count text.
     */
    @Override
    public void onCheckDataChange() {

        Logger2.tag(Logger.acan).debug("onCheckDataChange  ");
        if (!isFinishing()) {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
            synchronized (mPicScanEngine.getStore()) {
                safeRefresh();
            }
            updateButtomBtn();
            tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
        }
    }

    /**
     * Called when the all-checked state changes without the checkbox being tapped; keeps the
     * checkbox matching isAllChecked.
     */
    @Override
    public void onAllCheckPassiveChange() {
        Logger2.tag(Logger.acan).debug("onAllCheckPassiveChange  ");

        mAllCheckBox.setChecked(mPicScanEngine.isAllChecked());
        tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
        updateButtomBtn();
    }

    /**
     * After a filter, shows the count labels again and hides the empty-state block, since a
     * previous filter may have left them in the empty state.
     */
    @Override
    public void onFilterFinish() {
        Logger2.tag(Logger.acan).debug("onFilterFinish  ");
        if (!isFinishing()) {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
            synchronized (mPicScanEngine.getStore()) {
                safeRefresh();
            }
            mRecoverPicNumTv.setVisibility(View.VISIBLE);
            mRecoverFileNumTv.setVisibility(View.VISIBLE);

            mRecoverFinishRlyt.setVisibility(View.GONE);
            updateButtomBtn();
        }
    }

    /**
     * Redraws under the store lock and refreshes the selected count and bottom bar after a delete.
     */
    public void onDeleteFinish() {
        Logger2.tag(Logger.acan).debug("onDeleteFinish  ");
        if (!isFinishing()) {
            synchronized (mPicScanEngine.getStore()) {
                safeRefresh();
            }
            tv_select_pic_num.setText(mPicScanEngine.getCount() + "");
            updateButtomBtn();
        }

    }

    /**
     * Final results are ready. With zero results it logs uMengStr with system version, brand and
     * model. It then refreshes the header, stops the loader, restores the button label, and after
     * 1 second collapses the app bar and sets a count title. An empty result shows the delete or
     * restore empty message by pageType.
     */
    @Override
    public void onScanDataFinish() {
        Logger2.tag(Logger.acan).debug("onScanDataFinish  ");
        initMarqueeView();
        if (mPicScanEngine.getResults().size() == 0) {
            Map<String, String> map = new HashMap<>();
            String systemVer = HttpCommonDataUtil.getSystemVer();
            String brand = HttpCommonDataUtil.getBrand();
            String deviceModel = HttpCommonDataUtil.getDeviceModel();
            map.put("systemVer", systemVer);
            map.put("brand", brand);

            map.put("deviceModel", deviceModel);

            UMengAgent.onEventCount(CommonApplication.getAppContext(), uMengStr, map);

        }

        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        safeRefresh();
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        mRecoveryTextView.setText(buttStr);
        updateButtomBtn();
        mAppBarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAppBarView.setExpanded(false, true);
                String topTitle = "";
                if (scanMode != 4 && scanMode != 5) {
                    topTitle = mPicScanEngine.getResults().size() + "张照片";
                } else {
                    topTitle = mPicScanEngine.getResults().size() + "个视频";
                }
                top_title.setText(topTitle);
            }
        }, 1000L);


        if (mPicScanEngine.getResults().size() <= 0) {
            restore_tips_warning_ly.setVisibility(View.GONE);
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
            if (pageType == 2) {
                mEmptyHeadContentTextView.setText("未发现可删除的照片");
            } else {
                mEmptyHeadContentTextView.setText("未发现可恢复的照片");
            }
        }


    }


    /**
     * Opens the on-page VIP prompt only for a non-VIP user when VIP gating and its show switch are
     * both on; RESTORE_PAGE uses goToVipPage's last branch.
     */
    private void showVipDialog() {

        if (vpInfoService != null && !vpInfoService.isVip("pic_restore") && (generalSwitchService != null && generalSwitchService.isOpenVip())) {
            if (generalSwitchService.isOpen_Vip_On_RestorePageShow_Switch()) {
                goToVipPage(VipPageType.RESTORE_PAGE);
            }
        }
    }

    /**
     * Created in initIntent; onStart pulses the primary button and onStop stops it.
     */
    private HeartBeatAnimation heartBeatAnimation;
    private LinearLayout restore_tips_warning_ly;
    private RelativeLayout mRestoreUnlockCenterRlyt;
    private View mRestoreUnlockBottomRlyt;
    private TextView mRestoreUnlockBtn;


    /**
     * Pulses the delete button on the delete page, otherwise the restore button.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (pageType == 2) {
            heartBeatAnimation.start(mDeleteItemView);
        } else {
            heartBeatAnimation.start(mRecoverItemView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stop();
    }

    /**
     * A safe-box VIP purchase re-reads VIP state and re-checks the unlock banner.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_vip_success_message")
    public void onRecoveryVipSuccessEvent(IntBox box) {
        isShowVip();
        showRestoreUnlockView();
    }

    /**
     * Reward results by code. 2 restores and spends one free restore. 3 spends one free delete and
     * deletes. 6 spends one free unlock and hides the banner. 8 and 9 do as 2 and 3 with the extra
     * counters. Apart from 6, each needs exactly one checked item and a count above 0. Example:
     * code 2 with FREE_RESTORE_COUNT 1 and one item gives the finish page and a count of 0.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(IntBox box) {
        isShowVip();
        if (box != null && box.value == 2) {
            int normalRecoverNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_RESTORE_COUNT, 0);
            if (mPicScanEngine.getCount() == 1 && normalRecoverNum > 0) {
                mPresenter.showFinishPage();
                PrefsUtil.getInstance().putInt(PrefsKeys.FREE_RESTORE_COUNT, normalRecoverNum - 1);
            }
        } else if (box != null && box.value == 3) {
            int normalRecoverNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_DELETE_COUNT, 0);
            if (mPicScanEngine.getCount() == 1 && normalRecoverNum > 0) {
                PrefsUtil.getInstance().putInt(PrefsKeys.FREE_DELETE_COUNT, normalRecoverNum - 1);
                mPresenter.deletePics(false, null);
            }
        } else if (box != null && box.value == 6) {
            int normalPicNum = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, 0);
            if (normalPicNum > 0) {
                PrefsUtil.getInstance().putInt(PrefsKeys.FREE_UNLOCK_COUNT, normalPicNum - 1);
                PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", false);
                mRestoreUnlockCenterRlyt.setVisibility(View.GONE);
                mRestoreUnlockBottomRlyt.setVisibility(View.GONE);
            }
        } else if (box != null && box.value == 8) {
            int normalPicDeleteNum = PrefsUtil.getInstance().getInt(PrefsKeys.EXTRA_RESTORE_COUNT, 0);
            if (mPicScanEngine.getCount() == 1 && normalPicDeleteNum > 0) {
                mPresenter.showFinishPage();
                PrefsUtil.getInstance().putInt(PrefsKeys.EXTRA_RESTORE_COUNT, normalPicDeleteNum - 1);
            }
        } else if (box != null && box.value == 9) {
            int normalPicDeleteNum = PrefsUtil.getInstance().getInt(PrefsKeys.EXTRA_DELETE_COUNT, 0);
            if (mPicScanEngine.getCount() == 1 && normalPicDeleteNum > 0) {
                PrefsUtil.getInstance().putInt(PrefsKeys.EXTRA_DELETE_COUNT, normalPicDeleteNum - 1);
                mPresenter.deletePics(false, null);
            }
        }

    }

    /**
     * Shows the free-offer banner for 10 seconds; the handler runs on the main thread because the
     * subscription uses ThreadMode.MAIN.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(IntBox box) {
        restore_new_main_top_free_linearLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (restore_new_main_top_free_linearLayout != null)
                    restore_new_main_top_free_linearLayout.setVisibility(View.GONE);
            }
        }, 10000);
    }

    /**
     * The finish page asked to go home, so this page closes too.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "finishpage_to_home_message")
    public void onToHomeEvent(IntBox box) {
        finish();
    }

    /**
     * During a scan, back asks for confirmation instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (mPicScanEngine.isNotFinished()) {
            showScanCancelDialog();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {

        // Posts the home message before unregistering, so other subscribers see it while this page
        // closes.
        EventBusManager.getInstance().post(new IntBox(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Confirming clears the scan cache, cancels the chat-file, QQ and engine scans, then marks the
     * scan finished with reason "dialog_cancel". The dialog is reused and not shown twice.
     */
    public void showScanCancelDialog() {
        if (mStopScanDialog == null) {
            mStopScanDialog = new StopScanDialog(this, pageType, new DeleteConfirmListener() {
                @Override
                public void onConfirm(Object data) {
                    ScanCacheCleaner.getInstance().clear();
                    WxFileScanner.getInstance().cancel();
                    PicQqScanner.getInstance().cancel();
                    mPicScanEngine.cancel();
                    mPicScanEngine.finishScan("dialog_cancel");
                }

                @Override
                public void onCancel(Object data) {

                }

                @Override
                public void onDismiss(Object data) {

                }


            });
        }

        if (!mStopScanDialog.isShowing()) {
            mStopScanDialog.show();
        }

    }

    /**
     * Actions on results are allowed only when the scan is finished and the engine is not busy.
     */
    private boolean isEnableHandle() {
        return !mPicScanEngine.isNotFinished() && !mPicScanEngine.isBusy();
    }

    /**
     * 刷新列表 保持状态
     */
    private void safeRefresh() {
        // Stops any scroll first so the full rebind does not fight a fling. If layout is being
        // computed, the notify is posted, because RecyclerView rejects data-change notifications
        // during layout. Exceptions from the notify are swallowed.
        if (mAdapter == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.stopScroll();
        mRecyclerView.stopNestedScroll();
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.stopNestedScroll();
                    mRecyclerView.stopScroll();
                    try {
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows or hides both unlock banners together, logging an event each time they are shown.
     */
    private void showRestoreUnlockView() {
        if (isShowRestoreUnlockView()) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_videounlock_show");
            mRestoreUnlockCenterRlyt.setVisibility(View.VISIBLE);
            mRestoreUnlockBottomRlyt.setVisibility(View.VISIBLE);
        } else {
            mRestoreUnlockCenterRlyt.setVisibility(View.GONE);
            mRestoreUnlockBottomRlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to a non-VIP user with the unlock and VIP switches on. When DateUtil reports
     * the "pic_restore_unlock_pop" limit passed, the flag is set back to true. The stored flag
     * decides, and reward code 6 clears it.
     */
    private boolean isShowRestoreUnlockView() {
        if (vpInfoService != null && !vpInfoService.isVip("pic_restore") && (generalSwitchService != null && generalSwitchService.isOpen_QuadaZo_Result_VideoUnLock() && generalSwitchService.isOpenVip())) {
            if (DateUtil.getShowTimeLimitDayOverZero("pic_restore_unlock_pop", 1)) {
                PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", true);
            }
            return PrefsUtil.getInstance().getBoolean("pic_restore_unlock_video_key", false);
        }
        return false;
    }

    /**
     * New VIP info arrived; redraws the VIP icons and buttons.
     */
    @Override
    public void updateVipData(VipInfoList.VipInfoListBean bean) {
        showVipMsgStatus();
    }
}
