/*
 * Dagger factory for EasypayPreferentialModel. Each get() pulls a RepositoryManager from the held
 * provider and builds a new model. create wraps a provider in a factory, and newInstance builds a
 * model directly from a manager already in hand.
 */
package com.dranemex.module.vip.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.RepositoryManager;

import javax.inject.Provider;

public final class EasypayPreferentialModel_Factory implements Factory<EasypayPreferentialModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public EasypayPreferentialModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EasypayPreferentialModel get() {
    // No instance is cached here, so two calls to get() return two separate models.
    return newInstance(repositoryManagerProvider.get());
  }

  public static EasypayPreferentialModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new EasypayPreferentialModel_Factory(repositoryManagerProvider);
  }

  public static EasypayPreferentialModel newInstance(RepositoryManager repositoryManager) {
    return new EasypayPreferentialModel(repositoryManager);
  }
}
