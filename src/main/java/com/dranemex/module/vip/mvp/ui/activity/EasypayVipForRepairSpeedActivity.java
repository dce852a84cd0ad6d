/*
 * Presents one VIP package offer tied to a picture-repair task and starts its payment. initData
 * loads a package list cached in preferences under "pic_repair_speed_min_vipTypeList", binds the
 * first entry (button text, title, prices, tip) and sets up the payment-method choice held in
 * payType. The pay button sends the first package, together with payType and the repair task id,
 * to VipPayController. The package comes from that cache, or from a fresh package request when
 * nothing is cached. A successful payment posts a RepairResultBox with repairSpeedSuccess under
 * "repair_vip_success_message" and closes the page, while cancel and failure only log.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.List;

import app.log.Logger2;

import com.jess.arms.di.component.AppComponent;

import app.startup.RepairResultBox;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import pay.vip.VipPayController;

import pay.callback.PayCallback;
import pay.callback.VipPackageCallback;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/vip/EasypayVipForRepairSpeedActivity")
public class EasypayVipForRepairSpeedActivity extends BaseActivity
        implements View.OnClickListener {
    private ImageView closeImage;
    private Button payButton;
    private LinearLayout closeLayout;

    private String pageFunction = null;
    private String pageScene = null;
    /**
     * readIntentExtras overwrites this default with getStringExtra's result, which is null when
     * the extra is absent.
     */
    private String pageStyle = "default";
    /**
     * submitOrder reads this value when it builds the order. updatePayTypeSelection and taps on
     * the two payment rows change it.
     */
    private String payType = "1";//1微信 2支付宝

    private RelativeLayout packageLayout;
    private TextView packageTitle;
    private TextView originalPriceText;
    private TextView presentPriceText;
    private TextView freeTipText;
    private RelativeLayout wxPayLayout;
    private ImageView wxPayCheckIcon;
    private RelativeLayout zfbPayLayout;
    private ImageView zfbPayCheckIcon;
    private TextView tipText;
    /**
     * Loaded once in initData. submitOrder pays for its first entry, and requests packages from
     * the network when it is null or empty.
     */
    private VipTypeList vipTypeList;
    /**
     * Comes from the "get_repairTaskId" extra, or 0 when that extra is absent, and is sent as the
     * order's expand info.
     */
    private int repairTaskId;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private void requestVipInfo() {
        // Sends a package-info request with a null callback, so its result is not consumed here.
        // submitOrder calls this after starting a payment from the cached package.
        PayCommentBean vipCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(vipCommentBean);
        VipPayController.getInstance().requestVipPackageInfo(this, 3, null,
                vipCommentBean, null);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            repairTaskId = getIntent().getIntExtra("get_repairTaskId", 0);
        }
    }

    private void submitOrder(String expandInfo) {
        // Cached path: the first package's fields are copied and payment starts at once, followed
        // by a package refresh. Uncached path: payment starts only if the callback receives a
        // non-empty list.
        if (vipTypeList != null && vipTypeList.getData() != null && vipTypeList.getData().size() > 0) {
            VipTypeList.VipTypeListBean packageBean = vipTypeList.getData().get(0);
            Logger2.tag("mgtag").log("SubmitStatusActivity requestVipPackageInfo updateSuccess  info : " + vipTypeList.toString());
            PayCommentBean vipCommentBean = new PayCommentBean();
            // getHttpCommentBean fills the common request fields first, and the product, pay type
            // and expand info are set on top of them.
            HttpCommonDataUtil.getHttpCommentBean(vipCommentBean);
            vipCommentBean.setProductType(packageBean.getProductType());
            // The numeric id becomes a string, e.g. id 12 gives "12".
            vipCommentBean.setProductId("" + packageBean.getId());
            vipCommentBean.setPayType(payType);
            vipCommentBean.setExpandInfo(expandInfo);
            startPayment(vipCommentBean);
            requestVipInfo();
        } else {
            PayCommentBean vipCommentBean = new PayCommentBean();
            HttpCommonDataUtil.getHttpCommentBean(vipCommentBean);
            VipPayController.getInstance().requestVipPackageInfo(this, 3, null,
                    vipCommentBean, new VipPackageCallback() {

                        @Override
                        public void updateSuccess(List<VipTypeList.VipTypeListBean> info) {
                            Logger2.tag("mgtag").log("SubmitStatusActivity requestVipPackageInfo updateSuccess   : ");
                            //取第一条套餐发起支付
                            if (info != null && info.size() > 0) {
                                VipTypeList.VipTypeListBean packageBean = info.get(0);
                                PayCommentBean vipCommentBean = new PayCommentBean();
                                HttpCommonDataUtil.getHttpCommentBean(vipCommentBean);
                                vipCommentBean.setProductType(packageBean.getProductType());
                                vipCommentBean.setProductId("" + packageBean.getId());
                                vipCommentBean.setPayType(payType);
                                vipCommentBean.setExpandInfo(expandInfo);
                                // payType is read when the callback runs, not when the button was
                                // tapped, so a payment-method change made in the meantime is used.
                                startPayment(vipCommentBean);
                            }
                        }

                        @Override
                        public void updateFail() {
                            // On failure no payment is started and nothing is shown to the user.
                            Logger2.tag("mgtag").log("SubmitStatusActivity requestVipPackageInfo updateFail   : ");

                        }
                    });
        }

        // Sent on every submit in both branches, as soon as the request is issued and before any
        // payment result.
        VipPayController.getInstance().reportFunctionClick(
                "VipMenusellpupClick",
                "FUNCTION_HD_ACCLERATE_SPEED_MIN",
                "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC",
                "submitActivity",
                "0"
        );
    }

    private void showPackageInfo(VipTypeList.VipTypeListBean packageBean) {
        // The tip is replaced only when the package has copy-writing; otherwise the layout's text
        // stays.
        if (!TextUtils.isEmpty(packageBean.getCopyWriting())) {
            tipText.setText(packageBean.getCopyWriting());
        }
        // The "" + concatenation renders a null value as "null".
        packageTitle.setText("" + packageBean.getProductName());
        presentPriceText.setText("" + packageBean.getPresentPrice());
        // Example: an original price of 30 shows as 原价￥30, struck through by the flag set in
        // initData.
        originalPriceText.setText("原价\uffe5" + packageBean.getOriginalPrice());
    }

    private void updatePayTypeSelection(String payTypeList) {
        //处理支付方式
        if (!TextUtils.isEmpty(payTypeList)) {
            // Matching is by substring: a list containing "1" offers WeChat and a list containing
            // "2" offers Alipay.
            if (payTypeList.contains("1") && payTypeList.contains("2")) {//1微信2支付宝
                wxPayLayout.setVisibility(View.VISIBLE);
                zfbPayLayout.setVisibility(View.VISIBLE);
                //支付宝排在前面且已安装时默认选中支付宝
                if (payTypeList.equals("2,1")
                        && AppUtils.isAppInstalled(CommonApplication.getAppContext(), "com.eg.android.AlipayGphone")) {
                    // Alipay is preselected only when the list is exactly "2,1" and the Alipay app
                    // package is installed. "1,2", or "2,1" without Alipay installed, selects
                    // WeChat.
                    payType = "2";
                    zfbPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    wxPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                } else {
                    zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                    wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    payType = "1";
                }
            } else if (payTypeList.contains("1") && !payTypeList.contains("2")) {
                // Only WeChat is offered, so its row is shown and the Alipay row is hidden.
                zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                wxPayLayout.setVisibility(View.VISIBLE);
                zfbPayLayout.setVisibility(View.GONE);
                payType = "1";
            } else if (!payTypeList.contains("1") && payTypeList.contains("2")) {
                // Only Alipay is offered, so its row is shown and the WeChat row is hidden.
                payType = "2";
                wxPayLayout.setVisibility(View.GONE);
                zfbPayLayout.setVisibility(View.VISIBLE);
                zfbPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                wxPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            }
        } else {
            // An empty or null list shows both rows with WeChat selected. A non-empty list with
            // neither digit, e.g. "3", matches none of the branches above and leaves the rows,
            // icons and payType as they were.
            zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            wxPayLayout.setVisibility(View.VISIBLE);
            zfbPayLayout.setVisibility(View.VISIBLE);
            payType = "1";
        }
    }

    private void bindPackage(VipTypeList.VipTypeListBean packageBean) {
        // The button text is replaced only when the package supplies one.
        if (packageBean.getBuyButtonTxt() != null) {
            payButton.setText("" + packageBean.getBuyButtonTxt());
        }
        //绑定套餐信息
        showPackageInfo(packageBean);
        // The package's own payType string decides which payment rows appear and which one starts
        // selected.
        updatePayTypeSelection(packageBean.getPayType());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection and reading the extras come before any view setup, so repairTaskId is set
        // before a pay tap can use it.
        ARouter.getInstance().inject(this);
        readIntentExtras();
        closeLayout = (LinearLayout) findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        payButton = (Button) findViewById(R.id.easypay_pay_button);
        closeImage = (ImageView) findViewById(R.id.easypay_vip_success_top_close_imageView);
        closeImage.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        //绑定套餐区域
        packageLayout = (RelativeLayout) findViewById(R.id.easypay_vip_package_relativeLayout);
        packageTitle = (TextView) findViewById(R.id.easypay_vip_package_title);
        originalPriceText = (TextView) findViewById(R.id.easypay_vip_package_yj_title);
        presentPriceText = (TextView) findViewById(R.id.easypay_vip_package_num);
        freeTipText = (TextView) findViewById(R.id.easypay_vip_package_free_txt);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags strikes through the original
        // price and keeps the other flags.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //绑定支付方式selectview
        wxPayLayout = (RelativeLayout) findViewById(R.id.easypay_wx_pay_linearLayout);
        wxPayCheckIcon = (ImageView) findViewById(R.id.easypay_wx_pay_select_ico);
        wxPayLayout.setOnClickListener(this);
        zfbPayLayout = (RelativeLayout) findViewById(R.id.easypay_zfb_pay_linearLayout);
        zfbPayCheckIcon = (ImageView) findViewById(R.id.easypay_zfb_pay_select_ico);
        zfbPayLayout.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.easypay_tip_textView);
        //数据展示
        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
        if (vipTypeList != null && vipTypeList.getData() != null && vipTypeList.getData().size() > 0) {
            VipTypeList.VipTypeListBean packageBean = vipTypeList.getData().get(0);
            bindPackage(packageBean);
        }
        // Runs on every open, whether or not a package was bound.
        reportPackageView();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_for_repair_speed_activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.easypay_vip_success_top_close_linearLayout || id == R.id.easypay_vip_success_top_close_imageView) {
            finish();
        } else if (id == R.id.easypay_pay_button) {
            // When AppUtils.isFastTwoSecondClick() returns true the tap is ignored and no order is
            // submitted.
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            // Example: task id 57 gives "57", and a missing extra gives "0".
            String expandInfo = "" + repairTaskId;
            submitOrder(expandInfo);
        } else if (id == R.id.easypay_wx_pay_linearLayout) {
            // A manual choice overrides the default picked by updatePayTypeSelection and swaps the
            // two check icons.
            payType = "1";
            wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
        } else if (id == R.id.easypay_zfb_pay_linearLayout) {
            payType = "2";
            zfbPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            wxPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        // The status bar is set up before super.onResume here. For the PACKAGE_FOR_MYMV package
        // type the close icon is also tinted black.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            closeImage.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }

    private void reportPackageView() {
        // Reports the page view on open with the same function codes as submitOrder's report, but
        // through reportFunctionClickWithStyle.
        VipPayController.getInstance().reportFunctionClickWithStyle(
                "VipMenusellpupClick",
                "FUNCTION_HD_ACCLERATE_SPEED_MIN",
                "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC",
                "submitActivity",
                "0"
        );
    }

    private void startPayment(PayCommentBean vipCommentBean) {
        // Requests the pay config and runs the payment for the prepared bean. The callback below
        // decides what happens afterwards.
        VipPayController.getInstance().requestPayConfig(this,
                "FUNCTION_HD_ACCLERATE_SPEED_MIN",
                "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC",
                "0",
                3,
                "submitActivity", vipCommentBean,
                new PayCallback() {
                    @Override
                    public void success(PayList.PayListBean PayInfo) {
                        Logger2.tag("mgpay").log("SubmitStatusActivity  success   : ");
                        // Notifies subscribers on "repair_vip_success_message" with
                        // repairSpeedSuccess, then closes the page.
                        EventBusManager.getInstance().post(new RepairResultBox(
                                RepairResultBox.repairSpeedSuccess), "repair_vip_success_message");

                        finish();
                    }

                    @Override
                    public void cancel() {
                        // Cancel and failure only log, so the page stays open and the user can
                        // pick a method and pay again.
                        Logger2.tag("mgpay").log("SubmitStatusActivity  cancel   : ");
                    }

                    @Override
                    public void failed(int code, @Nullable String errorMsg) {
                        Logger2.tag("mgpay").log("SubmitStatusActivity  failed   : ");
                    }
                });
    }
}
