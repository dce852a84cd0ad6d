/*
 * Serves the "my" fragment's VIP recovery request. requestRecoveryVipMessage asks VipPayController
 * for VIP information using the application context, hands the data and the caller's fromPay flag
 * to the given VipInfoListener, and then hides the view's loading indicator.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.log.Logger2;
import contract.IMyFragmentModel;
import contract.IMyFragmentView;
import contract.VipInfoListener;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.integration.AppManager;

import pay.vip.VipPayController;
import pay.callback.VipInfoCallback;

@ActivityScope
public class MyFragmentPresenter extends BasePresenter<IMyFragmentModel, IMyFragmentView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager commonHelper;
    @Inject
    Application application;
    List<SwitchBean.SwitchBeanInfo> switchInfoList = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchInfoList=new ArrayList<>();


    @Inject
    public MyFragmentPresenter(IMyFragmentModel model, IMyFragmentView rootView) {
        super(model, rootView);

    }

    /**
     * Returns without any callback when the view is gone. It uses CommonApplication's context
     * rather than the view's activity, so the request itself does not call getActivity.
     */
    public void requestRecoveryVipMessage(PayCommentBean commentBean, boolean fromPay, VipInfoListener complete) {
        if (mRootView == null) return;
        VipPayController.getInstance().requestVipInfo(CommonApplication.getAppContext(), commentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                Logger2.tag("mgpay").error("=myfragment=requestRecoveryVipMessage==err==");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("mgpay").info("=myfragment=requestRecoveryVipMessage==success==");

                // complete runs only for a non-null "200" response. On failure or any other code
                // the caller's listener never hears back, and the only visible effect is
                // hideLoading.
                if (vipInfoList != null && vipInfoList.getCode().equals("200")) {
                    complete.onVipInfo(vipInfoList.getData(), fromPay);
                }

                // Loading is hidden on both the success and the failure path, with a null check
                // because the view may detach before the reply.
                if (mRootView != null) {
                    mRootView.hideLoading();
                }

            }
        });
    }


}
