/*
 * Each test stores a raw vipInfo JSON answer in prefs and then looks up the VIP info service by
 * its route, so every assertion checks what the service derives from that stored text. One test
 * compares a running member against the same member with only vipState changed; the other checks
 * an expired member.
 */
package com.dranemex.module.vip;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The member checks read the VIP info stored from the server's vipInfo answer. */
@RunWith(RobolectricTestRunner.class)
public class VipInfoServiceTest {

    /**
     * The answer is written before the service is looked up, and each call overwrites the same
     * key, so a later call replaces an earlier answer rather than adding to it.
     */
    private static VipInfoService storedAnswer(String data) {
        PrefsUtil.getInstance().putString("key_normal_vip_info", data);
        return (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    }

    @Test
    public void aRunningMemberPassesMainAndSideFunctionsAndSeesAdsOnlyWhileUnsigned() {
        // A running member with a signed contract and vipState "1" passes both a main function
        // name and a side one, is not overdue, and still counts as an ad VIP.
        VipInfoService vip = storedAnswer("{\"vip\":\"1\",\"contractStatus\":\"1\",\"vipType\":1,\"vipLevel\":1,"
                + "\"vipState\":\"1\",\"expireTime\":\"2099-01-01 00:00:00\"}");
        assertTrue(vip.isVip("normal_func"));
        assertTrue(vip.isVip("pic_restore"));
        assertFalse(vip.isOverdueVip());
        assertTrue(vip.isAdVip());
        assertEquals("2099-01-01 00:00:00", vip.getVipInfo().getExpireTime());

        // Only vipState differs from the first answer, so isAdVip turning false is tied to that
        // one field.
        vip = storedAnswer("{\"vip\":\"1\",\"contractStatus\":\"1\",\"vipType\":1,\"vipState\":\"2\"}");
        assertFalse(vip.isAdVip());
    }

    @Test
    public void anExpiredMemberIsOverdueAndPassesNothing() {
        // With vip "0" and contractStatus "2", no function passes, the member counts as overdue,
        // and isAdVip stays true.
        VipInfoService vip = storedAnswer("{\"vip\":\"0\",\"contractStatus\":\"2\",\"vipType\":0,\"vipState\":\"0\"}");
        assertFalse(vip.isVip("normal_func"));
        assertFalse(vip.isVip("lock_app"));
        assertTrue(vip.isOverdueVip());
        assertTrue(vip.isAdVip());
    }
}
