/*
 * Each public method starts one request and returns at once, so calls may overlap and their
 * answers may arrive in any order. Packages come through the VipPayController singleton. Member
 * info and pay config come through the app's Retrofit VipApiService, which gets the whole bean as
 * JSON from body(), runs the network work on the io scheduler and handles the answer on the main
 * thread. Most view callbacks check mRootView for null first, since the page can go away before an
 * answer comes back.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.frame.app.contract.view.PhotoClearerView;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import pay.api.VipApiService;
import pay.callback.VipPackageCallback;
import pay.vip.VipPayController;

/**
 * Presenter of PhotoClearerFragment: loads the packages of the page's product type, queries the
 * member info and asks the server for the pay answer, which the page then pays with.
 */
public class PhotoClearerFragmentPresenter extends BasePresenter<IModel, PhotoClearerView> {

    /**
     * No model is passed to BasePresenter, so the presenter has no model to use and all data comes
     * from the services called below.
     */
    public PhotoClearerFragmentPresenter(PhotoClearerView rootView) {
        super(null, rootView);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so each
     * request must start while the page is attached.
     */
    private Context context() {
        return mRootView.getFragment().requireContext();
    }

    /** The packages of the bean's product type (from the server, else the cached list). */
    public void requestVipInfo(PayCommentBean payCommentBean) {
        // The product type must be a decimal string such as "3"; otherwise Integer.parseInt throws
        // NumberFormatException before any request starts.
        VipPayController.getInstance().requestVipPackageInfo(context(), Integer.parseInt(payCommentBean.getProductType()), null, payCommentBean, new VipPackageCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> packageData) {
                if (mRootView != null) {
                    mRootView.showVipPackages(packageData);
                }
            }

            @Override
            public void updateFail() {
                // On failure no package list reaches the page; only the loading indicator is
                // hidden.
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });
    }

    /** The member info; isOrderPay is handed back with it. */
    public void queryVipInfo(PayCommentBean payCommentBean, boolean isOrderPay) {
        ArmsUtils.obtainAppComponentFromContext(context()).repositoryManager().obtainRetrofitService(VipApiService.class).vipInfo(body(payCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipInfoList -> {
                    // The code is compared as the string "200", so any other code, including null,
                    // only hides the loading indicator.
                    if (mRootView != null && "200".equals(vipInfoList.getCode())) {
                        mRootView.onVipInfoLoaded(vipInfoList.getData(), isOrderPay);
                    } else if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                }, error -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                });
    }

    /** Opens an order for the chosen package; the server's pay answer goes to the page to pay. */
    public void requestPayData(PayCommentBean payCommentBean, String showType) {
        ArmsUtils.obtainAppComponentFromContext(context()).repositoryManager().obtainRetrofitService(VipApiService.class).payConfig(body(payCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payList -> {
                    // A 200 answer without data counts as a failure and gets the same toast as a
                    // network error, and that toast is shown even when the page is gone.
                    if ("200".equals(payList.getCode()) && payList.getData() != null) {
                        if (mRootView != null) {
                            mRootView.startPay(payList.getData(), showType);
                        }
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                }, error -> ToastUtils.showShort("支付失败"));
    }

    private static RequestBody body(PayCommentBean payCommentBean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(payCommentBean));
    }
}
