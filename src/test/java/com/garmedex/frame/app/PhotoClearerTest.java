package com.garmedex.frame.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.PaidBilling;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The photo-clearer purchase page as its route opens it, against the stand-in server and the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotoClearerTest {

    @BeforeClass
    public static void server() throws Exception {
        PaidBilling.useServer();
    }

    @Test
    public void showsTheServersPackageAndAnAlipayPurchaseStaysUnpaid() throws Exception {
        PaidBilling.reset();
        ARouter.getInstance().build("/frame/PhotoClearerActivity").navigation(RuntimeEnvironment.getApplication());
        Activity page = AppHost.start(AppHost.nextStarted());
        AppHost.run(3000);

        // The server offers one package of product type 2: the single-package layout shows it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.easypay_vip_package_relativeLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.photo_clearer_mutil_package_llyt).getVisibility());
        assertEquals("高清修复会员", ((TextView) page.findViewById(R.id.easypay_vip_package_title)).getText().toString());
        assertEquals("立即购买 ￥28", ((TextView) page.findViewById(R.id.frame_pay_button)).getText().toString());

        page.findViewById(R.id.frame_zfb_pay_linearLayout).performClick();
        Thread.sleep(2100); // the pay button ignores a click within two seconds of the last one
        page.findViewById(R.id.frame_pay_button).performClick();
        AppHost.run(3000);

        List<JsonObject> orders = PaidBilling.records("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(201, order.get("productId").getAsInt());
        assertEquals(2, order.get("payType").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
        // The stand-in answers unpaid: no success page opens.
        assertNull(AppHost.nextStarted());
    }
}
