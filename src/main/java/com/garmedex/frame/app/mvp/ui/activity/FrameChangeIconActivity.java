/*
 * Lets the user choose a launcher icon and apply it, charging a free use or requiring membership
 * depending on switches. Dagger injects the layout manager, adapter and presenter; the presenter
 * fills the list and reports the choice through setSelectedIcon. Tapping the bottom bar either
 * opens the VIP purchase page or sets iconChanged, and applyIconChange then performs the switch
 * and uses up one stored free use. isShowVip recomputes isVip, isOpenVip and isFree in initData
 * and again on each resume. EventBus registration starts in initData and ends in onDestroy.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.open.umeng.push.UMengAgent;

import javax.inject.Inject;

import ad.AdShower;
import com.garmedex.armscomponent.commonres.anim.HeartBeatAnimation;
import com.jess.arms.di.component.AppComponent;
import prefs.PrefsKeys;
import contract.ChangeIconView;
import com.jess.arms.integration.EventBusManager;
import app.startup.IntBox;
import app.frame.di.DaggerChangeIconComponent;
import com.jess.arms.utils.ArmsUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import app.shortcut.IconAliasSwitcher;
import shortcut.ShortcutHelper;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

@Route(path = "/frame/FrameChangeIconActivity")
public class FrameChangeIconActivity extends BaseActivity<ChangeIconPresenter> implements ChangeIconView, ShortcutHelper.Callback {

    private RecyclerView recyclerView;
    private TextView titleTv;
    private TextView useIconTv;
    private View toolbarView;
    private RelativeLayout bottomLayout;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    ChangeIconAdapter adapter;

    //免费
    private boolean isFree = true;
    //开通会员
    private boolean isVip = false;

    private boolean isOpenVip = false;

    /**
     * Set only by a successful tap on the bottom bar; applyIconChange does nothing until it is
     * true.
     */
    private boolean iconChanged = false;//icon切换标志位
    /**
     * Position reported by the presenter through setSelectedIcon and mapped to an alias suffix
     * when the icon is switched.
     */
    private int selectedIconIndex;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private HeartBeatAnimation exposureTracker;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Applied before the layout id is returned, so the status-bar colour is set before the
        // content view exists.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_F8F8FF).statusBarDarkFont(true, (float) 0.2).init();
        return R.layout.frame_activity_change_icon;
    }

    @Override
    protected void onDestroy() {
        // Releases the list's view holders before super tears the activity down.
        DefaultAdapter.releaseAllHolder(recyclerView);
        // Posts IntBox(1) under the tag interstitial_to_home_message for subscribers, then
        // unregisters the registration made in initData.
        EventBusManager.getInstance().post(new IntBox(1),"interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    private void setupRecyclerView() {
        // Needs layoutManager and adapter already injected by setupActivityComponent.
        ArmsUtils.configRecyclerView(recyclerView, layoutManager);
        recyclerView.setAdapter(adapter);
    }
    private void initListener() {
        // Registers this activity as a ShortcutHelper callback; unregisterShortcutCallback removes
        // it again.
        ShortcutHelper.with(this).addCallback(this);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_vip_click_use");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_click_use");
                }
                // Stored free uses, defaulting to 0 when never set.
                int vipAudit = PrefsUtil.getInstance().getInt(PrefsKeys.CHANGE_ICON_FREE_COUNT, 0);
                // The purchase page opens only in paid mode with no free uses left. For example,
                // paid mode with a count of 2 goes to the else branch and only marks the change.
                if (!isFree&&vipAudit<=0) {
                    ARouter.getInstance().build("/vip/EasypayVipNormalActivity")
                            .withString("uMengStr","ChangelIcon")
                            .withString("pageFunction", "FUNCTION_HTB")
                            .withString("pageScene","FUNCTIONINFOTYPE_HTB")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrome_changeicon")
                            .withBoolean("showVideoAds",false)
                            .navigation(CommonApplication.getAppContext());
                } else {
                    iconChanged = true;
                    ToastUtils.showLong("图标已切换，可返回桌面查看哦～");
                }
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must come first, since the ad check and isShowVip below read both services and
        // treat null as switched off.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().register(this);

        if(getIntent()!=null&&getIntent().getExtras()!=null){
            String comeFrom =  getIntent().getExtras().getString("comeFrom");
            if (!TextUtils.isEmpty(comeFrom)&&"home_page".equals(comeFrom)){
                if (generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
                    if(vipInfoService != null&&vipInfoService.isAdVip()) {
                        // With a saved state the activity is being recreated, so the interstitial
                        // is not shown a second time.
                        if(savedInstanceState==null) {
                            new AdShower().showAd(this, PrefsKeys.INTERSTITIAL_AD_CODE, "changeicon_place");
                        }
                    }
                }
            }
        }
        toolbarView = findViewById(R.id.public_toolbar_view);
        bottomLayout = findViewById(R.id.frame_bottom_llyt);
        titleTv = findViewById(R.id.public_toolbar_title);
        useIconTv = findViewById(R.id.frame_use_icon_tv);
        titleTv.setText(getResources().getString(R.string.frame_icon_change));
        recyclerView = findViewById(R.id.frame_change_recyclerview);
        exposureTracker = new HeartBeatAnimation();
        setupRecyclerView();
        initListener();
        // The presenter fills the adapter's list only after setupRecyclerView has attached the
        // adapter.
        mPresenter.setupIconList();
        toolbarView.setVisibility(View.GONE);
        // Runs before the show event so the event name matches the current VIP state.
        isShowVip();
        if(isVip){
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_vip_show");
        }else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_show");
        }
    }
    private void isShowVip() {

        if (vipInfoService != null && vipInfoService.isVip("change_icon")) {
            isVip = true;
        } else {
            isVip = false;
        }
        if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
            isOpenVip = true;
        } else {
            isOpenVip = false;
        }
        // The switch being off makes the icon free for everyone. With it on, only VIP users get it
        // free, e.g. isOpenVip true and isVip false gives isFree false.
        if (!isOpenVip) {
            isFree = true;//免费
        } else {
            isFree = isVip;//会员免费，非会员付费
        }

        if(!isFree) {//付费显示皇冠图标
            Drawable drawable = getResources().getDrawable(R.drawable.public_vip_logo);
            // setCompoundDrawables draws using the drawable's bounds, so bounds are set to its
            // minimum size first or it would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawablePadding(10);
            titleTv.setCompoundDrawables(drawable, null, null, null);
        }else{
            // Clears the crown when the state becomes free, since onResume may call this again
            // after a purchase.
            titleTv.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks membership when returning, for example from the purchase page, so isFree and
        // the title icon match the current state.
        isShowVip();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bottom bar's animation runs only while the screen is visible: it starts here and
        // stops in onStop.
        exposureTracker.start(bottomLayout);
    }

    @Override
    public void onStop() {
        super.onStop();
        exposureTracker.stop();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChangeIconComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setSelectedIcon(int num) {
        selectedIconIndex=num;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void unregisterShortcutCallback() {
        ShortcutHelper.with(this).removeCallback(this);
    }

    @Override
    public void applyIconChange() {//切换过图标时生效，剩余免费次数大于0时扣减一次
        int vipAudit = PrefsUtil.getInstance().getInt(PrefsKeys.CHANGE_ICON_FREE_COUNT, 0);
        // Switches only after a successful tap. Free mode switches without touching the count;
        // otherwise a count of 1 becomes 0 and the icon still switches. With isFree false and a
        // count of 0, nothing happens.
        if ((isFree || vipAudit>0) && iconChanged) {
            if (vipAudit>0){
                PrefsUtil.getInstance().putInt(PrefsKeys.CHANGE_ICON_FREE_COUNT, --vipAudit);
            }
            IconAliasSwitcher.switchIcon(this, IconAliasSwitcher.getAliasSuffix(selectedIconIndex));
        }
    }
}
