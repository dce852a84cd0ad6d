package pay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

/**
 * The packages of a VipPayController.requestVipPackageInfo call (from the server or its cache).
 */
public interface VipPackageCallback {
    void updateSuccess(List<VipTypeList.VipTypeListBean> packageData);

    void updateFail();
}
