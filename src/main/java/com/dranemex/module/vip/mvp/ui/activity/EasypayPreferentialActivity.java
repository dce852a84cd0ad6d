/*
 * Builds the offer from two values read from preferences in initData, the coupon object and a JSON
 * list of packages, instead of from a request. The screen therefore shows whatever was stored
 * last. A pay tap sends the chosen package with the coupon id. onPaySuccess resets two stored
 * values and asks for the membership state, and updateVipData opens the normal success page only
 * when the VIP flag is "1". The back button also stores when the screen was closed.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.dranemex.module.vip.mvp.ui.adapter.EasypayVipAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipSecuritiesTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import app.vip.component.EasypayPreferentialComponentImpl;
import contract.EasypayPreferentialView;

/**
 * The coupon offer that VipCouponManager opens: the packages the server priced with the user's
 * coupon (kept as "VipTypeListBeanKey" with the coupon as "vipSecuritiesTypeListBeanKey"); paying
 * one sends the coupon and, once the server holds the membership, opens the success page.
 */
@Route(path = "/vip/EasypayPreferentialActivity")
public class EasypayPreferentialActivity extends BaseActivity<EasypayPreferentialPresenter> implements EasypayPreferentialView, View.OnClickListener {
    private final List<VipTypeList.VipTypeListBean> packages = new ArrayList<>();
    /**
     * Chosen once in initData; after that, only adapter taps change it.
     */
    private VipTypeList.VipTypeListBean selectedPackage;
    /**
     * Null when no coupon was stored. In that case no discount text is shown and no coupon id is
     * sent.
     */
    private VipSecuritiesTypeList.VipSecuritiesTypeListBean coupon;
    private String pageFunction;
    private String pageScene;
    private String pageStyle;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        EasypayPreferentialComponentImpl.builder().appComponent(appComponent).viewModule(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_preferential_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pageFunction = getIntent().getStringExtra("pageFunction");
        pageScene = getIntent().getStringExtra("pageScene");
        pageStyle = getIntent().getStringExtra("pageStyle");
        coupon = PrefsUtil.getInstance().getObject("vipSecuritiesTypeListBeanKey", VipSecuritiesTypeList.VipSecuritiesTypeListBean.class);
        String stored = PrefsUtil.getInstance().getString("VipTypeListBeanKey");
        // A missing string leaves the package list empty. fromJson throws JsonSyntaxException on
        // malformed text.
        if (stored != null) {
            // The anonymous TypeToken subclass keeps the list's element type at run time, so Gson
            // builds VipTypeListBean objects instead of maps.
            packages.addAll(new Gson().<List<VipTypeList.VipTypeListBean>>fromJson(stored, new TypeToken<List<VipTypeList.VipTypeListBean>>() {
            }.getType()));
        }
        // Keeps the last package flagged "1", or the first package when none is flagged. For
        // example, flags 1,0,1 select the third.
        for (VipTypeList.VipTypeListBean bean : packages) {
            if (selectedPackage == null || "1".equals(bean.getIsSelect())) {
                selectedPackage = bean;
            }
        }
        // The label shows the coupon's price after a fixed prefix.
        if (coupon != null) {
            ((TextView) findViewById(R.id.easypay_yhj_left_textView)).setText("立减¥" + coupon.getCouponPrice());
        }
        findViewById(R.id.vip_backView).setOnClickListener(this);
        findViewById(R.id.easypay_pay_button).setOnClickListener(this);
        RecyclerView packageList = findViewById(R.id.easy_vip_recyclerview);
        packageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        EasypayVipAdapter adapter = new EasypayVipAdapter(this, packages);
        // Set before the adapter is attached, because the list is already full and needs no
        // notify.
        adapter.setHasDefault(selectedPackage != null && "1".equals(selectedPackage.getIsSelect()));
        adapter.setOnPackageSelectListener((bean, position) -> selectedPackage = bean);
        packageList.setAdapter(adapter);
    }

    private PayCommentBean newCommentBean() {
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        return commentBean;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_backView) {
            // Only the back button records the time, in milliseconds. Leaving the screen any other
            // way records nothing.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", System.currentTimeMillis());
            finish();
        } else if (v.getId() == R.id.easypay_pay_button && selectedPackage != null) {
            PayCommentBean commentBean = newCommentBean();
            commentBean.setProductId(selectedPackage.getId());
            commentBean.setProductType(selectedPackage.getProductType());
            // Same rule as ConsumableVipActivity: "2" if the pay type text contains a 2, otherwise
            // "1".
            commentBean.setPayType(selectedPackage.getPayType() != null && selectedPackage.getPayType().contains("2") ? "2" : "1");
            // Concatenating with "" turns the fee value into text, so 1 becomes "1".
            commentBean.setIsAgreement("" + selectedPackage.getAutomaticFee());
            if (coupon != null) {
                commentBean.setCouponId(coupon.getId());
            }
            // Unlike ConsumableVipActivity's 4, no product type is passed here.
            mPresenter.requestPayData(this, pageFunction, pageScene, "0", commentBean, null);
        }
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    public void onPaySuccess(String orderNo, boolean signVip, boolean huaweiPay) {
        // These two stored values are reset before the membership request, so they are cleared
        // even if no answer arrives.
        PrefsUtil.getInstance().putLong("vipFailureTime", 0);
        PrefsUtil.getInstance().putString("CouponPrice", null);
        // The answer arrives in updateVipData.
        mPresenter.requestVipData(newCommentBean());
    }

    @Override
    public void onPayClosed() {
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean) {
        // Any flag other than "1" leaves the screen open.
        if ("1".equals(vipInfoListBean.getVip())) {
            Intent intent = new Intent(this, EasypayVipNormalSuccessActivity.class);
            intent.putExtra("vipTime", vipInfoListBean.getVipTime());
            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
            finish();
        }
    }
}
