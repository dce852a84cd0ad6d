/*
 * Runs a pay-per-use purchase through EasypayVipSecondPresenter. initData requests the packages,
 * and updateData fills the horizontal list and preselects one. A pay tap sends the chosen package,
 * and onPayResult asks for the function's consumable info, whose answer arrives in updateVipInfo.
 * Only an answer tagged PAID_REQUEST_CODE with a VIP flag of "1" moves on. It then passes the four
 * page extras to the success page and closes this one. The only state shared between these steps
 * is selectedPackage, which updateData sets and adapter taps change.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.ui.adapter.EasypayVipAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import app.vip.component.EasypayVipComponentImpl;
import contract.EasypayVipSecondView;

/**
 * Pay-per-use VIP of one function (extra "functionName", product type 4): lists the function's
 * packages, pays the chosen one and, once the server counts the bought uses, opens
 * ConsumableVipSuccessActivity.
 */
@Route(path = "/vip/ConsumableVipActivity")
public class ConsumableVipActivity extends BaseActivity<EasypayVipSecondPresenter> implements EasypayVipSecondView, View.OnClickListener {
    /**
     * Sent with both the package request and the pay request.
     */
    private static final int CONSUMABLE_PRODUCT_TYPE = 4;
    /**
     * Tags the info request made after payment, so updateVipInfo ignores answers to any other
     * request.
     */
    private static final int PAID_REQUEST_CODE = 2;

    private final List<VipTypeList.VipTypeListBean> packages = new ArrayList<>();
    private EasypayVipAdapter packageAdapter;
    private VipTypeList.VipTypeListBean selectedPackage;
    private String functionName;
    /**
     * These extras are only passed through: function and scene go to the pay request, and all
     * three go to the success page.
     */
    private String pageFunction;
    private String pageScene;
    private String pageStyle;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        EasypayVipComponentImpl.builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build()
                .injectConsumable(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_consumable_vip_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        functionName = getIntent().getStringExtra("functionName");
        pageFunction = getIntent().getStringExtra("pageFunction");
        pageScene = getIntent().getStringExtra("pageScene");
        pageStyle = getIntent().getStringExtra("pageStyle");
        findViewById(R.id.vip_backView).setOnClickListener(this);
        findViewById(R.id.easypay_pay_button).setOnClickListener(this);
        RecyclerView packageList = findViewById(R.id.easy_vip_recyclerview);
        packageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        packageAdapter = new EasypayVipAdapter(this, packages);
        // Taps overwrite selectedPackage directly, and the pay button reads it at click time.
        packageAdapter.setOnPackageSelectListener((bean, position) -> selectedPackage = bean);
        packageList.setAdapter(packageAdapter);
        // The request carries functionName, which is null if the extra was absent.
        mPresenter.requestVipPackageInfo(CONSUMABLE_PRODUCT_TYPE, functionName, newCommentBean());
    }

    private PayCommentBean newCommentBean() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // functionName is set after the common fields are filled, so this screen's value is the
        // one sent.
        commentBean.setFunctionName(functionName);
        return commentBean;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_backView) {
            finish();
        } else if (v.getId() == R.id.easypay_pay_button && selectedPackage != null) {
            PayCommentBean commentBean = newCommentBean();
            commentBean.setProductId(selectedPackage.getId());
            commentBean.setProductType(selectedPackage.getProductType());
            // The result is "2" when the package's pay type text contains a 2 anywhere, so "1,2"
            // gives "2". Otherwise, including null, it is "1".
            String payType = selectedPackage.getPayType() != null && selectedPackage.getPayType().contains("2") ? "2" : "1";
            commentBean.setPayType(payType);
            // The presenter reports back through onPayResult or onPayFail.
            mPresenter.requestPayData(this, pageFunction, pageScene, "0", commentBean, CONSUMABLE_PRODUCT_TYPE);
        }
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    public void updateData(List<VipTypeList.VipTypeListBean> data) {
        packages.clear();
        packages.addAll(data);
        selectedPackage = null;
        // Keeps the last package flagged "1", or the first package when none is flagged. For
        // example, flags 0,1,0,1 select the fourth package, flags 0,0 select the first, and an
        // empty list leaves null.
        for (VipTypeList.VipTypeListBean bean : data) {
            if (selectedPackage == null || "1".equals(bean.getIsSelect())) {
                selectedPackage = bean;
            }
        }
        // Passes true only when the chosen package carries the "1" flag. In the 0,0 case it is
        // false, even though the first package is still selected.
        packageAdapter.setHasDefault(selectedPackage != null && "1".equals(selectedPackage.getIsSelect()));
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDiscountData(List<VipTypeList.VipTypeListBean> data) {
    }

    @Override
    public void onPayResult(String orderNo, boolean signVip, boolean huaweiPay) {
        // The success page waits for the server's answer to this request, not for the pay
        // callback.
        mPresenter.requestConsumeVipMsg(functionName, newCommentBean(), PAID_REQUEST_CODE);
    }

    @Override
    public void onPayFail() {
    }

    @Override
    public void updateVipInfo(VipInfoList.VipInfoListBean vipInfoListBean, int requestCode) {
        // Any other request code, or any flag other than "1", leaves the user on this screen.
        if (requestCode == PAID_REQUEST_CODE && "1".equals(vipInfoListBean.getVip())) {
            Intent intent = new Intent(this, ConsumableVipSuccessActivity.class);
            intent.putExtra("functionName", functionName);
            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
            finish();
        }
    }
}
