package com.dranemex.module.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipAgreementPopActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalSuccessActivity;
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
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The paywall as the app opens it, against the stand-in server and the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipPaywallTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static final List<Activity> pages = new ArrayList<>();

    @Before
    public void newDevice() {
        PaidBilling.reset();
    }

    @After
    public void leavePages() {
        // The event bus outlives a test: pages left open must not hear the next test's events.
        for (Activity page : pages) {
            EventBusManager.getInstance().unregister(page);
        }
        pages.clear();
    }

    private static Activity open(Intent intent) throws Exception {
        Activity page = AppHost.start(intent);
        pages.add(page);
        return page;
    }

    /** Opens the paywall with the server's switches, picks the quarterly package, pays with Alipay. */
    private static Activity payQuarterlyWithAlipay() throws Exception {
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        AppHost.run(3000);
        while (AppHost.nextStarted() != null) {
            // the pages the consent opens are not under test here
        }
        ARouter.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("pageFunction", "FUNCTION_GQWL").withString("toType", "vip_pop_comefrome_home")
                .navigation(RuntimeEnvironment.getApplication());
        Activity paywall = open(AppHost.nextStarted());
        assertTrue(paywall instanceof EasypayVipNormalActivity);
        AppHost.run(3000);

        assertEquals("成为会员", ((TextView) paywall.findViewById(R.id.easypay_vip_title_tv)).getText().toString());
        RecyclerView packages = paywall.findViewById(R.id.easy_vip_recyclerview);
        assertEquals(3, packages.getAdapter().getItemCount());
        packages.getChildAt(1).performClick();
        paywall.findViewById(R.id.easypay_zfb_pay_linearLayout).performClick();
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
        assertNull(AppHost.nextStarted());
        // The pay-fail switch is on: the coupon of the stand-in server is fetched and kept.
        assertEquals("5", PrefsUtil.getInstance().getString("CouponPrice"));
        VipInfoService vip = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        assertFalse(vip.isVip("normal_func"));
    }

    @Test
    @Config(shadows = PaidBilling.Paid.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidOrderIsCheckedWithTheServerAndOpensTheSuccessPage() throws Exception {
        payQuarterlyWithAlipay();

        Intent success = AppHost.nextStarted();
        assertNotNull(success);
        assertEquals(EasypayVipNormalSuccessActivity.class.getName(), success.getComponent().getClassName());
        VipInfoService vip = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        assertTrue(vip.isVip("normal_func"));
        Activity page = open(success);
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 90L * 86400000L));
        assertEquals("会员有效期至:" + expiry, ((TextView) page.findViewById(R.id.easypay_vip_success_bot_msg)).getText().toString());
    }
}
