/*
 * Dagger factory for EasypaySigningModel. Each get() asks the stored provider for a
 * RepositoryManager and passes it to the model's constructor through newInstance. create is the
 * static entry point that wraps a provider in a factory.
 */
package com.dranemex.module.vip.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.RepositoryManager;

import javax.inject.Provider;

public final class EasypaySigningModel_Factory implements Factory<EasypaySigningModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public EasypaySigningModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EasypaySigningModel get() {
    // No instance is kept, so every call produces a new model.
    return newInstance(repositoryManagerProvider.get());
  }

  public static EasypaySigningModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new EasypaySigningModel_Factory(repositoryManagerProvider);
  }

  public static EasypaySigningModel newInstance(RepositoryManager repositoryManager) {
    return new EasypaySigningModel(repositoryManager);
  }
}
