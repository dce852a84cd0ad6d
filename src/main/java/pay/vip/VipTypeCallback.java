/*
 * Reports the outcome of the VIP package request: either the package list or a failure.
 */
package pay.vip;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

public interface VipTypeCallback {

    void onSuccess(List<VipTypeList.VipTypeListBean> list);

    void onFailure();
}
