/*
 * Answers two pay-per-use questions for a function by reading the record stored under a key built
 * from the function name. Preferences are read again on every call. hasPay looks at the total
 * count and hasConsumableCount at the remaining count, and each needs a value above zero.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;

/**
 * Answers from the consumable VIP info that VipPayController stores per function
 * ("key_consume_vip_info" + function name); nothing stored means nothing bought.
 */
@Route(path = "/vip/service/ConsumableVipInfoService", name = "消耗型会员信息服务")
public class ConsumableVipInfoServiceImpl implements ConsumableVipInfoService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean hasPay(String functionName) {
        VipInfoList.VipInfoListBean bean = stored(functionName);
        // For example, a record with getVipAllNum 5 and getVipNum 0 gives true here and false from
        // hasConsumableCount.
        return bean != null && bean.getVipAllNum() > 0;
    }

    @Override
    public boolean hasConsumableCount(String functionName) {
        VipInfoList.VipInfoListBean bean = stored(functionName);
        return bean != null && bean.getVipNum() > 0;
    }

    private VipInfoList.VipInfoListBean stored(String functionName) {
        // A null functionName still builds a key, ending in the text "null".
        return PrefsUtil.getInstance().getObject("key_consume_vip_info" + functionName, VipInfoList.VipInfoListBean.class);
    }
}
