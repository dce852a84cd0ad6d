/*
 * Drives the high-definition repair screen: it builds six fixed function entries, gives them to
 * the injected adapter and turns taps on them into navigation. The five repair entries open one
 * fixed introduction route through ARouter, while the photo-recovery entry asks the view to check
 * permissions first. Each tap also sends analytics events through UMengAgent. A separate call
 * fetches VIP info through VipPayController and reports it back to the view, hiding the loading
 * state on both success and failure. The isLoading and isVipShown flags are plain state that the
 * view reads and sets through the accessors.
 */
package com.dranemex.module.allanor.mvp.presenter;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.seldeno.adlibrary.bean.FuncItemBean;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.mvp.ui.adapter.AllaNorRcvAdapter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.open.umeng.push.UMengAgent;

import pay.callback.VipInfoCallback;

import repaircontract.AllaNorModel;
import app.allanor.mvp.contract.AllaNorView;

import app.log.Logger2;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import pay.vip.VipPayController;

/**
 * 高清修复
 */
@FragmentScope
public class AllaNorFragmentPresenter extends BasePresenter<AllaNorModel, AllaNorView> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    AllaNorRcvAdapter mAdapter;
    /**
     * Entries are appended to this injected list, and the same list object is then handed to the
     * adapter, so whatever the provider put in it beforehand stays in front of the six entries.
     */
    @Inject
    ArrayList<FuncItemBean> mainRcvItemDataList;

    //请求跳转为介绍页的requestCode
    public int introRequestCode = 0x12 ;
    //请求跳转为照片回收的requestCode
    public int recoveryRequestCode = 0x13;

    /**
     * Set to true at the start of every handleFunctionClick call; nothing in this class sets it
     * back to false, so the caller must reset it through setLoading.
     */
    public boolean isLoading = false;
    /**
     * Only written through setVipShown or the public field, and only read through isVipShown.
     */
    public boolean isVipShown = false;

    /**
     * Indexed by the same position i used in loadFunctionItems, so entry 0 (old photo) gets the
     * first icon and entry 5 (recovery) the last; reordering one side without the other pairs
     * icons with the wrong titles.
     */
    int[] funcIconResIds = {R.drawable.pic_repair_old_func_icon, R.drawable.pic_repair_uneffect_func_icon, R.drawable.pic_repair_face_func_icon,
            R.drawable.pic_repair_small_func_icon, R.drawable.pic_repair_blur_func_icon, R.drawable.pic_repair_recovery_func_icon};


    /**
     * Injected fields such as mAdapter and mainRcvItemDataList are assigned only after this
     * constructor returns, so they must not be used here.
     */
    @Inject
    public AllaNorFragmentPresenter(AllaNorModel model, AllaNorView rootView) {
        super(model, rootView);

    }

    /**
     * 点击事件
     *
     * @param arouterStr  跳转路由
     * @param uMengStr    统计
     */
    public void handleFunctionClick(String arouterStr, int requestCode, String uMengStr,
                                    String showVip, String pageFns){

        // The flag is raised for any requestCode, including a value that matches neither branch
        // below, in which case nothing else happens.
        setLoading(true);

        if (requestCode == introRequestCode) {
            // The intro route is fixed and ignores arouterStr and uMengStr. It needs mRootView
            // set, because the context is taken from getFragment().
            ARouter.getInstance().build("/pricepair/AllaNorIntroductionActivity")
                    .withString("comeFrom", "home_page")
                    .withString("uMengStr", "AllaNorPage")
                    .withString("pageFunction", pageFns)
                    .withString("toType", "vip_pop_comefraom_hd_repair")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                    .withString("pageStyle", "default")
                    .withString("PICKET_INTERCEPT_FROM_FUNC", showVip)
                    .navigation(mRootView.getFragment().getContext());
        } else if (requestCode == recoveryRequestCode) {
            // Unlike the intro branch, a detached view is handled here: the call is skipped and
            // only the loading flag stays set.
            if (mRootView != null) {
                // The view gets the route, code, analytics tag and showVip unchanged; pageFns is
                // not passed on in this branch.
                mRootView.checkPermission(arouterStr, requestCode, uMengStr, showVip);
            }
        }

    }


    /**
     * 加载功能列表项
     *
     * @param isShowPicRecoveryFunc 是否显示照片找回 true显示
     */
    public void loadFunctionItems(boolean isShowPicRecoveryFunc) {
        // Builds exactly six entries for indexes 0 to 5, matching funcIconResIds; each call
        // appends six more without clearing the list, so two calls leave twelve entries.
        for (int i = 0; i < 6 ; i++) {
            FuncItemBean itemData1 = new FuncItemBean();
            // The three if chains are independent, but each index matches exactly one branch, so
            // every entry gets a title, subtitle and key.
            if(i == 0){
                itemData1.setTitle("老照片修复");
                itemData1.setSubTitle("上色还原模糊人脸");
                itemData1.setSelected(false);
                itemData1.setKey("item_old_pic_key");
            }else if( i == 1){
                itemData1.setTitle("文字修复");
                itemData1.setSubTitle("合同、聊天记录等");
                itemData1.setSelected(false);
                itemData1.setKey("item_miss_pic_key");
            }

            if(i == 2){
                itemData1.setTitle("人脸高清修复");
                itemData1.setSubTitle("证件照、单人、合照");
                itemData1.setSelected(false);
                itemData1.setKey("item_face_pic_key");
            }else if(i == 3){
                itemData1.setTitle("小图变大图");
                itemData1.setSubTitle("无损放大2X-8X");
                itemData1.setSelected(false);
                itemData1.setKey("item_small_pic_key");
            }

            if( i == 4){
                itemData1.setTitle("动态模糊图修复");
                itemData1.setSubTitle("监控车牌、手抖");
                itemData1.setSelected(false);
                itemData1.setKey("item_blur_pic_key");
            }
            if( i == 5){
                // Only the last entry depends on the flag, and only in its wording; its key stays
                // item_recovery_pic_key either way, so click handling is the same.
                if (isShowPicRecoveryFunc){
                    itemData1.setTitle("照片找回");
                    itemData1.setSubTitle("每一张都是珍贵记忆");
                }else {
                    itemData1.setTitle("照片恢复");
                    itemData1.setSubTitle("找回误删照片");
                }
                itemData1.setSelected(false);
                itemData1.setKey("item_recovery_pic_key");
            }
            itemData1.setIconRes(funcIconResIds[i]);

            // If the injected list is null, the entries are dropped and the adapter below receives
            // null.
            if(mainRcvItemDataList != null) {
                mainRcvItemDataList.add(itemData1);
            }
        }
        mAdapter.setNewInstance(mainRcvItemDataList);
        mAdapter.setOnItemClickListener( new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if(mAdapter.getData() != null && mAdapter.getData().size()> position ){
                    FuncItemBean itemData =
                            (FuncItemBean) mAdapter.getData().get(position);
                    // Rapid repeat taps, as judged by AppUtils.isFastClick, stop here before any
                    // event or navigation.
                    if(AppUtils.isFastClick()){
                        return;
                    }
                    // All five repair entries share this event; recovery taps skip it and send
                    // only their own event below.
                    if(!itemData.getKey().equals("item_recovery_pic_key")){
                        UMengAgent.onEvent(CommonApplication.getAppContext(),"HDHome_Click_HDRepair6");
                    }
                // Example: a tap at position 3 (key item_small_pic_key) sends
                // HDHome_Click_HDRepair6, opens the introduction route with pageFunction
                // FUNCTION_HD_THUMBNAIL and PICKET_INTERCEPT_FROM_FUNC from_pic_small_repair, and
                // then sends HDHome_Click_thumbnail.
                if(itemData.getKey().equals("item_old_pic_key")) {//老照片修复
                                handleFunctionClick("/imgeditor/CropImagViewActivity", introRequestCode, "Cutout",
                                        "from_pic_old_repair", "FUNCTION_HD_OLDPHOTO");
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_OldPhoto_new");
                            } else if(itemData.getKey().equals("item_miss_pic_key")) {//文字修复
                                handleFunctionClick("/imgeditor/CropImagViewActivity", introRequestCode, "Cutout",
                                        "from_pic_miss_repair", "FUNCTION_HD_DAMAGEDPHOTOS");
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_DamagedPhotos");

                            }else if(itemData.getKey().equals("item_small_pic_key")) {//图片变大
                                handleFunctionClick("/imgeditor/CropImagViewActivity", introRequestCode, "Cutout",
                                        "from_pic_small_repair", "FUNCTION_HD_THUMBNAIL");
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_thumbnail");

                            }else if(itemData.getKey().equals("item_blur_pic_key")) {//图片模糊
                                handleFunctionClick("/imgeditor/CropImagViewActivity", introRequestCode, "Cutout",
                                        "from_pic_blur_repair", "FUNCTION_HD_BLURRYIMAGE");
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_blurryimage");

                            }else if(itemData.getKey().equals("item_face_pic_key")) {//人脸修复
                                handleFunctionClick("/imgeditor/CropImagViewActivity", introRequestCode, "Cutout",
                                        "from_pic_face_repair", "FUNCTION_HD_FACE");
                                UMengAgent.onEvent(CommonApplication.getAppContext(), "HDHome_Click_face");

                            }else if(itemData.getKey().equals("item_recovery_pic_key")) {//照片恢复
                                // Passing recoveryRequestCode sends this entry down the permission
                                // path, where its null pageFns is never used.
                                handleFunctionClick("/restore/QuadaZoRefactorActivity", recoveryRequestCode, "PhotoRecovery",
                                        "from_pic_recovery", null);
                                UMengAgent.onEvent(CommonApplication.getAppContext(),"HDHome_Click_photorecovery");
                            }
                }

            }
        });
    }


    public boolean isLoading() {
        return isLoading;
    }

    public boolean isVipShown() {
        return isVipShown;
    }

    /**
     * 请求VIP信息
     */
    public void requestVipInfo(PayCommentBean payCommentBean,int pos){
        // The context is read from the view when the call is made, so the view must be attached
        // then; the callbacks check mRootView again before each use.
        VipPayController.getInstance().requestVipInfo(mRootView.getFragment().getContext(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                // A failed request only logs and hides the loading state; the view's VIP data
                // stays as it was.
                Logger2.tag("dev").log("=myfragment==requestNormalVipMessage==err==");
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList response) {
                // Data reaches the view only when the response is non-null and its code string
                // equals "200"; any other code is logged and otherwise ignored.
                if (response != null) {
                    Logger2.tag(Logger.acan).log("=myfragment=requestNormalVipMessage==success==%s", response.toString());
                    if (response.getCode().equals("200")) {
                        if(mRootView != null){
                            mRootView.updateVipData(response.getData(),pos);
                        }
                    }
                }
                // Loading is hidden after every success callback, even for a null response or a
                // code other than 200.
                if (mRootView != null) {
                    mRootView.hideLoading();
                }
            }
        });
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setVipShown(boolean vipShown) {
        isVipShown = vipShown;
    }
}
