/*
 * Builds InsertPageModel instances for Dagger from a RepositoryManager provider.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger's factory for InsertPageModel, in the generated form. */
public final class InsertPageModel_Factory implements Factory<InsertPageModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public InsertPageModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public InsertPageModel get() {
    // Each call asks the provider again and creates a new model. Nothing is cached here.
    return new InsertPageModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider. No model is built until get is called.
   */
  public static InsertPageModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
    return new InsertPageModel_Factory(repositoryManagerProvider);
  }
}
