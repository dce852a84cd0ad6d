/*
 * Shows a VIP purchase screen: it loads up to three packages into cards, lets the user pick a
 * package and a payment channel, and starts WeChat or Alipay payment. initView binds the views,
 * injects the switch service through ARouter and prepares a looping top video. initData then reads
 * the agreement switch, asks the presenter for packages and builds the agreement text.
 * showVipPackages sets selectedVipType, which requestPayment sends to the presenter, and startPay
 * dispatches the returned pay data by type. After a payment succeeds, membership is queried again;
 * onVipInfoLoaded caches the reply under "vipKeyInfo" for refreshBuyButton and may open the
 * success screen.
 */
package com.garmedex.frame.app.mvp.ui.fragment;


import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jess.arms.base.BaseFragment;
import pay.alipay.AlipayPayHelper;
import pay.alipay.PayOrderInfo;
import app.binding.ActivityBinder;
import pay.listener.PayResultCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import pay.wechat.WeChatPayApi;
import pay.wechat.WeChatPayRequest;
import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;
import app.startup.IntBox;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.contract.view.PhotoClearerView;
import com.garmedex.frame.app.di.component.DaggerFragmentComponent;
import com.garmedex.frame.app.mvp.presenter.PhotoClearerFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.PhotoClearerVipSuccessActivity;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/frame/PhotoClearerFragment")
public class PhotoClearerFragment extends BaseFragment<PhotoClearerFragmentPresenter> implements PhotoClearerView, View.OnClickListener {
    private View rootView;

    /**
     * Shows the copywriting of whichever package was last highlighted; it is left unchanged when
     * that text is empty.
     */
    private TextView workTimeView;
    /**
     * Row holding the three package cards; it is hidden when exactly one package arrives, and the
     * single-package card is shown instead.
     */
    private LinearLayout multiPackageLayout;
    /**
     * Cards for list entries 0, 1 and 2, in that order; each is its own click target and shows
     * selection by swapping its background.
     */
    private RelativeLayout packageLayout1;
    private RelativeLayout packageLayout2;
    private RelativeLayout packageLayout3;
    /**
     * Original prices, prefixed with the yuan label and drawn struck through by the paint flag set
     * in initView.
     */
    private TextView originalPriceView1;
    private TextView originalPriceView2;
    private TextView originalPriceView3;
    private TextView packageName1;
    private TextView packageName2;
    private TextView packageName3;
    private TextView presentPriceView1;
    private TextView presentPriceView2;
    private TextView presentPriceView3;
    /**
     * Badges above each card; their visibility and text are set by updatePackageSelection and
     * setPackageLabel.
     */
    private LinearLayout topLayout1;
    private LinearLayout topLayout2;
    private LinearLayout topLayout3;
    private ImageView topIcon1;
    private ImageView topIcon2;
    private ImageView topIcon3;
    private TextView topText1;
    private TextView topText2;
    private TextView topText3;
    /**
     * Single-package card, filled only from list entry 0 and shown only when the list has exactly
     * one entry.
     */
    private RelativeLayout packageRelativeLayout;
    private TextView packageTitle;
    private TextView packageOriginalPrice;
    /**
     * Shows the present price of entry 0.
     */
    private TextView packageNum;
    /**
     * Receives the label of every labelled package in turn, so it ends up holding the last label
     * written.
     */
    private TextView packageFreeText;
    //支付按钮
    private Button payButton;
    //微信支付布局
    private RelativeLayout wxPayLayout;
    //微信支付选择图标
    private ImageView wxPayIcon;
    //支付宝支付布局
    private RelativeLayout zfbPayLayout;
    //支付宝支付选择图标
    private ImageView zfbPayIcon;
    /**
     * Agreement message in which the agreement title is turned into a clickable link.
     */
    private TextView payInfoMessage;
    /**
     * Animated customer-service button; refreshBuyButton makes it visible only for existing
     * members.
     */
    private LottieAnimationView onlineAnimView;
    /**
     * Restarts the animation each time it ends, which gives an endless loop; refreshBuyButton
     * attaches this listener only on the member path.
     */
    private final AnimatorListenerAdapter onlineAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            //播放完毕后重新播放
            LottieAnimHelper.play(getActivity(), onlineAnimView, "frame_online_anim.json");
            super.onAnimationEnd(animation);
        }
    };
    //顶部播放器
    private PlayerView topPlayerView;
    //顶部播放器
    private SimpleExoPlayer exoPlayer;
    /**
     * Agreement tick box; it is visible, and gates payment, only when the agreement switch is "1".
     */
    private CheckBox agreementCheckBox;
    private LinearLayout payTitleMessageLayout;
    /**
     * Latest package list; entry i feeds card i+1, and entries past index 2 are never displayed.
     */
    private List<VipTypeList.VipTypeListBean> vipTypeList;
    /**
     * Package sent on payment; it is set from an isSelect flag or by tapping a card, and while it
     * is null requestPayment refuses with a toast.
     */
    private VipTypeList.VipTypeListBean selectedVipType;
    /**
     * Membership query button; refreshBuyButton hides it once vipNum is positive.
     */
    private Button myLoginRightButton;
    /**
     * Filled by the ARouter.inject call in initView; initData dereferences it without a null
     * check.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Only "1" takes the WeChat branch in requestPayment; any other value takes the Alipay branch.
     */
    private String payType = "1";//1 微信 2支付宝
    /**
     * Replaced in initData by the switch service's value; only the exact string "1" counts as on,
     * while null, empty or any other value counts as off.
     */
    private String agreementState = "0";//0关闭  1开启
    /**
     * Membership count copied from the cache only when the cached info has an activation time;
     * otherwise it keeps its last value.
     */
    private int vipNum = 0;

    /**
     * Stores the flag under the argument key "comeFrom"; putBoolean unboxes the Boolean, so
     * passing null throws a NullPointerException.
     */
    public static PhotoClearerFragment newInstance(Boolean comeFrom) {
        PhotoClearerFragment fragment = new PhotoClearerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("comeFrom", comeFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Routes every registered click by view id; each branch returns, so at most one action runs
     * per click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Card taps pick list entry 0, 1 or 2. If the list has no such index, get throws inside
        // the try and the exception is absorbed, so selectedVipType keeps its previous value.
        if (id == R.id.easypay_vip_tc_relativeLayout_1) {
            try {
                if (vipTypeList != null) {
                    if (vipTypeList.get(0) != null) {
                        selectedVipType = vipTypeList.get(0);
                        refreshBuyButton(selectedVipType);
                    }
                }
            } catch (Exception e) {
            }
            // Nothing is highlighted until some package has been selected.
            if (selectedVipType == null) {
                return;
            }
            // Passing true resets all three cards before highlighting this one; an isCalculate
            // value of "1" forces the badge to be visible.
            updatePackageSelection(packageLayout1, topLayout1, topIcon1, topText1, selectedVipType, "1".equals(selectedVipType.getIsCalculate()), true);
            return;
        }
        if (id == R.id.easypay_vip_tc_relativeLayout_2) {
            try {
                if (vipTypeList != null) {
                    if (vipTypeList.get(1) != null) {
                        selectedVipType = vipTypeList.get(1);
                        refreshBuyButton(selectedVipType);
                    }
                }
            } catch (Exception e) {
            }
            if (selectedVipType == null) {
                return;
            }
            updatePackageSelection(packageLayout2, topLayout2, topIcon2, topText2, selectedVipType, "1".equals(selectedVipType.getIsCalculate()), true);
            return;
        }
        if (id == R.id.easypay_vip_tc_relativeLayout_3) {
            try {
                if (vipTypeList != null) {
                    if (vipTypeList.get(2) != null) {
                        selectedVipType = vipTypeList.get(2);
                        refreshBuyButton(selectedVipType);
                    }
                }
            } catch (Exception e) {
            }
            if (selectedVipType == null) {
                return;
            }
            updatePackageSelection(packageLayout3, topLayout3, topIcon3, topText3, selectedVipType, "1".equals(selectedVipType.getIsCalculate()), true);
            return;
        }
        if (id == R.id.frame_pay_button) {
            if (AppUtils.isFastTwoSecondClick()){
                //两秒内重复点击不处理
                return;
            }
            // Logs an analytics event for every tap that passes the click guard, before any
            // agreement check runs.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HD_click_pab_button");

            // Read before the switch test, but consulted only when the switch is on.
            boolean agreeMentState = agreementCheckBox.isChecked();
            // Same as the switch not being exactly "1": with null, "" or "0", payment starts
            // without looking at the tick box.
            if (TextUtils.isEmpty(agreementState) || (!TextUtils.isEmpty(agreementState) && !agreementState.equals("1"))) {
                //关闭自动续费
                requestPayment();
                return;
            }
            //判断是否勾选协议
            if (agreeMentState) {
                // With the switch on, a ticked box pays at once and an unticked box opens the
                // agreement pop-up instead.
                requestPayment();
            } else {

                //弹出启用自动续费弹框
                ARouter.getInstance().build("/vip/EasypayVipAgreementPopActivity").withInt("viptype", 2).navigation(getActivity());
                return;
            }
            return;
        }

        if (id == R.id.frame_wx_pay_linearLayout) {
            // Only the stored payType and the two check icons change here; the choice takes effect
            // on the next payment request.
            payType = "1";
            //微信支付选择
            wxPayIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            zfbPayIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            return;
        }
        if (id == R.id.frame_zfb_pay_linearLayout) {
            payType = "2";
            //支付宝支付选择
            zfbPayIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            wxPayIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            return;
        }
        // The query passes isOrderPay false, which is the case in which onVipInfoLoaded may open
        // the success screen; any exception thrown here is absorbed.
        if (id == R.id.frame_my_loin_right_button) {
            try {
                requestPayInfo();
            } catch (Exception e) {
            }
            return;
        }
        if (id == R.id.frame_online_img) {
            //在线客服
            if (AppUtils.isFastClick()) return;
            // isFastClick drops rapid repeat taps; the route is opened with the extra type set to
            // 2.
            ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                    .withInt("type", 2).navigation(getActivity());
            return;
        }
        // Tapping the message row flips the tick box, so the whole row acts as its label.
        if (id == R.id.frame_pay_title_message_lyt) {
            //协议
            if (agreementCheckBox.isChecked()) {
                agreementCheckBox.setChecked(false);
            } else {
                agreementCheckBox.setChecked(true);
            }
            return;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the DI component from the app-wide component and this fragment, then injects this
        // fragment's fields.
        DaggerFragmentComponent
                .builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.frame_photo_clearer, container, false);
        // Runs the generated ARouter syringe, which fills generalSwitchService.
        ARouter.getInstance().inject(this);

        workTimeView = rootView.findViewById(R.id.work_time);
        multiPackageLayout = rootView.findViewById(R.id.photo_clearer_mutil_package_llyt);

        //套餐1
        packageLayout1 = rootView.findViewById(R.id.easypay_vip_tc_relativeLayout_1);
        packageLayout2 = rootView.findViewById(R.id.easypay_vip_tc_relativeLayout_2);
        packageLayout3 = rootView.findViewById(R.id.easypay_vip_tc_relativeLayout_3);
        originalPriceView1 = rootView.findViewById(R.id.easypay_vip_tc_moeny_1);
        originalPriceView2 = rootView.findViewById(R.id.easypay_vip_tc_moeny_2);
        originalPriceView3 = rootView.findViewById(R.id.easypay_vip_tc_moeny_3);

        packageName1 = rootView.findViewById(R.id.easypay_vip_tc_info_1);
        packageName2 = rootView.findViewById(R.id.easypay_vip_tc_info_2);
        packageName3 = rootView.findViewById(R.id.easypay_vip_tc_info_3);
        presentPriceView1 = rootView.findViewById(R.id.easypay_vip_tc_num_1);
        presentPriceView2 = rootView.findViewById(R.id.easypay_vip_tc_num_2);
        presentPriceView3 = rootView.findViewById(R.id.easypay_vip_tc_num_3);
        topLayout1 = rootView.findViewById(R.id.easypay_vip_top_linearLayout_1);
        topLayout2 = rootView.findViewById(R.id.easypay_vip_top_linearLayout_2);
        topLayout3 = rootView.findViewById(R.id.easypay_vip_top_linearLayout_3);
        topIcon1 = rootView.findViewById(R.id.easypay_vip_top_imageView_1);
        topIcon2 = rootView.findViewById(R.id.easypay_vip_top_imageView_2);
        topIcon3 = rootView.findViewById(R.id.easypay_vip_top_imageView_3);
        topText1 = rootView.findViewById(R.id.easypay_vip_top_tv_1);
        topText2 = rootView.findViewById(R.id.easypay_vip_top_tv_2);
        topText3 = rootView.findViewById(R.id.easypay_vip_top_tv_3);

        packageRelativeLayout = rootView.findViewById(R.id.easypay_vip_package_relativeLayout);
        packageTitle = rootView.findViewById(R.id.easypay_vip_package_title);
        packageOriginalPrice = rootView.findViewById(R.id.easypay_vip_package_yj_title);
        packageNum = rootView.findViewById(R.id.easypay_vip_package_num);
        packageFreeText = rootView.findViewById(R.id.easypay_vip_package_free_txt);

        //增加原价文字中间的横线
        originalPriceView1.getPaint().setFlags(originalPriceView1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // OR-ing keeps each paint's existing flags while adding the strike-through flag.
        originalPriceView2.getPaint().setFlags(originalPriceView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView3.getPaint().setFlags(originalPriceView3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        packageOriginalPrice.getPaint().setFlags(packageOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // All clicks are handled in this fragment's onClick.
        packageLayout1.setOnClickListener(this);
        packageLayout2.setOnClickListener(this);
        packageLayout3.setOnClickListener(this);

        payButton = rootView.findViewById(R.id.frame_pay_button);
        payButton.setOnClickListener(this);

        wxPayLayout = rootView.findViewById(R.id.frame_wx_pay_linearLayout);
        wxPayIcon = rootView.findViewById(R.id.frame_wx_pay_select_ico);
        zfbPayLayout = rootView.findViewById(R.id.frame_zfb_pay_linearLayout);
        zfbPayIcon = rootView.findViewById(R.id.frame_zfb_pay_select_ico);
        payInfoMessage = rootView.findViewById(R.id.frame_pay_info_message);
        wxPayLayout.setOnClickListener(this);
        zfbPayLayout.setOnClickListener(this);
        myLoginRightButton = rootView.findViewById(R.id.frame_my_loin_right_button);
        myLoginRightButton.setOnClickListener(this);

        topPlayerView = rootView.findViewById(R.id.frame_photo_top_view);
        // topPlayerView must be found first, since the new player is attached to it.
        initTopVideoPlayer();

        onlineAnimView = rootView.findViewById(R.id.frame_online_img);
        onlineAnimView.setOnClickListener(this);

        //勾选协议
        agreementCheckBox = rootView.findViewById(R.id.frame_select_all_check);

        payTitleMessageLayout = rootView.findViewById(R.id.frame_pay_title_message_lyt);
        payTitleMessageLayout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // This must come before setAgreementMessage and the visibility test, because both read
        // agreementState. Package cards keep their layout defaults until showVipPackages receives
        // data.
        agreementState = generalSwitchService.isOpen_Vip_Agreement();


        //请求会员信息
        requestVipInfo();
        //设置会员协议文案
        setAgreementMessage();

        // Only the exact value "1" shows the tick box.
        if (TextUtils.isEmpty(agreementState) || (!TextUtils.isEmpty(agreementState) && !agreementState.equals("1"))) {
            agreementCheckBox.setVisibility(View.GONE);
        } else {
            agreementCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the plain text or the auto-renew text according to the switch, then links the
     * agreement title inside it.
     */
    private void setAgreementMessage() {
        //设置会员协议文案，协议部分可点击
        String content = String.format(Locale.getDefault(), getResources().getString(R.string.vip_info_message));

        // A switch value of "1" swaps in the second resource; formatting with no arguments just
        // returns the resource text.
        if (!TextUtils.isEmpty(agreementState) && agreementState.equals("1")) {
            content = String.format(Locale.getDefault(), getResources().getString(R.string.vip_info3_message));
        }

        String agreementTipStr = "《会员协议》";
        // Both texts must contain the agreement title; otherwise indexOf returns -1 and setSpan
        // throws.
        SpannableString spannableString = buildAgreementSpan(content, content.indexOf(agreementTipStr), agreementTipStr);
        if (spannableString != null) {
            // LinkMovementMethod is needed for the clickable span to receive taps, and the
            // transparent highlight removes the tap flash.
            payInfoMessage.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoMessage.setText(spannableString);
            payInfoMessage.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Fills at most three cards; entry 0 also feeds the single-package card. An entry whose
     * isSelect is "1" becomes selectedVipType and is highlighted. If several entries carry "1",
     * the last one processed stays selected: flags "1","0","1" leave entry 2 selected. A null list
     * changes nothing, and null entries are skipped.
     */
    @Override
    public void showVipPackages(List<VipTypeList.VipTypeListBean> list) {
        vipTypeList = list;
        if (vipTypeList != null) {
            // Card visibility is settled from the list size before any text is filled.
            updateVipPackageVisibility();
            for (int i = 0; i < vipTypeList.size(); i++) {
                if (i == 0) {
                    VipTypeList.VipTypeListBean bean = list.get(i);
                    if (bean != null) {
                        packageName1.setText("" + list.get(i).getProductName());
                        packageTitle.setText("" + list.get(i).getProductName());
                        presentPriceView1.setText("" + list.get(i).getPresentPrice());
                        packageNum.setText("" + list.get(i).getPresentPrice());

                        originalPriceView1.setText("原价￥" + list.get(i).getOriginalPrice());
                        packageOriginalPrice.setText("原价￥" + list.get(i).getOriginalPrice());

                        // Highlights directly, because updatePackageSelection is called below with
                        // false and so neither resets nor highlights cards.
                        if ("1".equals(list.get(i).getIsSelect())) {
                            selectedVipType = list.get(i);
                            refreshBuyButton(selectedVipType);
                            packageLayout1.setBackgroundResource(R.drawable.vip_package_solid_ffe9e9_stroke_f23f14_small);
                            topLayout1.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText1.setTextColor(getResources().getColor(R.color.public_white));
                            if (selectedVipType != null && !TextUtils.isEmpty(selectedVipType.getCopyWriting())) {
                                workTimeView.setText(selectedVipType.getCopyWriting());
                            }
                        }
                        // Runs for every non-null entry, selected or not, to set the badge's
                        // visibility and label.
                        updatePackageSelection(packageLayout1, topLayout1, topIcon1, topText1, bean, "1".equals(vipTypeList.get(i).getIsCalculate()), false);
                    }
                } else if (i == 1) {
                    VipTypeList.VipTypeListBean bean = list.get(i);
                    if (bean != null) {
                        packageName2.setText("" + list.get(i).getProductName());
                        presentPriceView2.setText("" + list.get(i).getPresentPrice());
                        originalPriceView2.setText("原价￥" + list.get(i).getOriginalPrice());
                        if ("1".equals(list.get(i).getIsSelect())) {
                            selectedVipType = list.get(i);
                            refreshBuyButton(selectedVipType);
                            packageLayout2.setBackgroundResource(R.drawable.vip_package_solid_ffe9e9_stroke_f23f14_small);
                            topLayout2.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText2.setTextColor(getResources().getColor(R.color.public_white));
                            if (selectedVipType != null && !TextUtils.isEmpty(selectedVipType.getCopyWriting())) {
                                workTimeView.setText(selectedVipType.getCopyWriting());
                            }
                        }
                        updatePackageSelection(packageLayout2, topLayout2, topIcon2, topText2, bean, "1".equals(vipTypeList.get(i).getIsCalculate()), false);
                    }
                } else if (i == 2) {
                    VipTypeList.VipTypeListBean bean = list.get(i);
                    if (bean != null) {
                        packageName3.setText("" + list.get(i).getProductName());
                        presentPriceView3.setText("" + list.get(i).getPresentPrice());
                        originalPriceView3.setText("原价￥" + list.get(i).getOriginalPrice());
                        if ("1".equals(list.get(i).getIsSelect())) {
                            selectedVipType = list.get(i);
                            refreshBuyButton(selectedVipType);
                            packageLayout3.setBackgroundResource(R.drawable.vip_package_solid_ffe9e9_stroke_f23f14_small);
                            topLayout3.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText3.setTextColor(getResources().getColor(R.color.public_white));
                            if (selectedVipType != null && !TextUtils.isEmpty(selectedVipType.getCopyWriting())) {
                                workTimeView.setText(selectedVipType.getCopyWriting());
                            }
                        }
                        updatePackageSelection(packageLayout3, topLayout3, topIcon3, topText3, bean, "1".equals(vipTypeList.get(i).getIsCalculate()), false);
                    }
                }
            }
        }
    }

    /**
     * Chooses the layout by count: 1 hides the row and shows the single card, 2 hides the third
     * card, and 3 or more shows all three. An empty list changes nothing, and callers must pass a
     * non-null list because its size is read directly.
     */
    private void updateVipPackageVisibility() {
        if (vipTypeList.size() == 1) {
            multiPackageLayout.setVisibility(View.GONE);
            packageRelativeLayout.setVisibility(View.VISIBLE);
        } else if (vipTypeList.size() == 2) {
            packageLayout1.setVisibility(View.VISIBLE);
            packageLayout2.setVisibility(View.VISIBLE);
            packageLayout3.setVisibility(View.GONE);
        } else if (vipTypeList.size() >= 3) {
            packageLayout1.setVisibility(View.VISIBLE);
            packageLayout2.setVisibility(View.VISIBLE);
            packageLayout3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the characters from agreementIndex up to agreementIndex plus the title length
     * clickable; the exclusive flags keep text inserted at either edge out of the link.
     */
    private SpannableString buildAgreementSpan(String orgStr, int agreementIndex, String agreementTipStr) {
        SpannableString spannableString = new SpannableString(orgStr);
        ClickableSpan changeOpinionSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                timber.log.Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  onClick1111   : ");
                // Drops rapid repeat taps, then opens the agreement URL through the in-app web
                // route with a fixed title.
                if (AppUtils.isFastClick()) return;
                String url = getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", url,
                        "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first keeps the default link styling; the colour and underline are
                // then set over it.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.public_color_myframe_top));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(changeOpinionSpan, agreementIndex, agreementIndex + agreementTipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 请求会员信息
     */
    private void requestVipInfo() {
        // Product type is set after the common fields are filled, so "2" is the final value sent.
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        payCommentBean.setProductType("2");
        mPresenter.requestVipInfo(payCommentBean);
    }

    /**
     * 请求支付
     */
    private void requestPayment() {
        // Checks run in order: the network first, then a selected package with a non-null id. Each
        // failure shows a toast and sends nothing.
        if (NetWorkUtils.hasNetWork()) {
            if (selectedVipType != null && selectedVipType.getId() != null) {
                PayCommentBean payCommentBean = new PayCommentBean();
                payCommentBean.setProductId(selectedVipType.getId());
                HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                // Both branches send the same fields, except that only the Alipay branch adds the
                // agreement flag.
                if ("1".equals(payType)) {
                    //微信支付
                    payCommentBean.setProductId("" + selectedVipType.getId());
                    payCommentBean.setPayType(payType);
                    payCommentBean.setProductType(selectedVipType.getProductType());
                    mPresenter.requestPayData(payCommentBean, "PhotoClearerFragment");
                } else {
                    //支付宝支付
                    payCommentBean.setProductId("" + selectedVipType.getId());
                    payCommentBean.setPayType(payType);
                    payCommentBean.setProductType(selectedVipType.getProductType());

                    // The package's automaticFee is sent as the agreement flag, turned into text
                    // by concatenation.
                    payCommentBean.setIsAgreement("" + selectedVipType.getAutomaticFee());
                    mPresenter.requestPayData(payCommentBean, "PhotoClearerFragment");
                }
            } else {
                ToastUtils.showShort("请选择套餐类型!");
            }
        } else {
            ToastUtils.showShort("网络连接失败,请连接网络!");
        }
    }

    /**
     * 查询会员信息
     */
    private void requestPayInfo() {
        // Sends only the common fields with isOrderPay false; the toast appears immediately,
        // before any reply arrives.
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        mPresenter.queryVipInfo(payCommentBean, false);
        ToastUtils.showShort("正在获取支付信息");
    }

    @Override
    public void startPay(PayList.PayListBean payInfo, String showType) {
        // Dispatches on the server's payType: "1" goes to WeChat and "2" to Alipay. Null info or
        // any other type does nothing, and showType is carried through to the success analytics.
        if (payInfo != null) {
            if ("1".equals(payInfo.getPayType())) {
                //微信支付
                startWxPay(payInfo, showType);
            } else if ("2".equals(payInfo.getPayType())) {
                //支付宝支付
                startAliPay(payInfo, showType);
            }
        }
    }


    private void startAliPay(final PayList.PayListBean payInfo, final String showType) {
        // Alipay needs only the server's aliPay value, which is set as the order's URL.
        AlipayPayHelper request = new AlipayPayHelper();
        PayOrderInfo order = new PayOrderInfo();
        order.setUrl(payInfo.getAliPay());
        launchAliPay(payInfo, request, order, showType);
    }


    private void startWxPay(final PayList.PayListBean payInfo, final String showType) {
        WeChatPayApi payApi = WeChatPayApi.getInstance();
        //启动微信支付
        WeChatPayRequest request = new WeChatPayRequest();
        // Copies the server-signed fields into the request; packageValue is the fixed string that
        // the WeChat app-pay request expects.
        if (payInfo != null) {
            request.setSign(payInfo.getSign());
            request.setPartnerId(payInfo.getPartnerid());
            request.setPrepayId(payInfo.getPrepayid());
            request.setNonceStr(payInfo.getNoncestr());
            request.setTimeStamp(payInfo.getTimestamp());
            request.setAppId(payInfo.getAppid());
            request.setPackageValue("Sign=WXPay");
        }
        // Binds the pay API to the current activity. Failure reports status "0" with the message
        // and order number, cancel reports "2", and success reports "1".
        ActivityBinder.bind(payApi, getActivity(), request, new PayResultCallback() {
            @Override
            public void failed(int code, String msg) {
                ToastUtils.showShort("支付失败");
                reportPayEvent("VipPayFail", null, "0", msg.toString(), "" + payInfo.getOrderNo());
            }

            @Override
            public void success() {
                // Waits 500 ms, then re-queries membership, reports success and logs an analytics
                // event carrying showType. The no-argument Handler uses the calling thread's
                // looper, so this callback must arrive on a looper thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //主动请求查询VIP信息
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        if (selectedVipType.getId() != null) {
                            payCommentBean.setProductId(selectedVipType.getId());
                        }
                        if (payType != null) {
                            payCommentBean.setPayType(payType);
                        }
                        // isOrderPay false lets onVipInfoLoaded open the success screen when
                        // vipNum is positive.
                        mPresenter.queryVipInfo(payCommentBean, false);
                        reportPayEvent("VipPaySuccess", null, "1", null, null);
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                        ToastUtils.showShort("支付成功");
                    }
                }, 500);
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("支付取消");
                reportPayEvent("VipPayFail", null, "2", "取消支付", "" + payInfo.getOrderNo());
            }
        });
    }

    private void launchAliPay(final PayList.PayListBean payInfo, AlipayPayHelper request, PayOrderInfo order, final String showType) {
        // Outcomes are handled as in startWxPay, except that on failure and cancel the report is
        // sent before the toast.
        ActivityBinder.bind(request, getActivity(), order, new PayResultCallback() {
            @Override
            public void failed(int code, String msg) {
                reportPayEvent("VipPayFail", null, "0", msg.toString(), "" + payInfo.getOrderNo());
                ToastUtils.showShort("支付失败");
            }

            @Override
            public void success() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //主动请求查询VIP信息
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        if (selectedVipType.getId() != null) {
                            payCommentBean.setProductId(selectedVipType.getId());
                        }
                        if (payType != null) {
                            payCommentBean.setPayType(payType);
                        }
                        mPresenter.queryVipInfo(payCommentBean, false);
                        reportPayEvent("VipPaySuccess", null, "1", null, null);
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                        ToastUtils.showShort("支付成功");
                    }
                }, 500);
            }

            @Override
            public void cancel() {
                reportPayEvent("VipPayFail", null, "2", "取消支付", "" + payInfo.getOrderNo());
                ToastUtils.showShort("支付取消");
            }
        });
    }


    /**
     * Builds a report with a fixed scene, product type 2 and the page code, then adds status
     * fields according to behavior. Success adds only the status; failure adds the status, reason
     * and order number; any other behavior adds none. Concatenating with "" turns a null argument
     * into the text "null".
     */
    private void reportPayEvent(String behavior, String state, String payStatus, String failReason, String orderNo) {
        FunctionReportInfo reportInfo = new FunctionReportInfo();
        reportInfo.setPageScene("HIGH_DEFINITION_RECOVERY");
        reportInfo.setBehavior(behavior);
        reportInfo.setProductType(2);
        reportInfo.setPageCode("PhotoClearerFragment");

        if (behavior.equals("VipPaySuccess")) {
            try {
                reportInfo.setPayStatus("" + payStatus);
            } catch (Exception e) {
            }
        }
        if (behavior.equals("VipPayFail")) {
            try {
                reportInfo.setPayStatus("" + payStatus);
                reportInfo.setFailReason("" + failReason);
                reportInfo.setOrderNo("" + orderNo);
            } catch (Exception e) {
            }
        }

        HttpCommonDataUtil.getHttpCommentBean(reportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(reportInfo);
    }

    /**
     * 初始化顶部播放器
     */
    private void initTopVideoPlayer() {
        // Uses getActivity(), so this must run while the fragment is attached, as it does from
        // initView.
        exoPlayer = new SimpleExoPlayer.Builder(getActivity()).build();
        //绑定PlayerView
        topPlayerView.setPlayer(exoPlayer);

        //视频资源在raw目录下
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(getActivity());
        Uri rawResourceDataUri = RawResourceDataSource.buildRawResourceUri(R.raw.fixed_image_vd);
        DataSpec dataSpec = new DataSpec(rawResourceDataUri);
        try {
            // The source is opened only to resolve the raw resource URI; an open failure is
            // printed and setup continues.
            rawResourceDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(
                getActivity(), Util.getUserAgent(getActivity(), "myExoPlayer"));
        // getUri is read between open and close, while the source still holds the opened URI.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));
        try {
            rawResourceDataSource.close();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        // The player is only prepared here; playback starts in onResume through resumePlayer. The
        // repeat mode value 2 is the library's repeat-all mode, which loops the clip.
        exoPlayer.prepare(mediaSource);

        //设置重复播放模式
        exoPlayer.setRepeatMode(2);
    }

    /**
     * 更新套餐选中状态
     */
    private void updatePackageSelection(RelativeLayout mLayouts, LinearLayout layouts, ImageView icon, TextView tv,
                                        VipTypeList.VipTypeListBean productPackage, boolean numlayoutVaster, boolean vipLayoutCheck) {
        // With vipLayoutCheck true, every card and badge goes back to the unselected look before
        // the given card, badge and text are highlighted and the package copywriting is shown.
        if (vipLayoutCheck) {
            packageLayout1.setBackgroundResource(R.drawable.vip_package_solid_ffffff_stroke_ebebeb_small);
            packageLayout2.setBackgroundResource(R.drawable.vip_package_solid_ffffff_stroke_ebebeb_small);
            packageLayout3.setBackgroundResource(R.drawable.vip_package_solid_ffffff_stroke_ebebeb_small);
            mLayouts.setBackgroundResource(R.drawable.vip_package_solid_ffe9e9_stroke_f23f14_small);
            topLayout1.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            topLayout2.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            topLayout3.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            layouts.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
            topText1.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            topText2.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            topText3.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            tv.setTextColor(getResources().getColor(R.color.public_white));
            if (productPackage != null && !TextUtils.isEmpty(productPackage.getCopyWriting())) {
                workTimeView.setText(productPackage.getCopyWriting());
            }
        }

        // Badge visibility works out as follows: a non-empty label shows the badge with the label
        // set, an empty label shows it only when numlayoutVaster is true, and a null package hides
        // it. For example, numlayoutVaster false with an empty label gives GONE.
        if (numlayoutVaster && productPackage != null && TextUtils.isEmpty(productPackage.getLabel())) {
            layouts.setVisibility(View.VISIBLE);
        } else if (numlayoutVaster && productPackage != null && !TextUtils.isEmpty(productPackage.getLabel())) {
            layouts.setVisibility(View.VISIBLE);
            setPackageLabel(icon, tv, productPackage);
        } else if (productPackage != null && !TextUtils.isEmpty(productPackage.getLabel())) {
            layouts.setVisibility(View.VISIBLE);
            setPackageLabel(icon, tv, productPackage);
        } else {
            layouts.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVipInfoLoaded(VipInfoList.VipInfoListBean vipInfo, boolean isOrderPay) {
        // The reply is cached under "vipKeyInfo", which refreshBuyButton reads back.
        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfo);
        String attrChannel = AppUtils.getAttrChannel();
        // The attribution channel is saved only when none is stored yet, so the first value
        // reported wins.
        if (vipInfo != null
                && attrChannel == null
                && vipInfo.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipInfo.getAttrChannel());
        }

        // Opens the success screen only for a non-order query with a positive vipNum, adding the
        // NEW_TASK flag and passing vipTime as an extra.
        if (!isOrderPay && vipInfo != null) {
            if (vipInfo.getVipNum() > 0) {
                Intent intent = new Intent(getActivity(), PhotoClearerVipSuccessActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("vipTime", vipInfo.getVipTime());
                startActivity(intent);
            }
        }
    }


    /**
     * 设置套餐标签
     */
    private void setPackageLabel(ImageView icon, TextView tv, VipTypeList.VipTypeListBean productPackage) {
        // Hides the badge icon and writes the label to both the badge and the single-package text;
        // each call overwrites the latter, so with labels on cards 1 and 3 it ends up with card
        // 3's label.
        if (!TextUtils.isEmpty(productPackage.getLabel())) {
            icon.setVisibility(View.GONE);
            tv.setText(productPackage.getLabel());
            packageFreeText.setText(productPackage.getLabel());
        }
    }

    /**
     * Hands this fragment to callers of the view interface.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the animation and clears the reference, so later null checks skip it; the player
        // is then released.
        if (onlineAnimView != null) {
            onlineAnimView.cancelAnimation();
            onlineAnimView = null;
        }
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the animation and the video together, so neither runs while the fragment is
        // paused.
        if (onlineAnimView != null) {
            LottieAnimHelper.pause(getActivity(), onlineAnimView, "frame_online_anim.json");
        }
        pausePlayer();
    }

    @Override
    public void onResume() {
        // Status bar styling is reapplied on every resume, before super.onResume.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(
                        R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        // The animation restarts only when visible, and refreshBuyButton makes it visible only for
        // members.
        if (onlineAnimView != null && onlineAnimView.getVisibility() == View.VISIBLE) {
            LottieAnimHelper.play(getActivity(), onlineAnimView, "frame_online_anim.json");
        }
        resumePlayer();
    }

    /**
     * 继续播放顶部视频
     */
    private void resumePlayer() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    /**
     * 暂停顶部视频
     */
    private void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    /**
     * 释放视频播放器
     */
    private void releasePlayer() {
        // The field is not cleared after release.
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    /**
     * 刷新购买按钮
     */
    private void refreshBuyButton(VipTypeList.VipTypeListBean vipTypeListBean) {
        // Reads the cached membership. A positive vipNum shows the repurchase text, hides the
        // query button and starts the looping animation. Otherwise the button shows the package
        // price after the yuan sign, for example 19.9.
        VipInfoList.VipInfoListBean vipInfo = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        if (vipInfo != null) {
            if (vipInfo.getActivationTime() != null) {
                //表示已经有会员信息了
                vipNum = vipInfo.getVipNum();
            }
        }
        if (vipNum > 0) {
            payButton.setText("再次购买");
            myLoginRightButton.setVisibility(View.GONE);
            onlineAnimView.setVisibility(View.VISIBLE);
            // Removing before adding keeps the listener registered only once across repeated
            // calls.
            onlineAnimView.removeAnimatorListener(onlineAnimListener);
            onlineAnimView.addAnimatorListener(onlineAnimListener);
        } else {
            payButton.setText("立即购买 ￥" + vipTypeListBean.getPresentPrice());
            myLoginRightButton.setVisibility(View.VISIBLE);
            onlineAnimView.setVisibility(View.GONE);
            if (onlineAnimView != null) {
                onlineAnimView.cancelAnimation();
            }
        }
    }

    /**
     * Delegates to the view interface's default implementation; hideLoading below does the same.
     */
    @Override
    public void showLoading() {
        //显示加载动画
        PhotoClearerView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        //隐藏加载动画
        PhotoClearerView.super.hideLoading();
    }

    /**
     * Runs on the main thread for events tagged vip_vipagreementpop_ok; only the value 1 starts
     * payment, and other values are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onVipSuccessEvent(IntBox event) {
        if (event.value == 1) {
            //关闭 开启自动续费弹框支付
            requestPayment();
        }
    }
}
