/*
 * Pays for real purchases by shadowing the Alipay PayTask with PaidBilling.Paid. Its payV2 marks
 * the order paid in the store and answers 9000. The instrumentedPackages setting lets Robolectric
 * apply that shadow to the SDK's classes. The flows reuse VipPaywallTest's helpers and its static
 * pages list, which is why leave calls leavePages. The tests cover a quarterly purchase, its order
 * surviving into a later launch, and a paid single use of a function.
 */
package com.dranemex.module.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.mvp.ui.activity.ConsumableVipSuccessActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalSuccessActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.frame.app.mvp.ui.activity.OrderManageActivity;
import com.jess.arms.integration.EventBusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.startup.RepairResultBox;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Purchases that the user pays: the Alipay stand-in is set to paid by the test-side shadow. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidBilling.Paid.class, instrumentedPackages = "com.alipay.sdk")
public class VipPaidPurchaseTest {

    @BeforeClass
    public static void server() throws Exception {
        // This is set again here because this class runs in its own Robolectric configuration,
        // with its own host and server.
        PaidBilling.useServer();
    }

    @Before
    public void newDevice() {
        PaidBilling.reset();
    }

    @After
    public void leave() {
        // This clears the pages opened through VipPaywallTest.open, together with this test object
        // when the consumable test adds itself.
        VipPaywallTest.leavePages();
    }

    @Test
    public void aPaidOrderIsCheckedWithTheServerAndOpensTheSuccessPage() throws Exception {
        // The helper agrees to the consent, opens the paywall, picks the second of three packages,
        // and pays with Alipay. It then confirms the agreement popup and runs for 4000 ms, by
        // which time the shadow has marked the order paid.
        VipPaywallTest.payQuarterlyWithAlipay();

        Intent success = AppHost.nextStarted();
        assertNotNull(success);
        assertEquals(EasypayVipNormalSuccessActivity.class.getName(), success.getComponent().getClassName());
        VipInfoService vip = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        assertTrue(vip.isVip("normal_func"));
        Activity page = VipPaywallTest.open(success);
        // The quarterly package is expected to add 90 days. 90L * 86400000L = 7,776,000,000 ms,
        // which exceeds the int maximum of 2,147,483,647, hence the long literals. Only the date
        // part is compared.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 90L * 86400000L));
        assertEquals("会员有效期至:" + expiry, ((TextView) page.findViewById(R.id.easypay_vip_success_bot_msg)).getText().toString());
    }

    @Test
    public void anOrderPaidInOneLaunchIsInOrderManagementAfterTheNext() throws Exception {
        VipPaywallTest.payQuarterlyWithAlipay();
        // The captured starts are drained so that the home route's start, navigated below, is the
        // next one read.
        while (AppHost.nextStarted() != null) {
            // the success page is not under test here
        }

        // The next launch: home fetches the member info with the prefs this device kept and stores
        // the phone id it answers, which the order list request then carries.
        ARouter.getInstance().build("/frame/FrameHomeActivity").navigation(RuntimeEnvironment.getApplication());
        VipPaywallTest.open(AppHost.nextStarted());
        // The order list request needs the phone id that home stores from the member info answer.
        // The test waits up to 5000 ms for it before opening order management.
        AppHost.runUntil(() -> PrefsUtil.getInstance().getString("key_phoneId", null) != null, 5000);
        Activity orders = VipPaywallTest.open(new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class));
        AppHost.run(3000);
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * JUnit builds a new instance per test, so this list only sees the consumable test's events.
     */
    private final List<String> repairEvents = new ArrayList<>();

    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onRepairPaid(RepairResultBox box) {
        repairEvents.add(box.value);
    }

    @Test
    public void aPaidUseOfAFunctionIsCountedByTheServerAndOpensTheConsumableSuccessPage() throws Exception {
        ARouter.getInstance().build("/vip/ConsumableVipActivity")
                .withString("functionName", "hdRestoration").withString("pageFunction", "FUNCTION_CROWN_ICON")
                .navigation(RuntimeEnvironment.getApplication());
        Activity consumable = VipPaywallTest.open(AppHost.nextStarted());
        AppHost.run(3000);
        // The two hdRestoration packages of vip-config.json.
        assertEquals(2, ((RecyclerView) consumable.findViewById(R.id.easy_vip_recyclerview)).getAdapter().getItemCount());
        // The pay button is clicked without first picking a package or a payment method.
        consumable.findViewById(R.id.easypay_pay_button).performClick();
        AppHost.run(4000);

        Intent success = AppHost.nextStarted();
        assertEquals(ConsumableVipSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("hdRestoration", success.getStringExtra("functionName"));
        // Registering only after the success Intent is captured, but before that page opens, means
        // the one event heard is the one the success page posts. Adding to pages lets leavePages
        // unregister this object.
        EventBusManager.getInstance().register(this);
        VipPaywallTest.pages.add(this);
        VipPaywallTest.open(success);
        assertEquals(1, repairEvents.size());
        assertEquals(RepairResultBox.repairSuccess, repairEvents.get(0));
    }
}
