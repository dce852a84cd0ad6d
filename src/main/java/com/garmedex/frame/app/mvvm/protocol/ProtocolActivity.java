/*
 * Shows the privacy-consent screen and moves on once its view model asks it to. initData observes
 * the view model's navigateEvent. Only a true value leads on to launchNextScreen, which picks the
 * next screen from the current package type and then finishes this activity. After that,
 * onNavigated resets the event. Lock-app and release-phone builds route through ARouter to a lock
 * screen, scanner builds open WelcomeActivity, and any other build opens NormalSplashActivity and
 * sends a function report.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.content.Intent;
import android.os.Bundle;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBinding;
import com.garmedex.frame.app.mvp.ui.activity.WelcomeActivity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.open.umeng.push.UMengAgent;

import com.garmedex.frame.app.BR;
import app.log.Logger2;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/frame/ProtocolActivity")
public class ProtocolActivity extends BaseActivity<FrameActivityProtocolBinding, ProtocolViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {

        // Resetting first drops any earlier bar settings, so only the transparent colour and dark
        // font set below apply.
        if (immersionBar != null) {
            immersionBar.reset();
            immersionBar
                    .statusBarColor(R.color.public_color_transparent)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }

        return R.layout.frame_activity_protocol;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
        // The view model is bound to the layout under this binding variable id.
        return BR.protocolViewModel;
    }

    @Override
    public void initData() {
        // The observer is tied to this activity's lifecycle, so it gets the value even when the
        // view model posted it during onCreate.
        viewModel.navigateEvent.observe(ProtocolActivity.this, aBoolean -> {
            onNavigate(aBoolean);
        });
    }


    private void onNavigate(Boolean event) {
        // False values are ignored, so the reset from onNavigated cannot launch the next screen a
        // second time.
        if (event) {
            launchNextScreen();
            viewModel.onNavigated();
        }
    }

    private void reportFunctionEvent(String behavior, String pageFunction, String pageScene) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setUserVip("0");
        functionReportInfo.setBehavior(behavior);
        // The page code is always this activity's simple name, and the VIP flag above is fixed to
        // "0".
        functionReportInfo.setPageCode("ProtocolActivity");
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * 启动下一个页面
     */
    private void launchNextScreen() {
        int packageType = AppUtils.getCurrentPackageType();
        if (packageType == AppUtils.PACKAGE_FOR_LOCKAPP
                || packageType == AppUtils.PACKAGE_FOR_RELEASEPHONE) {
            // "is_lock" defaults to true, so an install with no stored value is sent to password
            // creation rather than to unlock.
            boolean isFirstLock = PrefsUtil.getInstance().getBoolean("is_lock", true);
            Logger2.tag(Logger.acan).log("ProtocolViewModel  startForActivity  isFirstLock : " + isFirstLock);
            if (isFirstLock) {
                // Navigation uses the Application as its context, not this activity.
                ARouter.getInstance().build("/lockapp/LockCreatePwdActivity").navigation(getApplication());
            } else {
                ARouter.getInstance().build("/lockapp/GestureSelfUnlockActivity").withString("lock_package_name", "com.dranemex.picmaster").withString("lock_from", "lock_from_lock_main_activity").navigation(getApplication());
            }
        } else if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER
                || packageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            Intent intent = new Intent(ProtocolActivity.this, WelcomeActivity.class);
            startActivity(intent);
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page");
        } else {
            Intent splashIntent = new Intent(ProtocolActivity.this, NormalSplashActivity.class);
            splashIntent.putExtra("ENTRANCE_KEY", 2);
            startActivity(splashIntent);
            reportFunctionEvent("BEHAVIORTPYE_PROTOCOL", "FUNCTION_PROTOCOL", "FUNCTIONINFOTYPE_PROTOCOL");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page");
        }
        // finish() runs on every branch, so the consent screen is never left behind the next one.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
