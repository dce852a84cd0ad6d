/*
 * Dagger factory for EasypayVipSecondModel. get() resolves a RepositoryManager from the held
 * provider and builds a new model through newInstance. create wraps a provider in a factory, and
 * newInstance also serves callers that already hold a manager.
 */
package com.dranemex.module.vip.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.RepositoryManager;

import javax.inject.Provider;

public final class EasypayVipSecondModel_Factory implements Factory<EasypayVipSecondModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public EasypayVipSecondModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EasypayVipSecondModel get() {
    // Nothing is cached, so each get() yields a distinct model.
    return newInstance(repositoryManagerProvider.get());
  }

  public static EasypayVipSecondModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new EasypayVipSecondModel_Factory(repositoryManagerProvider);
  }

  public static EasypayVipSecondModel newInstance(RepositoryManager repositoryManager) {
    return new EasypayVipSecondModel(repositoryManager);
  }
}
