/*
 * Screen from which the user sets, changes or deletes the calculator's secret code, each path
 * ending in CalChangeVerifyAcitivty. initData injects the two services, binds the views, picks the
 * set-row label and shows either the set row or the change/delete panel, whose buttons appear only
 * when a code is stored. All three clicks funnel into handleSettingAction, which logs an analytics
 * event, may send a "set" to a reward video, spends a free unlock, then navigates and finishes.
 * The free-unlock count in PrefsUtil is the shared state: initData and onResume read it for the
 * label, handleSettingAction spends it and onVideoSuccessEvent adds to it.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

import app.startup.IntBox;

import com.jess.arms.di.component.AppComponent;

import prefs.PrefsKeys;

import ad.AdShower;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;

import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import com.alibaba.android.arouter.launcher.ARouter;

import org.simple.eventbus.Subscriber;

import org.simple.eventbus.ThreadMode;

@Route(path = "/calculator/CalSecretSettingActivity")
public class CalSecretSettingActivity extends BaseActivity {

    /**
     * Selects the panel in initData: 1 shows the set row and any other value shows the
     * change/delete panel. It stays 1 when there are no extras, but extras without the key yield 0
     * from getInt, so the change panel shows.
     */
    private int changeType = 1;
    /**
     * Both services are filled by ARouter.inject in initData and stay null if a route yields
     * nothing, which is why every use checks for null first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private RelativeLayout pswRelativeLayout;
    private TextView pswTextView;
    private LinearLayout changePswLayout, deleteSecretBtn, changeSecretBtn;
    private LottieAnimationView scanAnim, scanAnimBottom;
    private TextView toolbarTitle, toolbarRight;
    private View toolbarView;
    /**
     * Started on the set row in onStart and stopped in onStop, so it runs only while the screen is
     * visible.
     */
    private HeartBeatAnimation exposureTracker;
    /**
     * Marks a recreated activity, for example after rotation, so the home-page ad in initData is
     * not shown a second time.
     */
    private boolean fromSavedState = false;

    /**
     * actionType 1 deletes, 2 revises and 3 sets the code, matching the three click handlers, and
     * the same value is passed on as cal_secret_change_type. Delete and revise log one counted
     * event told apart by its type attribute; set logs its own event.
     */
    private void handleSettingAction(int actionType) {
        if (1 == actionType) {
            Map<String, String> uMap = new HashMap<>();
            uMap.put("type", "delete");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home2_click", uMap);
        } else if (2 == actionType) {
            Map<String, String> uMap = new HashMap<>();
            uMap.put("type", "revise");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home2_click", uMap);
        } else if (3 == actionType) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "SetPassword_home1_click_set");
        }

        // Read once and reused by both checks below; it is 0 when nothing was ever stored.
        int patchcounts = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, 0);
        // Non-VIP users without free unlocks left have to watch a video ad first
        if (3 == actionType
                && null != generalSwitchService
                && generalSwitchService.isOpenVip()
                && generalSwitchService.isOpen_SetPassword_Unlock_VideoAd()) {

            // A count of 0 or below counts as none left; a lock_app VIP is never sent to the ad.
            if (null != vipInfoService
                    && !vipInfoService.isVip("lock_app")
                    && 0 >= patchcounts) {
                // Opens the reward video with its ad code and origin tag; the return keeps this
                // screen open and spends nothing, so a later tap runs this check again.
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", "calsetting_novip_show_ad_code")
                        .withString(PrefsKeys.KEY_COME_FROM, "unlock_ccomefrom_calsetting").navigation(CalSecretSettingActivity.this);
                return;
            }
        }

        // Only a non-VIP with a positive count spends one, e.g. 2 becomes 1 and is saved before
        // navigating; a count of 0 is left alone, so this never drives it negative. When the video
        // switches are off, a non-VIP with unlocks left still spends one here.
        if (3 == actionType) {
            if (null != vipInfoService) {
                if (!vipInfoService.isVip("lock_app") && 0 < patchcounts) {
                    patchcounts -= 1;
                    PrefsUtil.getInstance().putInt(PrefsKeys.FREE_UNLOCK_COUNT, patchcounts);
                }
            }
        }

        // The target screen learns which of the three actions to run from this extra; finishing
        // removes this settings screen from the back stack.
        ARouter.getInstance().build("/calculator/CalChangeVerifyAcitivty").
                withInt("cal_secret_change_type", actionType).navigation(CalSecretSettingActivity.this);
        CalSecretSettingActivity.this.finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before anything below reads the services, since the label and ad checks depend
        // on them.
        ARouter.getInstance().inject(this);
        if (null != savedInstanceState) {
            fromSavedState = true;
        }
        pswRelativeLayout = findViewById(R.id.cal_setting_psw_relativeLayout);
        pswTextView = findViewById(R.id.cal_setting_psw_textView);
        changePswLayout = findViewById(R.id.cal_setting_change_psw_linearLayout);
        deleteSecretBtn = findViewById(R.id.cal_delete_secret_btn);
        changeSecretBtn = findViewById(R.id.cal_change_secret_btn);

        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarRight = findViewById(R.id.public_tootbar_right);
        toolbarView = findViewById(R.id.public_toolbar_view);
        scanAnim = findViewById(R.id.cal_scan_anim);
        scanAnimBottom = findViewById(R.id.cal_scan_anim_bottom);

        exposureTracker = new HeartBeatAnimation();

        // Same label rule as onResume: the video prompt appears only while both switches are on,
        // the user is not a lock_app VIP and no free unlock is left.
        int patchcounts = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, 0);

        if (null != generalSwitchService
                && generalSwitchService.isOpenVip()
                && generalSwitchService.isOpen_SetPassword_Unlock_VideoAd()) {
            if (null != vipInfoService
                    && !vipInfoService.isVip("lock_app")
                    && 0 >= patchcounts) {
                pswTextView.setText("看视频免费设密码");
            } else {
                pswTextView.setText(getResources().getString(R.string.cal_setting_password));
            }
        } else {
            pswTextView.setText(getResources().getString(R.string.cal_setting_password));
        }

        toolbarTitle.setText(getResources().getString(R.string.cal_password_title));
        toolbarRight.setVisibility(View.GONE);
        toolbarView.setVisibility(View.GONE);

        // Delete and change only make sense once a code exists, so both buttons stay hidden while
        // the stored code is null or empty.
        if (TextUtils.isEmpty(CalVerifyUtil.getVerifyCode())) {
            deleteSecretBtn.setVisibility(View.GONE);
            changeSecretBtn.setVisibility(View.GONE);
        } else {
            deleteSecretBtn.setVisibility(View.VISIBLE);
            changeSecretBtn.setVisibility(View.VISIBLE);
        }

        pswRelativeLayout.setOnClickListener(this::onPswLayoutClick);

        deleteSecretBtn.setOnClickListener(this::onDeleteBtnClick);
        changeSecretBtn.setOnClickListener(this::onChangeBtnClick);
        // The two animations play each other in turn
        scanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieAnimHelper.play(CalSecretSettingActivity.this, scanAnimBottom, "cal_setting_psw_later.json");
                super.onAnimationEnd(animation);
            }
        });
        scanAnimBottom.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieAnimHelper.play(CalSecretSettingActivity.this, scanAnim, "cal_setting_psw_before.json");
                super.onAnimationEnd(animation);
            }
        });

        if (getIntent() != null && null != getIntent().getExtras()) {
            changeType = getIntent().getExtras().getInt("cal_secret_change_type");
            String comeFrom = getIntent().getExtras().getString("comeFrom");
            // The home-page ad shows only on a fresh launch from the home page, when the
            // function-home switch is on and isAdVip returns true; a recreated activity skips it.
            if (!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom)) {
                if (!fromSavedState) {
                    if (null != generalSwitchService) {
                        if (generalSwitchService.isOpen_FunctionHome_Cpad()) {
                            if (null != vipInfoService) {
                                if (vipInfoService.isAdVip()) {
                                    AdShower adShower = new AdShower();
                                    adShower.show(CalSecretSettingActivity.this, PrefsKeys.HOME_AD_POSITION, "secret_place");
                                }
                            }
                        }
                    }
                }
            }
        }


        // Exactly one of the two panels is visible at a time.
        if (changeType == 1) {
            pswRelativeLayout.setVisibility(View.VISIBLE);
            changePswLayout.setVisibility(View.GONE);
        } else {
            pswRelativeLayout.setVisibility(View.GONE);
            changePswLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Colors the status bar to the page and uses dark status text; the returned id is the
        // layout the base class uses for this screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.cal_secret_setting_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the two animations that restart each other and drops the view references.
        if (null != scanAnim) {
            scanAnim.cancelAnimation();
            scanAnim = null;
        }
        if (null != scanAnimBottom) {
            scanAnimBottom.cancelAnimation();
            scanAnimBottom = null;
        }

        // Registers only long enough to post IntBox(1) under interstitial_to_home_message, then
        // unregisters at once.
        EventBusManager.getInstance().register(CalSecretSettingActivity.this);
        EventBusManager.getInstance().post(new IntBox(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(CalSecretSettingActivity.this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume because the reward video and the event handler below can
        // change the count while the screen was hidden.
        int patchcounts = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, 0);
        if (null != generalSwitchService
                && generalSwitchService.isOpenVip()
                && generalSwitchService.isOpen_SetPassword_Unlock_VideoAd()) {

            if (null != vipInfoService
                    && !vipInfoService.isVip("lock_app")
                    && 0 >= patchcounts) {
                pswTextView.setText("看视频免费设密码");
            } else {
                pswTextView.setText(getResources().getString(R.string.cal_setting_password));
            }
        } else {
            pswTextView.setText(getResources().getString(R.string.cal_setting_password));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop in onStop; starting here rather than in initData makes it restart each
        // time the screen becomes visible again.
        exposureTracker.start(pswRelativeLayout);
    }


    @Override
    public void onStop() {
        super.onStop();
        exposureTracker.stop();
    }

    /**
     * The reward video that handleSettingAction opens posts 4 when it closes: the watched video
     * grants one free unlock, which onResume shows and the next "set" spends.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(IntBox box) {
        // Only value 4 grants an unlock: a count of 0 becomes 1, which swaps the label on the next
        // onResume and lets the next set skip the video.
        if (box != null && box.value == 4) {
            int patchcounts = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_UNLOCK_COUNT, 0);
            PrefsUtil.getInstance().putInt(PrefsKeys.FREE_UNLOCK_COUNT, patchcounts + 1);
        }
    }

    /**
     * Set row: action 3, the only action subject to the video gate and to unlock spending.
     */
    private void onPswLayoutClick(View view) {
        handleSettingAction(3);
    }

    /**
     * Delete button: action 1.
     */
    private void onDeleteBtnClick(View view) {
        handleSettingAction(1);
    }

    /**
     * Change button: action 2.
     */
    private void onChangeBtnClick(View view) {
        handleSettingAction(2);
    }
}
