/*
 * Routed service at "/vip/service/VipInfoService" that answers membership questions from a VipInfo
 * list bean cached in preferences under "key_normal_vip_info". getVipInfo copies that bean into a
 * new VipInfo on every call, and isVip, isAdVip and isOverdueVip each rely on it, re-reading
 * preferences for each getVipInfo call. isVip and isAdVip also store the current vip level under
 * VIP_LEVEL_KEY as a side effect. startFreeService launches VipFreeService with the application
 * context.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import app.log.Logger2;

import prefs.PrefsKeys;

import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;

import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

@Route(path = "/vip/service/VipInfoService", name = "会员信息服务")
public class VipInfoServiceImpl implements VipInfoService {

    private Context mContext;

    @Override
    public VipInfo getVipInfo() {
        // Stays null when nothing is cached, which callers must check before using the result.
        VipInfo vipInfo = null;

        VipInfoList.VipInfoListBean bean = PrefsUtil.getInstance()
                .getObject("key_normal_vip_info", VipInfoList.VipInfoListBean.class);
        if (bean != null) {
            vipInfo = new VipInfo();
            vipInfo.setId(bean.getId());
            vipInfo.setVip(bean.getVip());
            vipInfo.setAvatar(bean.getAvatar());
            vipInfo.setVipTime(bean.getVipTime());
            vipInfo.setNickName(bean.getNickName());
            vipInfo.setAdvertIsAppear(bean.getAdvertIsAppear());
            vipInfo.setAdvertAppearType(bean.getAdvertAppearType());
            vipInfo.setVipNum(bean.getVipNum());
            vipInfo.setSideFunction(bean.getSideFunction());
            vipInfo.setContractStatus(bean.getContractStatus());
            vipInfo.setExpireTime(bean.getExpireTime());
            vipInfo.setVipLevel(bean.getVipLevel());
            vipInfo.setVipType(bean.getVipType());
            vipInfo.setVipState(bean.getVipState());
            vipInfo.setVipStatus(bean.getVipStatus());
        }
        return vipInfo;
    }

    @Override
    public boolean isAdVip() {
        // Returns false only for a member whose vipState is not "1". Example: flag off,
        // contractStatus "1", vipState "0" makes isVip true and the state check false, so the
        // result is false. A non-member gets true.
        boolean flag = isVip("ad_vip");
        if (flag) {
            flag = getVipInfo() != null && "1".equals(getVipInfo().getVipState());
            if (flag) {
                // getVipInfo re-reads preferences, so the null case is checked again, and a level
                // of 0 is stored when nothing is cached.
                if (getVipInfo() != null) {
                    PrefsUtil.getInstance().putInt(PrefsKeys.VIP_LEVEL_KEY, getVipInfo().getVipLevel());
                } else {
                    PrefsUtil.getInstance().putInt(PrefsKeys.VIP_LEVEL_KEY, 0);
                }
                Logger2.tag("VipAd").log("VipInfoServiceImpl  isAdVip  !!!当前属于会员非签约状态!!! : ");
            } else {
                Logger2.tag("VipAd").log("VipInfoServiceImpl  isAdVip  ##当前属于会员签约状态### : ");
            }
        } else {
            Logger2.tag("VipAd").log("VipInfoServiceImpl  isAdVip 当前非会员状态  : ");
            flag = true;
        }
        return flag;
    }

    @Override
    public boolean isVip(String funName) {
        // The global vip flag short-circuits every check and returns true without updating the
        // stored level.
        if (PrefsUtil.getInstance().getBoolean(PrefsKeys.VIP_FLAG_KEY, false)) {
            return true;
        }
        boolean mainFunc = AppUtils.isMainFunc(funName);
        // For a main function, the level is written first, and membership requires contractStatus
        // "1".
        if (mainFunc) {
            if (getVipInfo() != null) {
                PrefsUtil.getInstance().putInt(PrefsKeys.VIP_LEVEL_KEY, getVipInfo().getVipLevel());
            } else {
                PrefsUtil.getInstance().putInt(PrefsKeys.VIP_LEVEL_KEY, 0);
            }
            return getVipInfo() != null && getVipInfo().getContractStatus() != null
                    && getVipInfo().getContractStatus().equals("1");
        } else {
            Logger2.tag("wocao").log("VipInfoServiceImpl  isVip 附属功能 funcName : " + funName);
            // For other functions, contractStatus only needs to be non-null, and vipType must
            // equal 1.
            return getVipInfo() != null && getVipInfo().getContractStatus() != null
                    && getVipInfo().getVipType()==1;
        }

    }

    @Override
    public void startFreeService() {
        // The application context lets the service outlive the caller; the service then runs its
        // one-second polling loop.
        Intent intent = new Intent(CommonApplication.getAppContext(), VipFreeService.class);
        CommonApplication.getAppContext().startService(intent);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isOverdueVip() {
        // contractStatus "2" is treated as overdue; null or any other value returns false.
        return getVipInfo() != null && getVipInfo().getContractStatus() != null && getVipInfo().getContractStatus().equals("2");
    }
}
