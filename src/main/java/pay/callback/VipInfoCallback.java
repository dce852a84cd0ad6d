package pay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * The answer of a VIP info request (vipInfo, consumeVipInfo, exchangeCode: the latter hands null).
 */
public interface VipInfoCallback {
    void updateSuccess(VipInfoList vipInfoList);

    void updateFail();
}
