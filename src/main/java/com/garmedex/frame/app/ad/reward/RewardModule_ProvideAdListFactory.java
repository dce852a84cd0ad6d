/*
 * Stateless factory for the ad list binding: one shared instance serves every create() call, and
 * each get() delegates to RewardModule.provideAdList, which returns a new empty list.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import dagger.internal.Factory;

import java.util.List;

/** Dagger's factory for RewardModule.provideAdList, in the generated form. */
public final class RewardModule_ProvideAdListFactory implements Factory<List<AdControllerInfo>> {
  private static final RewardModule_ProvideAdListFactory INSTANCE = new RewardModule_ProvideAdListFactory();

  @Override
  public List<AdControllerInfo> get() {
    return RewardModule.provideAdList();
  }

  public static RewardModule_ProvideAdListFactory create() {
    return INSTANCE;
  }
}
