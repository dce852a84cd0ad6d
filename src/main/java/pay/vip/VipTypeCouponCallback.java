/*
 * Finishes the coupon flow once the VIP packages are known. A non-empty list opens the discounted
 * purchase page, while an empty list or a failed request falls back to the ad path. It reads the
 * display context from the SecuritiesCouponCallback that created it.
 */
package pay.vip;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipSecuritiesTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

class VipTypeCouponCallback implements VipTypeCallback {
    final SecuritiesCouponCallback parent;
    final VipSecuritiesTypeList.VipSecuritiesTypeListBean securitiesBean;

    VipTypeCouponCallback(SecuritiesCouponCallback parent, VipSecuritiesTypeList.VipSecuritiesTypeListBean data) {
        this.parent = parent;
        this.securitiesBean = data;
    }

    @Override
    public void onSuccess(List<VipTypeList.VipTypeListBean> list) {
        // Null and empty lists are treated alike, so the page opens only when there is at least
        // one package.
        if (list != null && list.size() > 0) {
            // The coupon and the package list are saved before navigation, so the stored values
            // are in place when the page is requested.
            PrefsUtil.getInstance().putObject("vipSecuritiesTypeListBeanKey", securitiesBean);
            PrefsUtil.getInstance().putObject("VipTypeListBeanKey", list);
            // Video ads are switched off for the page, while isShowAds passes on the caller's
            // choice.
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", parent.pageFunction)
                    .withString("toType", parent.toType)
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", parent.pageScene)
                    .withString("pageStyle", "coupon")
                    .withString("key_for_full_code", parent.fullCode)
                    .withBoolean("isShowAds", parent.isShowAds)
                    .navigation(CommonApplication.getAppContext());
        } else {
            parent.manager.showRewardOrFullVideo(parent.toType, parent.fullCode, parent.isShowAds);
        }
    }

    @Override
    public void onFailure() {
        parent.manager.showRewardOrFullVideo(parent.toType, parent.fullCode, parent.isShowAds);
    }
}
