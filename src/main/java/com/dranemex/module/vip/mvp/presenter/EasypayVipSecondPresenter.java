/*
 * Drives the second VIP purchase screen through the VipPayController singleton. It loads
 * membership info in two forms (a consume-scenario form keyed by functionName and the ordinary
 * form), loads the standard and limited-time discount package lists, and starts payment for a
 * chosen product. The membership callbacks pass requestFromType back to the view unchanged. Only
 * requestPayData calls showLoading itself; the other methods only hide loading on some paths.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.app.Activity;

import androidx.annotation.Nullable;

import contract.EasypayVipSecondContract;
import contract.EasypayVipSecondView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import app.log.Logger2;

import java.util.List;

import javax.inject.Inject;

import pay.vip.VipPayController;

import pay.callback.PayCallback;
import pay.callback.VipInfoCallback;
import pay.callback.VipPackageCallback;

@ActivityScope
public class EasypayVipSecondPresenter extends BasePresenter<EasypayVipSecondContract, EasypayVipSecondView> {


    @Inject
    public EasypayVipSecondPresenter(EasypayVipSecondContract model, EasypayVipSecondView rootView) {
        super(model, rootView);
    }

    /**
     * 请求权益业务场景下的会员信息
     */
    public void requestConsumeVipMsg(String functionName,PayCommentBean payCommentBean,int requestFromType){
        Logger2.tag("mgpay").info("EasypayVipSecondPresenter  requestConsumeVipMsg functionName  : "+functionName+" requestFromType "+requestFromType);

        VipPayController.getInstance().requestConsumeVipInfo(mRootView.getActivity(),
                functionName,
                payCommentBean, new VipInfoCallback() {
                    @Override
                    public void updateSuccess(VipInfoList vipData) {
                        Logger2.tag("mgpay").info("EasypayVipSecondPresenter requestConsumeVipMsg updateSuccess   : ");
                        // Uses the same acceptance rule as requestNormalVipMsg. A null body, null
                        // data or a code other than "200" leaves the view's data untouched, but
                        // loading is still hidden.
                        if (vipData != null && vipData.getData() != null && vipData.getCode().equals("200")) {
                            if (mRootView != null) {
                                mRootView.updateVipInfo(vipData.getData(), requestFromType);
                            }
                        }

                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }

                    @Override
                    public void updateFail() {
                        Logger2.tag("mgpay").error("EasypayVipSecondPresenter requestConsumeVipMsg updateFail   : ");
                        // The toast comes before the view check and is shown even when the view is
                        // null.
                        ToastUtils.showShort("会员信息更新失败");
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 请求限时特惠会员包月
     */
    public void requestDiscountPackageInfo(int requestType, String reductionId, PayCommentBean payCommentBean){
        // This changes the caller's PayCommentBean. Its show mode stays "closeDiscount" after the
        // method returns, so a later requestVipPackageInfo using the same bean will see that
        // value.
        payCommentBean.setShowMode("closeDiscount");
        Logger2.tag("wocao").info("EasypayVipSecondPresenter  requestDiscountPackageInfo   : "+payCommentBean.getShowMode());
        // On success the list goes to updateDiscountData. In this method hideLoading is called
        // only on failure.
        VipPayController.getInstance().requestVipPackageInfo(mRootView.getActivity(), requestType, reductionId, payCommentBean, new VipPackageCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> packageData) {
                if (mRootView!=null){
                    mRootView.updateDiscountData(packageData);
                }
            }

            @Override
            public void updateFail() {
                if (mRootView!=null){
                    mRootView.hideLoading();
                }
            }
        });
    }

    /**
     * 请求普通会员信息
     */
    public void requestNormalVipMsg(PayCommentBean payCommentBean,int requestFromType) {

        Logger2.tag(Logger.hbq).info("requestVipData   : ");
        // Uses requestVipInfo, which takes no functionName. Results go to the same updateVipInfo
        // as the consume variant, tagged with requestFromType.
        VipPayController.getInstance().requestVipInfo(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipData) {
                Logger2.tag("mgpay").info("EasypayVipSecondPresenter requestNormalVipMessage updateSuccess   : ");
                if (vipData != null && vipData.getData() != null && vipData.getCode().equals("200")) {
                    if (mRootView != null) {
                        mRootView.updateVipInfo(vipData.getData(), requestFromType);
                    }
                }

                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateFail() {
                Logger2.tag("mgpay").error("EasypayVipSecondPresenter requestNormalVipMessage updateFail   : ");

                // As in the consume variant, the toast is shown before the null check on the view.
                ToastUtils.showShort("会员信息更新失败");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }

            }
        });
    }

    /**
     * 根据productId 请求后台数据
     */
    public void requestPayData(Activity activity, String productId, String functionFlag, String productGroup, PayCommentBean commentBean,int requestFromWhere){
        // Loading is shown before the request, and every callback below hides it again.
        if (mRootView!=null){
            mRootView.showLoading();
        }
        // requestFromWhere goes in the position where the preferential presenter passes a fixed 1,
        // and this presenter's own name is the source tag.
        VipPayController.getInstance().requestPayConfig(activity, productId, functionFlag, productGroup , requestFromWhere, "EasypayVipSecondPresenter", commentBean,new PayCallback() {
            @Override
            public void success(PayList.PayListBean payListBean) {
                if (mRootView!=null){
                    mRootView.hideLoading();
                    // The last argument is true only when the pay type equals the string "3". A
                    // null pay type gives false.
                    mRootView.onPayResult(payListBean.getOrderNo(),payListBean.isSignVip(),"3".equals(payListBean.getPayType()));
                    Logger2.tag("mgpay").info("EasypayVipSecondPresenter  success   : " );

                }

            }

            @Override
            public void failed(int i, @Nullable String s) {
                if (mRootView!=null){
                    mRootView.hideLoading();
                    // Failure and cancellation both end in onPayFail. Only failure also shows the
                    // toast.
                    mRootView.onPayFail();
                }
                ToastUtils.showShort("支付失败");
                Logger2.tag("mgpay").error("EasypayVipSecondPresenter  failed   : " );

            }

            @Override
            public void cancel() {
                if (mRootView!=null){
                    mRootView.hideLoading();
                    mRootView.onPayFail();
                }
                Logger2.tag("mgpay").error("EasypayVipSecondPresenter  cancel   : " );
            }
        });
    }

    /**
     * 请求标准包月
     * */
    public void requestVipPackageInfo(int requestType, String reductionId, PayCommentBean payCommentBean) {
        // Logs the current show mode. This may still be "closeDiscount" if the same bean went
        // through requestDiscountPackageInfo first.
        Logger2.tag("wocao").info("EasypayVipSecondPresenter  requestVipPackageInfo   : "+payCommentBean.getShowMode());
        // On success the list goes to updateData rather than updateDiscountData. This is the only
        // thing that separates the standard list from the discount list on the view side.
        VipPayController.getInstance().requestVipPackageInfo(mRootView.getActivity(), requestType, reductionId, payCommentBean, new VipPackageCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> packageData) {
                if (mRootView!=null){
                    mRootView.updateData(packageData);
                }
            }

            @Override
            public void updateFail() {
                if (mRootView!=null){
                    mRootView.hideLoading();
                }
            }
        });

    }

}
