/*
 * Shows the screen after a VIP purchase for a repair and, on close or confirm, may start an image
 * repair task. initView supplies the layout and registers the activity on the event bus. initData
 * injects the routed services, posts a repair-success event, binds the views and copies the page
 * extras from the intent. A click on any of the three controls finishes the activity; when
 * functionName is hdRestoration it first runs jumpToVipTask, whose query callback opens the
 * enhance result page or shows a toast. onDestroy unregisters from the event bus.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import app.log.Logger2;

import app.router2.AppDataService;

import app.startup.FlagHolder;
import app.startup.RepairResultBox;

@Route(path = "/vip/ConsumableVipSuccessActivity")
public class ConsumableVipSuccessActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout closeLinearLayout;
    private Button submitButton;
    private ImageView closeImageView;
    private TextView tipView1;
    private TextView tipView2;
    private TextView tipView3;
    private String vipTime = "";
    private String flagOne = "1";
    private String flagTwo = "1";
    private String flagThree = "1";
    /**
     * jumpToVipTask uses pageFunction and pageScene to decide whether a repair task is created;
     * both stay null unless the intent supplies them.
     */
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";
    /**
     * Only the value hdRestoration makes a close or confirm click try to create a task.
     */
    private String functionName;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Set by ARouter.inject in initData from this route path; jumpToVipTask skips the query when
     * the lookup left it null.
     */
    @Autowired(name = "/pricepair/service/AllaNorCreateTaskService")
    AppDataService allaNorCreateTaskService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This must run before any click handler reads allaNorCreateTaskService.
        ARouter.getInstance().inject(this);
        // The tag is the one onVipSuccessEvent subscribes to, so this activity, once registered,
        // receives this post as well as any other subscriber.
        EventBusManager.getInstance().post(new RepairResultBox(RepairResultBox.repairSuccess), "repair_vip_success_message");
        closeLinearLayout = this.findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        submitButton = this.findViewById(R.id.easypay_vip_success_button);
        tipView1 = this.findViewById(R.id.easypay_vip_successt_x1);
        tipView2 = this.findViewById(R.id.easypay_vip_successt_x2);
        tipView3 = this.findViewById(R.id.easypay_vip_successt_x3);
        closeImageView = this.findViewById(R.id.easypay_vip_success_top_close_imageView);
        closeImageView.setOnClickListener(this);
        closeLinearLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Each extra read here replaces the field's default, so an intent without pageStyle leaves
        // pageStyle null rather than default.
        if (getIntent() != null) {
            vipTime = getIntent().getStringExtra("vipTime");
            if (!TextUtils.isEmpty(vipTime)) {
                DateUtil.geDataToYMD(vipTime);
            }
            this.pageFunction = getIntent().getStringExtra("pageFunction");
            this.pageScene = getIntent().getStringExtra("pageScene");
            this.pageStyle = getIntent().getStringExtra("pageStyle");
            functionName = getIntent().getStringExtra("functionName");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_for_repair_succsee_activity;
    }

    /**
     * Both branches do the same thing, an optional task start followed by finish, so the activity
     * closes even while the task query is still pending.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.easypay_vip_success_top_close_linearLayout || id == R.id.easypay_vip_success_top_close_imageView) {
            if ("hdRestoration".equals(functionName)) {
                jumpToVipTask();
            }
            finish();
        } else if (id == R.id.easypay_vip_success_button) {
            if ("hdRestoration".equals(functionName)) {
                jumpToVipTask();
            }
            finish();
        }
    }

    private void jumpToVipTask(){
        Logger2.tag(Logger.zhp).log("jumpToVipTask----");
        // && binds tighter than ||, so the test passes when any one of the three pairs holds; for
        // example, pageFunction null with pageScene PAGE_TRIAL_RETENTION_POPUP passes.
        if (!TextUtils.isEmpty(pageFunction) && "FUNCTION_HD_HOME_UNPAID".equals(pageFunction) ||
                !TextUtils.isEmpty(pageScene) && "FUNCTION_HD_UNPAID".equals(pageScene) ||
                !TextUtils.isEmpty(pageScene) && "PAGE_TRIAL_RETENTION_POPUP".equals(pageScene)
        ) {
            // Both values come from preferences under fixed keys; if either is missing or empty
            // the method logs and returns with no query and no message to the user.
            String type = PrefsUtil.getInstance().getString("KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA");
            String mImagePath = PrefsUtil.getInstance().getString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA");
            Logger2.tag(Logger.zhp).log("createUploadImageRepairTask----");
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(mImagePath)) {
                Logger2.tag(Logger.zhp).log("任务数据不完整");
                return;
            }
            if (allaNorCreateTaskService != null) {
                // The result reaches createUploadImageRepairTask through the lambda and can arrive
                // after onClick has already called finish.
                allaNorCreateTaskService.query(type, mImagePath, success -> createUploadImageRepairTask(success));
            }
        }
    }

    /**
     * On success, opens the enhance result page with this activity as context and posts
     * FlagHolder(true) under upload_create_task_success_message; on failure, shows a short toast
     * asking the user to retry.
     */
    private void createUploadImageRepairTask(boolean success){
        Logger2.tag(Logger.zhp).log("createUploadImageRepairTask------" + success);
        if (success) {
            ARouter.getInstance().build("/pricepair/PicEnhanceResultActivity").navigation(this);
            EventBusManager.getInstance().post(new FlagHolder(true), "upload_create_task_success_message");
        }else{
            ToastUtils.showShort("创建任务失败，请重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
        // Only for the MYMV package type is the close icon tinted black; other types keep the
        // layout's color.
        if (AppUtils.getCurrentPackageType()==AppUtils.PACKAGE_FOR_MYMV){
            closeImageView.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }

    /**
     * Runs on the main thread for posts tagged repair_vip_success_message, including the one
     * initData sends, and matches only when the holder's value equals repairSuccess.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onVipSuccessEvent(RepairResultBox holder){

        if (holder != null) {
            if (RepairResultBox.repairSuccess.equals(holder.value)){

            }
        }
    }

}
