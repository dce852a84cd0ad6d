/*
 * Shows a launcher screen with three buttons, each opening a module's home page by ARouter path.
 * initData must call ARouter.inject before anything else so that the three @Autowired service
 * fields are filled. initButtonStates then loads each service that is present and enables only the
 * buttons whose service was found. onBackPressed exits only on a second press within two seconds.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;

import zhihu.ZhihuInfoService;
import gank.GankInfoService;
import gold.GoldInfoService;
import com.jess.arms.utils.ArmsUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/frame/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_main;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection has to come before initButtonStates, because each button's enabled state
        // depends on whether its service field is null.
        ARouter.getInstance().inject(this);

        zhihuButton = findViewById(R.id.bt_zhihu);
        gankButton = findViewById(R.id.bt_gank);
        goldButton = findViewById(R.id.bt_gold);

        zhihuButton.setOnClickListener(this);
        gankButton.setOnClickListener(this);
        goldButton.setOnClickListener(this);

        initButtonStates();
    }

    private void initButtonStates() {
        initZhihuButtonState();
        initGankButtonState();
        initGoldButtonState();
    }

    /**
     * When zhihuService is null the button is disabled, so onClick can never navigate to
     * "/zhihu/HomeActivity"; otherwise load() runs before the button is enabled.
     */
    private void initZhihuButtonState() {
        if (zhihuService != null) {
            zhihuService.load();
            // 服务存在时启用按钮
            zhihuButton.setEnabled(true);
        } else {
            zhihuButton.setEnabled(false);
        }
    }

    /**
     * Same rule for gankService and "/gank/HomeActivity".
     */
    private void initGankButtonState() {
        if (gankService != null) {
            gankService.load();
            // 服务存在时启用按钮
            gankButton.setEnabled(true);
        } else {
            gankButton.setEnabled(false);
        }
    }

    /**
     * Same rule for goldService and "/gold/HomeActivity".
     */
    private void initGoldButtonState() {
        if (goldService != null) {
            goldService.load();
            // 服务存在时启用按钮
            goldButton.setEnabled(true);
        } else {
            goldButton.setEnabled(false);
        }
    }

    Button zhihuButton;
    Button gankButton;
    Button goldButton;

    //双击返回键退出。。
    private long lastBackPressTime;

    /**
     * lastBackPressTime starts at 0, so the first press always shows the toast. Example: presses
     * at 10000 ms and 11500 ms differ by 1500, which is not over 2000, so the second press exits.
     * A press at 12500 ms instead shows the toast again and restarts the window from 12500.
     */
    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastBackPressTime > 2000L) {
            ArmsUtils.makeText(getApplicationContext(),"再按一次退出" + ArmsUtils.getString(getApplicationContext(),R.string.public_app_name));
            lastBackPressTime = nowTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_zhihu){
            Utils.navigation(this, "/zhihu/HomeActivity");
        } else if (v.getId() == R.id.bt_gank){
            Utils.navigation(this, "/gank/HomeActivity");
        } else if (v.getId() == R.id.bt_gold) {
            Utils.navigation(this, "/gold/HomeActivity");
        }
    }

    /**
     * These fields are package-private, so the generated MainActivity$$ARouter$$Autowired in the
     * same package can assign them. The name in each annotation is the service's route path.
     */
    @Autowired(name = "/zhihu/service/ZhihuInfoService")
    ZhihuInfoService zhihuService;

    @Autowired(name = "/gank/service/GankInfoService")
    GankInfoService gankService;

    @Autowired(name = "/gold/service/GoldInfoService")
    GoldInfoService goldService;

}
