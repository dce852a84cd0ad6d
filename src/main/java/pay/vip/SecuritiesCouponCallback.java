/*
 * Decides, once the coupon lookup answers, whether to load VIP packages for a discounted purchase
 * or to fall back to showing an ad. It carries the request context from
 * VipCouponManager.fetchCouponAndNavigate and passes itself to VipTypeCouponCallback, so the
 * second step reads the same fields. An unexpired coupon is saved to preferences before the
 * package request starts.
 */
package pay.vip;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipSecuritiesTypeList;

import app.log.Logger2;

import java.util.Date;

class SecuritiesCouponCallback implements SecuritiesTypeCallback {
    final VipCouponManager manager;
    final boolean isShowAds;
    /**
     * pageFunction and pageScene are not read here; VipTypeCouponCallback reads them through this
     * object.
     */
    final String pageFunction;
    final String toType;
    final String pageScene;
    final String fullCode;

    SecuritiesCouponCallback(VipCouponManager manager, boolean isShowAds, String pageFunction, String toType, String pageScene, String fullCode) {
        this.manager = manager;
        this.isShowAds = isShowAds;
        this.pageFunction = pageFunction;
        this.toType = toType;
        this.pageScene = pageScene;
        this.fullCode = fullCode;
    }

    @Override
    public void onSuccess(VipSecuritiesTypeList.VipSecuritiesTypeListBean data) {
        Logger2.tag("hbq6").info("success-mDatas222" + isShowAds);
        if (data != null) {
            PayCommentBean payCommentBean = new PayCommentBean();
            // Fills the common request fields first, then adds the coupon id and the usable flag.
            HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
            payCommentBean.setUserCouponId("" + data.getId());
            payCommentBean.setUserCouponCanUse("1");
            long currentTime = System.currentTimeMillis();
            String failureTime = data.getFailureTime();
            if (failureTime != null) {
                try {
                    Long vipFailureTime = DateUtil.getStringToDate(failureTime, "yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(currentTime);
                    Date date = new Date(vipFailureTime.longValue());
                    // This is the remaining lifetime in milliseconds. For example, a failure time
                    // that parses to 1,000,000 with the current time at 400,000 gives 600,000, so
                    // the coupon counts as valid.
                    long time = date.getTime() - curDate.getTime();
                    // A zero or negative difference ends the flow here with no ad fallback and no
                    // callback, and so does a parse error caught below.
                    if (time > 0) {
                        PrefsUtil.getInstance().putLong("vipFailureTime", vipFailureTime);
                        if (data.getCouponPrice() != null) {
                            PrefsUtil.getInstance().putString("CouponPrice", data.getCouponPrice());
                            PrefsUtil.getInstance().putString("vip_CouponPriceId", data.getId());
                        }
                        manager.loadVipTypeList(payCommentBean, new VipTypeCouponCallback(this, data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A coupon without a failure time is treated as unusable, so the ad path runs
                // instead.
                manager.showRewardOrFullVideo(toType, fullCode, isShowAds);
            }
        } else {
            manager.showRewardOrFullVideo(toType, fullCode, isShowAds);
        }
    }

    @Override
    public void onFailure() {
        manager.showRewardOrFullVideo(toType, fullCode, isShowAds);
    }
}
