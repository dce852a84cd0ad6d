/*
 * Decides where the app goes on launch and then leaves itself. If the intent carries an
 * "arouter_path" extra, it navigates there at once. Otherwise it builds a SwitchBean on an io
 * thread and, back on the main thread, picks a route from the package type. Picture packages go to
 * the calculator screen, and lock or release packages go to a lock screen. Every other case goes
 * through a version check to the protocol or splash screen. A successful build also posts the
 * switch config to the server and stores the reply, and every subscription shares one
 * CompositeDisposable that onDestroy clears.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;
import com.open.umeng.push.UMengAgent;

import app.shortcut.SwitchBeanFactory;
import app.log.Logger2;
import com.jess.arms.di.component.AppComponent;
import network.ApiService;
import network.RequestBodyFactory;
import router2.RouteServiceProvider;
import com.jess.arms.utils.ArmsUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 入口Activity
 */

public class MainEntryActivity extends BaseActivity {
    /**
     * Set in initView and read in onDestroy to log how long this activity lived.
     */
    private long startTime;
    /**
     * Written on the io thread in fetchSwitchBean and read on the main thread by the dispatch
     * helpers. If the fetch throws before the assignment, it keeps its default of 0.
     */
    private int packageType;

    /**
     * Filled only when routeAfterProtocolCheck calls ARouter inject, so it stays null on every
     * other route.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    RouteServiceProvider secretInfoService;

    /**
     * Holds the config load, switch request and delay timer, so onDestroy can dispose all of them
     * at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        this.startTime = System.nanoTime();
        return 0;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * The logo-click event is recorded first. A non-empty route path skips config loading and the
     * package-type dispatch entirely.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "table_normal_click_logo");
        String arouterPath = getArouterPath();
        if (!TextUtils.isEmpty(arouterPath)) {
            openScanDocument(arouterPath);
        } else {
            loadConfigurations();
        }
    }

    /**
     * Returns null when there is no intent or no extra. The caller's isEmpty check treats null and
     * "" alike.
     */
    private String getArouterPath() {
        Intent intent = getIntent();
        if (intent != null) {
            String arouterPath = intent.getStringExtra("arouter_path");
            Logger2.tag("mypath").log("MainEntryActivity  checkShortcutStatus  arouterPath : %s", arouterPath);
            return arouterPath;
        }
        return null;
    }

    /**
     * finish runs right after navigation, so this entry screen does not stay in the back stack.
     */
    private void openScanDocument(String arouterPath) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "desktop_take_photo_to_generate_pdf_click");
        ARouter.getInstance()
                .build(arouterPath)
                .withString("form_page_Key", "from_scan_doc")
                .navigation();
        finish();
    }

    /**
     * fromCallable runs fetchSwitchBean on the io scheduler and delivers on the main thread. Both
     * callbacks call dispatchByPackageType, so a failed fetch still navigates, just without the
     * switch request.
     */
    private void loadConfigurations() {
        disposables.add(
                Single.fromCallable(this::fetchSwitchBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onConfigLoaded, this::onConfigError)
        );
    }

    /**
     * Any exception thrown here reaches onConfigError instead of onConfigLoaded.
     */
    private SwitchBean fetchSwitchBean() {
        packageType = AppUtils.getCurrentPackageType();
        SwitchBean switchBean = SwitchBeanFactory.create(packageType);
        HttpCommonDataUtil.getHttpCommentBean(switchBean);
        return switchBean;
    }

    /**
     * Navigation is started before the switch request is made.
     */
    private void onConfigLoaded(SwitchBean switchBean) throws Exception {
        dispatchByPackageType();
        requestSwitchInfo(switchBean);
    }

    private void onConfigError(Throwable throwable) throws Exception {
        Logger2.error(throwable, "Error in initConfigurations");
        dispatchByPackageType();
    }

    /**
     * Order matters: the picture check comes first, then lock/release with agreement. For example,
     * a lock package without agreement falls to checkVersionAndProceed, which opens
     * ProtocolActivity.
     */
    private void dispatchByPackageType() {
        if (isPicPackage()) {
            routeAfterProtocolCheck();
        } else if (isLockOrReleasePackage()) {
            openLockScreen();
        } else {
            checkVersionAndProceed();
        }
    }

    private boolean isPicPackage() {
        return packageType == AppUtils.PACKAGE_FOR_PIC
                || packageType == AppUtils.PACKAGE_FOR_PICMONKEY
                || packageType == AppUtils.PACKAGE_FOR_PICTOMATO;
    }

    /**
     * The parentheses make the protocol-agreement check apply to both package types.
     */
    private boolean isLockOrReleasePackage() {
        return (packageType == AppUtils.PACKAGE_FOR_LOCKAPP
                || packageType == AppUtils.PACKAGE_FOR_RELEASEPHONE)
                && PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);
    }

    /**
     * Injection happens only here. The calculator screen needs a non-null service, a non-empty
     * password and protocol agreement; failing any of them leads to the version check. The result
     * of getRouteService() is used without a null check.
     */
    private void routeAfterProtocolCheck() {
        ARouter.getInstance().inject(this);
        if (secretInfoService != null
                && !TextUtils.isEmpty(secretInfoService.getRouteService().getPassword())
                && PrefsUtil.getInstance().getBoolean("key_agree_protocol", false)) {
            openCalcMain();
        } else {
            checkVersionAndProceed();
        }
    }

    /**
     * "is_lock" defaults to true, so an unset preference opens LockCreatePwdActivity.
     * overridePendingTransition(0, 0) after finish suppresses the exit animation.
     */
    private void openLockScreen() {
        boolean isLock = PrefsUtil.getInstance().getBoolean("is_lock", true);
        String path = isLock
                ? "/lockapp/LockCreatePwdActivity"
                : "/lockapp/GestureSelfUnlockActivity";
        ARouter.getInstance()
                .build(path)
                .withString("lock_package_name", "com.dranemex.picmaster")
                .withString("lock_from", "lock_from_lock_main_activity")
                .navigation(this);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Passes 2 under "cal_main_from" and closes without a transition.
     */
    private void openCalcMain() {
        ARouter.getInstance()
                .build("/calculator/CalMainActivity")
                .withInt("cal_main_from", 2)
                .navigation(this);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The stored version defaults to the current one, so a first launch with nothing stored counts
     * as unchanged and moves on at once. The current version is written before the comparison, so
     * only one launch per upgrade sees the difference. For example, stored "5" and current "6"
     * writes "6", then waits 600 ms on the main thread before launchNextScreen.
     */
    public void checkVersionAndProceed() {
        String lastVersionCode =
                PrefsUtil.getInstance().getString("PUBLIC_VESIONCODE",
                        CommonApplication.getAppContext().getResources().getString(R.string.version_code));
        String currentversionCode =
                CommonApplication.getAppContext().getResources().getString(R.string.version_code);
        PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", currentversionCode);
        if (lastVersionCode.equals(currentversionCode)) {
            launchNextScreen();
        } else {
            disposables.add(
                    Single.timer(600, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onDelayTimeout,
                                    MainEntryActivity::onDelayError)
            );
        }
    }

    /**
     * Starts the next page, then finishes this one with no transition.
     */
    private void launchNextScreen() {
        openNextPage();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The timer's tick value is ignored.
     */
    private void onDelayTimeout(Long aLong) throws Exception {
        launchNextScreen();
    }

    /**
     * Only logs; no navigation happens on this path.
     */
    private static void onDelayError(Throwable throwable) throws Exception {
        Logger2.error(throwable, "Error in delayed jump");
    }

    /**
     * Without protocol agreement the next page is ProtocolActivity; with it, NormalSplashActivity
     * is opened with ENTRANCE_KEY set to 1.
     */
    private void openNextPage() {
        Intent nextIntent;
        if (!PrefsUtil.getInstance().getBoolean("key_agree_protocol", false)) {
            nextIntent = new Intent(this, ProtocolActivity.class);
            Logger.d(Logger.acan,"MainEntryActivity",
                    "getNexClass " +
                            "ProtocolActivity ");
        } else {
            nextIntent = new Intent(this, NormalSplashActivity.class);
            nextIntent.putExtra("ENTRANCE_KEY", 1);
        }
        startActivity(nextIntent);
    }

    /**
     * The Retrofit service comes from the AppComponent's repository manager, and the SwitchBean
     * becomes the request body.
     */
    private void requestSwitchInfo(SwitchBean switchBean) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        disposables.add(
                appComponent.repositoryManager()
                        .obtainRetrofitService(ApiService.class)
                        .findSwitchConfig(RequestBodyFactory.getInstance().createRequestBody(switchBean))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::saveSwitchInfo, this::onSwitchError)
        );
    }

    /**
     * Only code "200" is stored; a null code fails the constant-first equals without throwing. The
     * channel is saved only when none is stored yet and expand is non-null, so the first value
     * saved stays.
     */
    private void saveSwitchInfo(GeneralSwitchBean generalSwitchBean) {
        if ("200".equals(generalSwitchBean.getCode())) {
            Logger2.tag(Logger.acan).info("MainEntryActivity==success200==%s", generalSwitchBean.getExpand());
            PrefsUtil.getInstance().putObject("key_switch_info", generalSwitchBean);
            if (TextUtils.isEmpty(AppUtils.getAttrChannel()) && generalSwitchBean.getExpand() != null) {
                AppUtils.saveAttrChannel(generalSwitchBean.getExpand());
            }
        }
    }

    /**
     * Logs without the throwable, and the stored switch info is left unchanged.
     */
    private void onSwitchError(Throwable throwable) {
        Logger2.tag(Logger.acan).info("MainEntryActivity==err==");
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending timer or network callbacks from running on a destroyed
        // activity.
        disposables.clear();
        logExecutionTime("destroy spend time", startTime);
        super.onDestroy();
    }

    /**
     * Integer division truncates: 1,999,999 ns logs as 1 ms.
     */
    private void logExecutionTime(String label, long startNanos) {
        long elapsedMs = (System.nanoTime() - startNanos) / 1_000_000L;
        Log.d("myNormal", label + "  MainEntryActivity execution time: " + elapsedMs + "ms");
    }
}
