/*
 * Opens each VIP page by its ARouter route or by an Intent through AppHost, against the test
 * server, and checks both the page and the server's records. The server is started once per class
 * and its device records are cleared before each test. Every opened page, and the test object
 * itself when it subscribes, goes into the static listeners list. The @After step unregisters all
 * of them from the event bus. Events a page posts reach this object only through the two
 * @Subscriber methods, which fill heard.
 */
package com.dranemex.module.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalSuccessActivity;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeVo;
import com.garmedex.frame.app.mvp.ui.activity.OrderManageActivity;
import com.garmedex.frame.app.mvp.ui.activity.SubscriptionManageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.integration.EventBusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.startup.IntBox;
import app.startup.RepairResultBox;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The VIP pages besides the paywall, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class VipPagesTest {
    /**
     * This list is static because the static open helpers add to it. It is emptied only in leave.
     */
    private static final List<Object> listeners = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time. Entries are
     * Integers from onAgreed and whole boxes from onRepairPaid.
     */
    private final List<Object> heard = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // The server URL is a JVM-wide system property, while each Robolectric configuration loads
        // its own host. The URL therefore has to be set again for each class.
        PaidBilling.useServer();
    }

    @Before
    public void newDevice() {
        // The server may already know this device from an earlier test. Without this step,
        // leftover orders or agreements would change list counts and "last order" lookups.
        PaidBilling.reset();
    }

    @After
    public void leave() {
        // The event bus outlives a test: nothing left open may hear the next test's events.
        for (Object listener : listeners) {
            EventBusManager.getInstance().unregister(listener);
        }
        listeners.clear();
    }

    /**
     * Navigating the route only records the start. The page is built when AppHost.start is given
     * the captured Intent. Pages that read no extra are opened with the name "unused" and the
     * value 0.
     */
    private static Activity open(String path, String intExtra, int value) throws Exception {
        ARouter.getInstance().build(path).withInt(intExtra, value).navigation(RuntimeEnvironment.getApplication());
        Activity page = AppHost.start(AppHost.nextStarted());
        listeners.add(page);
        return page;
    }

    /**
     * For pages the app starts with an explicit Intent and not through a route.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity page = AppHost.start(intent);
        listeners.add(page);
        return page;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onAgreed(IntBox box) {
        heard.add(box.value);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onRepairPaid(RepairResultBox box) {
        heard.add(box);
    }

    @Test
    public void bothAgreementPopupsPostTheConfirmation() throws Exception {
        // The test registers before opening any popup so it hears the confirmations. Adding itself
        // to listeners lets leave unregister it.
        EventBusManager.getInstance().register(this);
        listeners.add(this);
        Activity popup = open("/vip/EasypayVipAgreementPopActivity", "viptype", 1);
        popup.findViewById(R.id.easypay_vip_tv_confirm).performClick();
        assertTrue(popup.isFinishing());
        Activity subscriptionPopup = open("/vip/VipAgreementPopForSubscriptionActivity", "viptype", 2);
        // Cancel posts nothing, so the count stays at the one event from the first popup's
        // confirm.
        subscriptionPopup.findViewById(R.id.easypay_vip_tv_cancel).performClick();
        assertEquals(1, heard.size());
        // A new subscription popup opened with viptype 2 posts a second event. The assertion after
        // it shows that event carries 1, not the viptype passed in.
        open("/vip/VipAgreementPopForSubscriptionActivity", "viptype", 2).findViewById(R.id.easypay_vip_tv_confirm).performClick();
        assertEquals(2, heard.size());
        assertEquals(1, heard.get(1));
    }

    @Test
    public void signingIsCheckedWithTheServerUntilItHoldsAPaidMembership() throws Exception {
        Activity signing = open("/vip/EasypaySigningActivity", "unused", 0);
        // After reset the server holds no paid order for this device. The check therefore leaves
        // the confirm layout visible and starts no page.
        AppHost.run(3000);
        // No member yet: the page asks the user to confirm the signing.
        assertEquals(View.VISIBLE, signing.findViewById(R.id.easypay_relativeLayout_mian).getVisibility());
        assertNull(AppHost.nextStarted());

        // The order is seeded unpaid and then marked paid. markPaid sets payStatus 1 and a
        // payTime, as a real payment notice would record them.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "SO-signed");
        order.addProperty("productType", "1");
        order.addProperty("vipDays", 30);
        order.addProperty("payStatus", 0);
        PaidBilling.records("orders").add(order);
        PaidBilling.markPaid("SO-signed");
        // Confirming runs the server check again. It now finds the paid order, so the success page
        // is started and the signing page finishes.
        signing.findViewById(R.id.easypay_tv_confirm).performClick();
        AppHost.run(3000);
        Intent success = AppHost.nextStarted();
        assertEquals(EasypayVipNormalSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(signing.isFinishing());
    }

    @Test
    public void theRepairSpeedPurchaseStaysUnpaidWithTheBillingStandIn() throws Exception {
        EventBusManager.getInstance().register(this);
        listeners.add(this);
        // The task id 77 passed here comes back as the order's expandInfo "77".
        Activity speed = open("/vip/EasypayVipForRepairSpeedActivity", "get_repairTaskId", 77);
        speed.findViewById(R.id.easypay_zfb_pay_linearLayout).performClick();
        Thread.sleep(2100); // pay buttons ignore a click within two seconds of the last one
        speed.findViewById(R.id.easypay_pay_button).performClick();
        // This class sets no PayTask shadow, so nothing marks the order paid. The order stays at
        // payStatus 0 with productType "3", no repair event is posted, and the page stays open.
        AppHost.run(4000);

        List<JsonObject> orders = PaidBilling.records("orders");
        // Reset cleared older orders, so the last entry is the one this click created.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("3", order.get("productType").getAsString());
        assertEquals("77", order.get("expandInfo").getAsString());
        assertEquals(0, order.get("payStatus").getAsInt());
        assertTrue(heard.isEmpty());
        assertFalse(speed.isFinishing());
    }

    @Test
    public void cancellingAutoRenewalSendsASignedRequestThatTheServerApplies() throws Exception {
        // This sets the value the request signing reads. As a system property it stays set for the
        // rest of the JVM, including later test classes.
        System.setProperty("app.sign.secret", "shared-test-secret");
        // The test keeps its reference to the object it adds to the store's list. At the end it
        // reads isUnsubscribe from that same object.
        JsonObject agreement = new JsonObject();
        agreement.addProperty("agreementNo", "AG-1");
        agreement.addProperty("productName", "连续包月");
        agreement.addProperty("renewPrice", "18");
        agreement.addProperty("purchaseDate", "2026-01-01 10:00:00");
        agreement.addProperty("vip", 1);
        agreement.addProperty("vipTime", "2099-01-01 00:00:00");
        agreement.addProperty("isUnsubscribe", 0);
        PaidBilling.records("agreements").add(agreement);
        // The settings page hands over the agreement it read from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionManageActivity.class)
                .putExtra("userAgreeInfo", new Gson().fromJson(agreement, AppUserAgreeVo.class));
        Activity page = open(intent);
        AppHost.run(2000);

        page.findViewById(R.id.tv_package_1_desc).performClick();
        // The package click opens one dialog and its cancel button opens another. getLatestDialog
        // always takes the newest, so each lookup needs the previous click and run to have shown
        // its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_renewal).performClick();
        AppHost.run(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        AppHost.run(3000);
        // The seeded value 0 becomes 1 once the confirmed cancel request reaches the server.
        assertEquals(1, agreement.get("isUnsubscribe").getAsInt());
    }

    @Test
    public void aRefundWithItsReasonIsSignedAndMarksThePaidOrder() throws Exception {
        System.setProperty("app.sign.secret", "shared-test-secret");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "SO-refund");
        order.addProperty("productType", "1");
        order.addProperty("productName", "季度会员");
        order.addProperty("payNotifyPrice", 45);
        order.addProperty("isConformRefund", 1);
        order.addProperty("refundStatus", 0);
        order.addProperty("payStatus", 0);
        // The order is marked refundable with refundStatus 0 and then marked paid, so the list
        // below shows exactly one row.
        PaidBilling.records("orders").add(order);
        PaidBilling.markPaid("SO-refund");
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class));
        AppHost.run(3000);

        RecyclerView orders = page.findViewById(R.id.recycler_view);
        assertEquals(1, orders.getAdapter().getItemCount());
        orders.getChildAt(0).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The chosen reason's label is what the server stores as refundReason. The assertion
        // compares it with that exact text.
        reasons.findViewById(R.id.rb_photo_blurry).performClick();
        reasons.findViewById(R.id.btn_apply_refund).performClick();
        AppHost.run(3000);
        assertEquals(1, order.get("refundStatus").getAsInt());
        assertEquals("找到相片但太模糊", order.get("refundReason").getAsString());
    }
}
