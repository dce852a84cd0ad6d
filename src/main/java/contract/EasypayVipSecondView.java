package contract;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * The VIP pay pages (normal and consumable) as EasypayVipSecondPresenter sees them.
 */
public interface EasypayVipSecondView extends IView {
    Context getActivity();

    /** Member info from the server; requestCode tells which request asked for it. */
    void updateVipInfo(VipInfoList.VipInfoListBean vipInfoListBean, int requestCode);

    void updateData(List<VipTypeList.VipTypeListBean> data);

    void updateDiscountData(List<VipTypeList.VipTypeListBean> data);

    void onPayResult(String orderNo, boolean signVip, boolean huaweiPay);

    void onPayFail();
}
