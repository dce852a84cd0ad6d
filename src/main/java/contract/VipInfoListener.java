package contract;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * Receives the VIP info that MyFragmentPresenter re-requests, with the caller's fromPay flag.
 */
public interface VipInfoListener {
    void onVipInfo(VipInfoList.VipInfoListBean data, boolean fromPay);
}
