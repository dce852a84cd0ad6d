/*
 * Assigns AdRewardPresenter's error handler and ad list fields directly, one static method per
 * field, so they can be set after the presenter exists. Both fields must be visible within this
 * package.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import dagger.internal.InjectedFieldSignature;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRewardPresenterInjector {

  @InjectedFieldSignature("com.garmedex.frame.app.ad.reward.AdRewardPresenter.mErrorHandler")
  public static void injectErrorHandler(AdRewardPresenter adRewardPresenter,
      RxErrorHandler mErrorHandler) {
    adRewardPresenter.mErrorHandler = mErrorHandler;
  }

  @InjectedFieldSignature("com.garmedex.frame.app.ad.reward.AdRewardPresenter.mList")
  public static void injectAdList(AdRewardPresenter adRewardPresenter,
      List<AdControllerInfo> mList) {
    adRewardPresenter.mList = mList;
  }
}
