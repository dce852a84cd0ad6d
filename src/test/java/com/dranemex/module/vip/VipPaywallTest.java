package com.dranemex.module.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipAgreementPopActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;
import com.google.gson.JsonObject;
import com.jess.arms.integration.EventBusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import prefs.PrefsKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The paywall as the app opens it, against the stand-in server and the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipPaywallTest {

    @BeforeClass
    public static void server() throws Exception {
        PaidBilling.useServer();
    }

    static final List<Object> pages = new ArrayList<>();

    @Before
    public void newDevice() {
        PaidBilling.reset();
    }

    @After
    public void leave() {
        leavePages();
    }

    static void leavePages() {
        // The event bus outlives a test: pages left open must not hear the next test's events.
        for (Object page : pages) {
            EventBusManager.getInstance().unregister(page);
        }
        pages.clear();
    }

    static Activity open(Intent intent) throws Exception {
        Activity page = AppHost.start(intent);
        pages.add(page);
        return page;
    }

    /** The server's switches, as the consent loads them. */
    static void agree() {
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        AppHost.run(3000);
        while (AppHost.nextStarted() != null) {
            // the pages the consent opens are not under test here
        }
    }

    /** Opens the paywall as the home page does. */
    static Activity openPaywall() throws Exception {
        ARouter.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("pageFunction", "FUNCTION_GQWL").withString("toType", "vip_pop_comefrome_home")
                .navigation(RuntimeEnvironment.getApplication());
        Activity paywall = open(AppHost.nextStarted());
        assertTrue(paywall instanceof EasypayVipNormalActivity);
        AppHost.run(3000);
        return paywall;
    }

    /** Opens the paywall with the server's switches, picks the quarterly package, pays with Alipay. */
    static Activity payQuarterlyWithAlipay() throws Exception {
        agree();
        Activity paywall = openPaywall();

        assertEquals("成为会员", ((TextView) paywall.findViewById(R.id.easypay_vip_title_tv)).getText().toString());
        RecyclerView packages = paywall.findViewById(R.id.easy_vip_recyclerview);
        assertEquals(3, packages.getAdapter().getItemCount());
        paywall.findViewById(R.id.easypay_zfb_pay_linearLayout).performClick();
        AppHost.run(500);
        packages.getChildAt(1).performClick();
        Thread.sleep(2100); // pay buttons ignore a click within two seconds of the last one
        paywall.findViewById(R.id.easypay_pay_button).performClick();

        Intent agreement = AppHost.nextStarted();
        assertEquals(EasypayVipAgreementPopActivity.class.getName(), agreement.getComponent().getClassName());
        open(agreement).findViewById(R.id.easypay_vip_tv_confirm).performClick();
        AppHost.run(4000);
        return paywall;
    }

    @Test
    public void anUnpaidOrderLeavesTheUserNoMemberAndOffersTheCoupon() throws Exception {
        Activity paywall = payQuarterlyWithAlipay();

        JsonObject order = PaidBilling.records("orders").get(PaidBilling.records("orders").size() - 1);
        assertEquals(102, order.get("productId").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
        assertFalse(paywall.isFinishing());
        VipInfoService vip = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        assertFalse(vip.isVip("normal_func"));
        // The pay-fail switch is on: the stand-in server's coupon is fetched, kept and offered.
        assertEquals("5", PrefsUtil.getInstance().getString("CouponPrice"));
        assertEquals(EasypayPreferentialActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // Closing with "advert&coupon" while a coupon is held shows the close ad of the source page.
        paywall.findViewById(R.id.vip_backView).performClick();
        Intent ad = AppHost.nextStarted();
        assertEquals("com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity", ad.getComponent().getClassName());
        assertEquals("close_vip_dialog_from_home_corner_code", ad.getStringExtra("key_for_full_code"));
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void theScanVideoOfferComesBackOnANewDayOnly() throws Exception {
        agree();
        // The switch allows 3 scans a day; yesterday's 3 scans no longer count today.
        PrefsUtil.getInstance().putInt(PrefsKeys.KEY_SCAN_RECORD_COUNT, 3);
        PrefsUtil.getInstance().putLong("key_use_scan_func_time", System.currentTimeMillis() - 86400000L);
        assertEquals(View.VISIBLE, openPaywall().findViewById(R.id.easypay_video_button).getVisibility());

        PrefsUtil.getInstance().putInt(PrefsKeys.KEY_SCAN_RECORD_COUNT, 3);
        assertEquals(View.GONE, openPaywall().findViewById(R.id.easypay_video_button).getVisibility());
    }
}
