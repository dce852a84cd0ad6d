/*
 * Lists the user's orders and lets them request a refund. The Dagger component injects the
 * presenter; initData then binds the toolbar and list, and loadOrders fetches page 1 with a page
 * size of 10 through the presenter. The orders list is shared with OrderListAdapter and is rebuilt
 * in place on each load. Tapping a refundable order opens a bottom-sheet dialog, which keeps the
 * chosen reason in a one-element array shared by its listeners. A valid submission goes to
 * applyRefund, and a true result reloads the list.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonres.widget.CommonToolbar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.AppOrderInfoVo;
import com.garmedex.frame.app.mvp.presenter.SettingFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.adapter.OrderListAdapter;

import app.frame.di.DaggerSettingComponent;
import app.log.Logger2;
import com.jess.arms.di.component.AppComponent;
import contract.OrderManageView;
import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：订单管理Activity
 */
@Route(path = "/frame/OrderManageActivity")
public class OrderManageActivity extends BaseActivity<SettingFragmentPresenter> implements OrderManageView {
    private CommonToolbar toolbar;
    private LottieAnimationView loadingView;
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    /**
     * The adapter holds this same instance, so it must be changed in place with clear and addAll,
     * not reassigned, or the list would stop updating.
     */
    private List<AppOrderInfoVo> orders = new ArrayList<>();
    /**
     * Reset to 1 by refreshOrders and sent with a fixed page size of 10.
     */
    private int pageNum = 1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_manage;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {



        // Builds the component with this activity as the view and injects it. If mPresenter stays
        // null, loadOrders and submitRefund silently do nothing.
        DaggerSettingComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .injectOrderManage(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        initToolbar();
        // Must follow initToolbar, which is where recyclerView is looked up.
        initRecyclerView();
        loadOrders();
    }

    /**
     * Cancels the animation and drops the reference. The null checks in showLoading and
     * hideLoading then skip it if a late presenter callback arrives.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            loadingView.cancelAnimation();
            loadingView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the white status bar with dark icons on every resume.
        ImmersionBar.with(OrderManageActivity.this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Besides the toolbar, this also binds the loading and list views that later methods use.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.common_toolbar);
        loadingView = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recycler_view);
        
        toolbar.setTitle("订单管理");
        toolbar.setOnBackClickListener(this::onBackClicked);
        toolbar.setBackIconVisible(true);
        toolbar.setTitleColor(getResources().getColor(R.color.public_color_222222));
        toolbar.setBackIconColor(getResources().getColor(R.color.public_color_222222));
        toolbar.setToolbarBackgroundColor(getResources().getColor(R.color.public_white));
        
        toolbar.setRightTextVisible(true);
        toolbar.setRightText("刷新");
        toolbar.setRightTextColor(getResources().getColor(R.color.public_color_222222));
        toolbar.setOnRightClickListener(this::onRefreshClicked);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(this, orders);
        adapter.setOnItemClickListener(this::onOrderClick);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The spinner is shown before the request, and both callbacks hide it. Success replaces the
     * whole list rather than appending, so a refresh never duplicates rows. With no presenter,
     * nothing happens and no spinner is shown.
     */
    private void loadOrders() {
        if (mPresenter != null) {
            showLoading();
            mPresenter.queryOrderList(pageNum, 10, new SettingFragmentPresenter.OrderListCallback() {
                @Override
                public void onSuccess(List<AppOrderInfoVo> orderList, long total) {
                    hideLoading();
                    orders.clear();
                    orders.addAll(orderList);
                    adapter.notifyDataSetChanged();
                    Logger2.tag("OrderManage").log("订单列表加载成功，共" + orderList.size() + "条订单");
                }

                @Override
                public void onError(String error) {
                    hideLoading();
                    ToastUtils.showShort("订单列表加载失败: " + error);
                    Logger2.tag("OrderManage").error("订单列表加载失败: " + error);
                }
            });
        }
    }

    /**
     * Used by the toolbar's refresh action and after a successful refund.
     */
    private void refreshOrders() {
        pageNum = 1;
        loadOrders();
        Logger2.tag("OrderManage").log("刷新订单列表");
    }

    /**
     * canRefund alone decides between the dialog and the explanatory toast.
     */
    private void onOrderClick(AppOrderInfoVo order) {
        if (order.canRefund()) {
            showRefundDialog(order);
        } else {
            String reason = getRefundDisabledReason(order);
            ToastUtils.showShort(reason);
        }
        Logger2.tag("OrderManage").log("点击订单: " + order.getOrderNo() + ", 可退款: " + order.canRefund());
    }

    /**
     * Checks run in order. For example, refundStatus 2 with isConformRefund 1 gives the first
     * message. The null checks prevent an unboxing exception on null Integer values.
     */
    private String getRefundDisabledReason(AppOrderInfoVo order) {
        if (order.getRefundStatus() != null && order.getRefundStatus() != 0) {
            return "该订单已申请退款或已退款";
        }
        if (order.getIsConformRefund() != null && order.getIsConformRefund() == 1) {
            return "该订单暂不支持退款";
        }
        return "该订单不支持退款";
    }

    /**
     * The view is inflated without a parent, and the window is made transparent where one exists.
     */
    private void showRefundDialog(AppOrderInfoVo order) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_refund_reason, null);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        ImageView ivClose = view.findViewById(R.id.iv_close);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        RadioButton rbPhotoNotFound = view.findViewById(R.id.rb_photo_not_found);
        RadioButton rbPhotoBlurry = view.findViewById(R.id.rb_photo_blurry);
        RadioButton rbVideoNotFound = view.findViewById(R.id.rb_video_not_found);
        RadioButton rbScanCrash = view.findViewById(R.id.rb_scan_crash);
        RadioButton rbOtherReason = view.findViewById(R.id.rb_other_reason);
        LinearLayout llOtherRemarkContainer = view.findViewById(R.id.ll_other_remark_container);
        EditText etOtherRemark = view.findViewById(R.id.et_other_remark);
        TextView btnApplyRefund = view.findViewById(R.id.btn_apply_refund);

        // A one-element array so the lambdas can update it. It starts empty, so submitting with
        // nothing chosen is rejected.
        final String[] selectedReason = {""};

        // The remark box is visible whichever reason is selected.
        llOtherRemarkContainer.setVisibility(View.VISIBLE);

        ivClose.setOnClickListener((v) -> dismissDialog(dialog, v));

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onRefundReasonChecked(etOtherRemark, selectedReason, group, checkedId);
        });

        // Focusing or tapping the remark box selects the other-reason option for the user.
        etOtherRemark.setOnFocusChangeListener((v, hasFocus) -> onOtherReasonFocusChange(rbOtherReason, selectedReason, v, hasFocus));

        etOtherRemark.setOnClickListener((v) -> onOtherReasonClick(rbOtherReason, selectedReason, v));

        btnApplyRefund.setOnClickListener((v) -> onSubmitRefund(selectedReason, etOtherRemark, dialog, order, v));

        dialog.setContentView(view);
        // The sheet's container only exists once the dialog is shown, so its background is cleared
        // in the show listener.
        dialog.setOnShowListener((dialogInterface) -> makeDialogBackgroundTransparent(view, dialogInterface));

        dialog.show();
        Logger2.tag("OrderManage").log("显示退款原因选择弹窗: " + order.getOrderNo());
    }

    private static void dismissDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Choosing any option other than other-reason hides the keyboard and clears focus from the
     * remark box. An unmatched id leaves the previous reason in place.
     */
    private void onRefundReasonChecked(EditText etOtherRemark, String[] selectedReason, RadioGroup group, int checkedId) {
        if (checkedId != R.id.rb_other_reason && etOtherRemark.hasFocus()) {
            hideKeyboard(etOtherRemark);
            etOtherRemark.clearFocus();
        }

        if (checkedId == R.id.rb_photo_not_found) {
            selectedReason[0] = "找不到相片";
        } else if (checkedId == R.id.rb_photo_blurry) {
            selectedReason[0] = "找到相片但太模糊";
        } else if (checkedId == R.id.rb_video_not_found) {
            selectedReason[0] = "找不到视频";
        } else if (checkedId == R.id.rb_scan_crash) {
            selectedReason[0] = "扫描过程中闪退";
        } else if (checkedId == R.id.rb_other_reason) {
            selectedReason[0] = "其他原因";
        }
        Logger2.tag("OrderManage").log("选择退款原因: " + selectedReason[0]);
    }

    /**
     * setChecked also fires the group's listener, which writes the same "其他原因" value.
     */
    private static void onOtherReasonFocusChange(RadioButton rbOtherReason, String[] selectedReason, View v, boolean hasFocus) {
        if (hasFocus && !rbOtherReason.isChecked()) {
            rbOtherReason.setChecked(true);
            selectedReason[0] = "其他原因";
        }
    }

    private static void onOtherReasonClick(RadioButton rbOtherReason, String[] selectedReason, View v) {
        if (!rbOtherReason.isChecked()) {
            rbOtherReason.setChecked(true);
            selectedReason[0] = "其他原因";
        }
    }

    /**
     * Uses the view's window token; nothing happens if the input service is missing.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Validation comes first: a reason must be chosen, and other-reason also needs a trimmed,
     * non-empty remark. For example, a remark of "   " trims to "", shows a toast and keeps the
     * dialog open. The dialog closes only once checks pass, and fixed reasons send "" as the
     * remark.
     */
    private void onSubmitRefund(String[] selectedReason, EditText etOtherRemark, BottomSheetDialog dialog, AppOrderInfoVo order, View v) {
        if (TextUtils.isEmpty(selectedReason[0])) {
            ToastUtils.showShort("请选择退款原因");
            return;
        }

        String otherReasonRemark = "";
        if ("其他原因".equals(selectedReason[0])) {
            otherReasonRemark = etOtherRemark.getText().toString().trim();
            if (TextUtils.isEmpty(otherReasonRemark)) {
                ToastUtils.showShort("请填写其他原因的具体说明");
                return;
            }
        }

        dialog.dismiss();
        submitRefund(order.getOrderNo(), selectedReason[0], otherReasonRemark);
    }

    /**
     * The inflated view's parent is the sheet container; it is null-checked before use.
     */
    private static void makeDialogBackgroundTransparent(View view, DialogInterface dialogInterface) {
        View parentView = (View) view.getParent();
        if (parentView != null) {
            parentView.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * By this point the dialog is already closed. A true result shows success and reloads the
     * list, while false only shows a toast.
     */
    private void submitRefund(String orderNo, String reason, String otherRemark) {
        if (mPresenter != null) {
            mPresenter.applyRefund(orderNo, reason, otherRemark, new SettingFragmentPresenter.RefundCallback() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        ToastUtils.showShort("退款申请提交成功");
                        refreshOrders();
                    } else {
                        ToastUtils.showShort("退款申请提交失败");
                    }
                    Logger2.tag("OrderManage").log("退款申请结果: " + result);
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort("退款申请失败: " + error);
                    Logger2.tag("OrderManage").error("退款申请失败: " + error);
                }
            });
        }
    }

    /**
     * Plays the Lottie asset "vip_loading.json"; the null check covers calls made after onDestroy.
     */
    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            LottieAnimHelper.play(this, loadingView, "vip_loading.json");
        }
    }

    /**
     * Pauses rather than cancels the animation; the null check again covers calls after onDestroy.
     */
    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            LottieAnimHelper.pause(this, loadingView, "vip_loading.json");
        }
    }

    /**
     * Returns this activity to satisfy the view contract.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onRefreshClicked(View v) {
        refreshOrders();
    }
}
