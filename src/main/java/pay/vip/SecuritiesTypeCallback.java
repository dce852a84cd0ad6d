/*
 * Reports the outcome of the coupon lookup: either the coupon bean, which may be null, or a
 * failure.
 */
package pay.vip;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipSecuritiesTypeList;

public interface SecuritiesTypeCallback {
    void onSuccess(VipSecuritiesTypeList.VipSecuritiesTypeListBean data);

    void onFailure();
}
