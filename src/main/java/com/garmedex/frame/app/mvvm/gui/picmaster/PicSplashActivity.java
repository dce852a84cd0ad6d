/*
 * Splash screen that hides the status bar, inflates its layout, and hands every bound view to the
 * view model's observable fields. Once those fields are filled, it reads the launch extras to
 * decide which entrance started it. It then records an analytics event and preloads splash ads,
 * unless a stored preference turns them off. The entrance value picks which ad ids are preloaded.
 */
package com.garmedex.frame.app.mvvm.gui.picmaster;

import android.os.Bundle;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.BindingVariables;
import com.garmedex.frame.app.databinding.FrameActivityPicSplashBindingImpl;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.open.umeng.push.UMengAgent;

public class PicSplashActivity extends BaseActivity<FrameActivityPicSplashBindingImpl, PicSplashViewModel> {

    /**
     * Set only when extras exist: 1 means the normal icon launch, 2 means launch from the
     * agreement page; without extras it stays 0 and no ads are preloaded.
     */
    private int entrance;

    @Override
    public int initBarAndGetLayout(Bundle savedInstanceState) {

        // fitsSystemWindows keeps content clear of the system bars while the status bar is hidden;
        // the returned layout id is what the base class inflates.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_color_F8F8FF)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.public_color_F8F8FF)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        return R.layout.frame_activity_pic_splash;
    }

    @Override
    public int getVariableId() {
        // Links the view model to the layout's data-binding variable.
        return BindingVariables.splashViewModel;
    }

    @Override
    public void bindViewModelFields() {
        // Each view is pushed from the binding into the view model, which keeps no reference to
        // the binding itself.
        mViewModel.adContainer.set(mBinding.adContainer);
        mViewModel.bottomLayout.set(mBinding.bottomLayout);
        mViewModel.logoImage.set(mBinding.logoImage);
        mViewModel.appNameText.set(mBinding.appNameText);
        mViewModel.skipButton.set(mBinding.skipButton);
        mViewModel.countdownText.set(mBinding.countdownText);
        mViewModel.privacyLayout.set(mBinding.privacyLayout);
        mViewModel.agreeButton.set(mBinding.agreeButton);
        mViewModel.disagreeButton.set(mBinding.disagreeButton);
        mViewModel.privacyText.set(mBinding.privacyText);
        mViewModel.userAgreementText.set(mBinding.userAgreementText);
        mViewModel.guideLayout.set(mBinding.guideLayout);
        mViewModel.guideImage.set(mBinding.guideImage);
        mViewModel.guideButton.set(mBinding.guideButton);
        mViewModel.loadingLayout.set(mBinding.loadingLayout);
        mViewModel.rootLayout.set(mBinding.rootLayout);
        // bottomAppNameText and appNameText both hold the same view from the binding.
        mViewModel.bottomAppNameText.set(mBinding.appNameText);
        mViewModel.activity.set(this);
        // Called last so every view field and the activity are set before any preloadAd call.
        initIntent();
    }

    private void initIntent() {
        Bundle bundleIntent = getIntent().getExtras();
        // Extras may wrap an inner Bundle under the BUNDLE key; when they don't, the extras
        // themselves are read, e.g. plain extras holding ENTRANCE_KEY.
        Bundle bundle = bundleIntent != null ? (Bundle) bundleIntent.get(BaseViewModel.ParameterKeys.BUNDLE) : null;
        if (bundleIntent!=null&&bundle==null){
            bundle=bundleIntent;
        }
        if (bundle != null) {
            //默认是正常icon的入口
            entrance = 1;
            EntranceEntity entranceEntity = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
            if (entranceEntity != null) {
                entrance = entranceEntity.getJumpEntrance();
            }
            if (entrance == 1) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");
                // The switch defaults to true, so ads are preloaded unless the preference was
                // stored as false; the main id and two spare ids are requested in that order.
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch",true)) {
                    Logger.i("CleanAd", "MainAd", " MainSplashActivity initIntent icon进入: ");
                    mViewModel.preloadAd("pic_openpagead_main");
                    mViewModel.preloadAd("pic_openpagead_spare1");
                    mViewModel.preloadAd("pic_openpagead_spare2");

                }

            } else if (entrance == 2) {
                // The agreement-page entrance preloads a single ad id and logs no analytics event;
                // any other entrance value does nothing.
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch",true)) {
                    Logger.i("CleanAd", "MainAd", " MainSplashActivity initIntent 协议页进入: ");
                    mViewModel.preloadAd("pic_firstpage_ad");
                }
            }

        }
    }

    /**
     * Adds nothing beyond the base class's resume handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
