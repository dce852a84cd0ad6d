/*
 * Exposes the device's membership as an ARouter IProvider. It offers the VipInfo record,
 * per-function, ad and overdue checks, and a call that starts a free service.
 */
package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;

/**
 * The stored membership of this device, at /vip/service/VipInfoService.
 */
public interface VipInfoService extends IProvider {

    VipInfo getVipInfo();

    boolean isVip(String funName);

    boolean isAdVip();

    boolean isOverdueVip();

    void startFreeService();
}
