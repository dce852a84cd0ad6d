/*
 * Runs the discounted VIP offer screen by sending payment and membership requests to the shared
 * VipPayController singleton and turning each callback into calls on the injected view.
 * requestPayData asks for a pay configuration for one product and reports success, failure or
 * cancellation back to the view. requestVipData fetches the ordinary membership record and hands
 * it to the view only when the response is accepted. Both methods reach the view through
 * BasePresenter's mRootView, and every callback checks it for null before using it.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.app.Activity;

import androidx.annotation.Nullable;

import contract.EasypayPreferentialContract;
import contract.EasypayPreferentialView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import app.log.Logger2;

import javax.inject.Inject;

import pay.vip.VipPayController;

import pay.callback.PayCallback;
import pay.callback.VipInfoCallback;

@ActivityScope
public class EasypayPreferentialPresenter extends BasePresenter<EasypayPreferentialContract, EasypayPreferentialView> {


    @Inject
    public EasypayPreferentialPresenter(EasypayPreferentialContract model, EasypayPreferentialView rootView) {
        super(model, rootView);
    }

    /**
     * Passes a fixed 1 and a fixed screen tag as the source arguments to requestPayConfig. Every
     * outcome hides loading. On success the view receives the order number, the sign-VIP flag and
     * a boolean that is true only when getPayType() is the string "3".
     */
    public void requestPayData(Activity activity,String productId,String reductionId,String productName,PayCommentBean payBean,String functionName){

        VipPayController.getInstance().requestPayConfig(activity, productId, reductionId, productName , 1, "EasypayPreferentialActivity", payBean,new PayCallback() {
            @Override
            public void success(PayList.PayListBean payListBean) {
                if (mRootView!=null){
                    mRootView.hideLoading();
                    // The comparison is written as "3".equals(...), so a null pay type gives false
                    // rather than an exception.
                    mRootView.onPaySuccess(payListBean.getOrderNo(),payListBean.isSignVip(),"3".equals(payListBean.getPayType()));
                    Logger2.tag("mgpay").info("EasypayPreferentialPresenter  success   : " );

                }

            }

            @Override
            public void failed(int i, @Nullable String s) {
                if (mRootView!=null){
                    mRootView.hideLoading();
                    // Failure and cancellation both end in onPayClosed, so the view gets the same
                    // call for either. Only failure also shows a toast.
                    mRootView.onPayClosed();
                }
                // The toast sits outside the null check, so it appears even when the view is
                // already gone.
                ToastUtils.showShort("支付失败");
                Logger2.tag("mgpay").error("EasypayPreferentialPresenter  failed   : " );

            }

            @Override
            public void cancel() {
                if (mRootView!=null){
                    mRootView.hideLoading();
                    mRootView.onPayClosed();
                }
                Logger2.tag("mgpay").error("EasypayPreferentialPresenter  cancel   : " );
            }
        });

    }

    /**
     * 请求普通会员信息
     */
    public void requestVipData(PayCommentBean payCommentBean) {
        VipPayController.getInstance().requestVipInfo(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipData) {
                Logger2.tag("mgpay").info("EasypayPreferentialPresenter requestNormalVipMessage updateSuccess   : ");
                // The response is accepted only when it has a non-null body, non-null data and
                // code "200". A success callback carrying code "500" still reaches the hideLoading
                // below, but it never calls updateVipData.
                if (vipData != null && vipData.getData() != null && vipData.getCode().equals("200")) {
                    if (mRootView != null) {
                        mRootView.updateVipData(vipData.getData());
                    }
                }

                // Runs whether or not the data was accepted, so the loading indicator is dismissed
                // in both cases.
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateFail() {
                Logger2.tag("mgpay").error("EasypayPreferentialPresenter requestNormalVipMessage updateFail   : ");

                if (mRootView != null) {
                    mRootView.hideLoading();
                }
                // Only failure shows this toast. A rejected success response ends silently.
                ToastUtils.showShort("会员信息更新失败");

            }
        });
    }


}
