package pay.vip;

import android.content.Intent;

import com.dranemex.module.vip.PaidBilling;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipCouponManagerTest {

    @BeforeClass
    public static void server() throws Exception {
        PaidBilling.useServer();
    }

    @Test
    public void theCouponChainKeepsTheServersCouponAndThePackagesItApplies() {
        VipCouponManager.getInstance().fetchCouponAndNavigate(false, "FUNCTION_GQWL", "HOME", "vip_pop_comefrome_home", "close_vip_dialog_show_ad");
        // peek leaves the intent in the queue, so nextStarted below still returns it.
        AppHost.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000);

        // The stand-in server hands one coupon per device from vip-config.json: ¥5 for 24 hours.
        String couponId = PrefsUtil.getInstance().getString("vip_CouponPriceId");
        assertEquals("5", PrefsUtil.getInstance().getString("CouponPrice"));
        // The stored expiry must lie in the future.
        assertTrue(PrefsUtil.getInstance().getLong("vipFailureTime", 0) > System.currentTimeMillis());
        // The package list asked with that coupon carries it on each package.
        String packages = PrefsUtil.getInstance().getString("VipTypeListBeanKey");
        // The package list is stored as JSON text; the coupon id is matched inside it, and the
        // whole list is the failure message.
        assertTrue(packages, packages.contains("\"couponUser\":{\"id\":\"" + couponId + "\""));
        // ... and the coupon page opens with them.
        Intent offer = AppHost.nextStarted();
        assertEquals(EasypayPreferentialActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("coupon", offer.getStringExtra("pageStyle"));
    }
}
