/*
 * Lets the presenter read the page context and push back a pay success with its order number and
 * two flags, a closed payment, and fresh VIP data.
 */
package contract;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * The coupon pay page as EasypayPreferentialPresenter sees it.
 */
public interface EasypayPreferentialView extends IView {
    Context getActivity();

    void onPaySuccess(String orderNo, boolean signVip, boolean huaweiPay);

    void onPayClosed();

    void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean);
}
