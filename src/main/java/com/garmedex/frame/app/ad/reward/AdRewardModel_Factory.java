/*
 * Each get() asks the held provider for a RepositoryManager and wraps it in a new AdRewardModel,
 * so no model is reused between calls; create() only puts a provider into a new factory.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger's factory for AdRewardModel, in the generated form. */
public final class AdRewardModel_Factory implements Factory<AdRewardModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public AdRewardModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AdRewardModel get() {
    // The provider is queried here, at get() time, not when the factory is built.
    return new AdRewardModel(repositoryManagerProvider.get());
  }

  public static AdRewardModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new AdRewardModel_Factory(repositoryManagerProvider);
  }
}
