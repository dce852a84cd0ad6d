package com.garmedex.frame.app.contract.view;

import androidx.fragment.app.Fragment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * The photo-clearer purchase page as its presenter sees it: the server's packages, the member info
 * and the pay answer to start the payment with.
 */
public interface PhotoClearerView extends IView {
    void showVipPackages(List<VipTypeList.VipTypeListBean> list);

    void onVipInfoLoaded(VipInfoList.VipInfoListBean vipInfo, boolean isOrderPay);

    void startPay(PayList.PayListBean payInfo, String showType);

    Fragment getFragment();
}
