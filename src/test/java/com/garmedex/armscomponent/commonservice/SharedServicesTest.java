/*
 * Checks the shared services that other modules look up by route, on a device with no stored
 * answers. The first test shows the switch service's answers before consent and after it, along
 * with the activation record the consent step sends. The second shows that a new device is neither
 * a member nor holds paid uses. This class starts the server but never resets its store.
 */
package com.garmedex.armscomponent.commonservice;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedServicesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void agreeingFetchesTheSwitchConfigThatTheSwitchServiceAnswersAndReportsTheActivation() {
        // The service is looked up once, before consent. The same instance later answers from the
        // newly fetched config, as the assertions after onAgree show.
        GeneralSwitchService switches = (GeneralSwitchService) ARouter.getInstance()
                .build("/vip/service/GeneralSwitchService").navigation();
        // Before any config: plain switches are off, the purchase gate stays on.
        assertFalse(switches.isOpen_Kpad());
        assertTrue(switches.isOpenVip());
        // With no config stored yet there is no scan setting at all, so this is null rather than a
        // count.
        assertNull(switches.isUse_ScanFunc_Either_Or());

        String device = AppHost.device(); // as the activation request names it
        // The device key is the one the activation request sends. The list is empty before consent
        // and holds exactly one record after it.
        assertTrue(AppHost.server().store().records(device, "activations").isEmpty());
        new ProtocolViewModel(RuntimeEnvironment.getApplication()).onAgree();
        // Running 3000 ms lets the config fetch and the activation request finish before the
        // switches are read.
        AppHost.run(3000);
        assertEquals(1, AppHost.server().store().records(device, "activations").size());

        // As the stand-in server's switch-config.json says.
        assertTrue(switches.isOpen_Kpad());
        assertFalse(switches.isOpen_Tab_Item_SelfAd());
        assertEquals("1", switches.isOpen_Vip_Agreement());
        assertEquals("advert&coupon", switches.open_VipPay_showAdOrCoupon());
        assertEquals(30, switches.getAccelerate_Xmin());
        // This daily count of 3 is the limit the paywall's scan video test works against.
        assertEquals(3, switches.isUse_ScanFunc_Either_Or().getDailyScanCount());
    }

    @Test
    public void aNewDeviceIsNoMember() {
        VipInfoService vip = (VipInfoService) ARouter.getInstance()
                .build("/vip/service/VipInfoService").navigation();
        ConsumableVipInfoService consumable = (ConsumableVipInfoService) ARouter.getInstance()
                .build("/vip/service/ConsumableVipInfoService").navigation();
        // A device with no stored answer has no VIP info. Unlike an expired member, it also does
        // not count as overdue.
        assertNull(vip.getVipInfo());
        assertFalse(vip.isVip("normal_func"));
        assertFalse(vip.isVip("pic_restore"));
        assertFalse(vip.isOverdueVip());
        assertFalse(consumable.hasPay("hdRestoration"));
        assertFalse(consumable.hasConsumableCount("hdRestoration"));
    }
}
