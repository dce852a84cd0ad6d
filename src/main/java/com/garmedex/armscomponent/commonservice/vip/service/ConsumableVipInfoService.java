package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Pay-per-use memberships of one function (e.g. "hdRestoration"), at
 * /vip/service/ConsumableVipInfoService.
 */
public interface ConsumableVipInfoService extends IProvider {

    /** True once the function has been bought. */
    boolean hasPay(String functionName);

    /** True while bought uses of the function are left. */
    boolean hasConsumableCount(String functionName);
}
