/*
 * Background service that polls preferences once a second and posts a one-time "free_vip_message"
 * event once enough time has passed since the discount popup was closed. onCreate registers on the
 * event bus and sets running, then onHandleIntent runs the check loop on the IntentService worker
 * thread until a message is sent or running is cleared. The close time and the delay, in seconds,
 * are read fresh on each pass, so other code can change them while the loop runs.
 */
package com.dranemex.module.vip.di.component.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import com.jess.arms.integration.EventBusManager;

import app.startup.IntBox;

/**
 * 关闭优惠弹窗超过设定时间后, 发送一次免费会员消息
 */
public class VipFreeService extends IntentService {
    public VipFreeService(){
        super("VipFreeService");
    }

    /**
     * Loop guard. It is set in onCreate before the worker starts, and cleared after a message is
     * sent or on destroy.
     */
    public boolean running = false;
    private long lastCheckTime;
    private String couponPriceId;


    private void runCheckLoop() {
        while (running) {
            long closeTime = PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", 0L);
            int showVipFreeActivityTime = PrefsUtil.getInstance().getInt("vip_showVipFreePopupActivityTime", 0);
            lastCheckTime = System.currentTimeMillis();
            // Example: a close at 10,000 ms with a 30 s delay fires once the current time is above
            // 40,000 ms; a stored close time of 0 means no popup is pending, so nothing happens.
            if (lastCheckTime - closeTime > showVipFreeActivityTime * 1000 && closeTime != 0L) {
                // Resetting the close time to 0 makes this branch fire only once per close, even
                // when no message is sent below.
                PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
                couponPriceId = PrefsUtil.getInstance().getString("vip_CouponPriceId",null);
                if (couponPriceId != null){
                    // The coupon price id is itself used as a preference key, so each price
                    // triggers the message at most once across runs.
                    if (!PrefsUtil.getInstance().getBoolean(couponPriceId,false)){
                        // 每个优惠价格只提示一次
                        PrefsUtil.getInstance().putBoolean(couponPriceId,true);
                        sendFreeVipMessage();
                        // Only a successful send ends the loop; if the id is missing or the price
                        // was already shown, polling continues.
                        running = false;
                    }
                }
            }
            try {
                Thread.sleep(1000L);//延时一秒钟做校验
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusManager.getInstance().register(this);
        running = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        running = false;
    }

    private void sendFreeVipMessage(){
        EventBusManager.getInstance().post(new IntBox(1),"free_vip_message");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            runCheckLoop();
        }catch (Exception e){

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
