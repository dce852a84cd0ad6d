/*
 * Backs the signing screen by loading the ordinary VIP membership record through VipPayController
 * and passing the result to the injected view along with an isFirstFetch flag. An accepted
 * response (non-null body and data with code "200") is sent to showNormalVipInfo. A failure calls
 * showRequestResult and shows a toast. Both paths hide loading.
 */
package com.dranemex.module.vip.mvp.presenter;

import contract.IEasypaySigningModel;
import contract.EasypaySigningView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import app.log.Logger2;

import javax.inject.Inject;

import pay.vip.VipPayController;

import pay.callback.VipInfoCallback;

@ActivityScope
public class EasypaySigningPresenter extends BasePresenter<IEasypaySigningModel, EasypaySigningView> {

    @Inject
    public EasypaySigningPresenter(IEasypaySigningModel model, EasypaySigningView rootView) {
        super(model, rootView);
    }

    /**
     * The anonymous callback captures isFirstFetch and forwards it unchanged to both view methods,
     * so the flag has to be decided before the request starts.
     */
    public void requestNormalVipInfo(PayCommentBean payCommentBean,boolean isFirstFetch) {
        VipPayController.getInstance().requestVipInfo(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipData) {
                Logger2.tag("mgpay").info("EasypaySigningPresenter requestNormalVipMessage updateSuccess   : ");
                // A success response that fails these checks, for example one with code "500",
                // calls neither showNormalVipInfo nor showRequestResult. Only hideLoading runs for
                // it.
                if (vipData != null && vipData.getData() != null && vipData.getCode().equals("200")) {
                    if (mRootView != null) {
                        mRootView.showNormalVipInfo(vipData.getData(),isFirstFetch);
                    }
                }

                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateFail() {
                Logger2.tag("mgpay").info("EasypaySigningPresenter requestNormalVipMessage updateFail   : ");
                if (mRootView != null) {
                    // The view is told about the failure before loading is hidden. Each step
                    // checks the view for null separately.
                    mRootView.showRequestResult(isFirstFetch);
                }
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
                ToastUtils.showShort("会员信息更新失败");
            }
        });
    }

}
