/*
 * Dagger factory for QuadaZoRefactorModel: create() stores a RepositoryManager provider, and each
 * get() pulls a manager from it and passes it to newInstance. Because nothing is cached here,
 * every get() call yields a separate model instance.
 */
package com.dranemex.module.quadazo.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.RepositoryManager;

import javax.inject.Provider;

public final class QuadaZoRefactorModel_Factory implements Factory<QuadaZoRefactorModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public QuadaZoRefactorModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QuadaZoRefactorModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static QuadaZoRefactorModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new QuadaZoRefactorModel_Factory(repositoryManagerProvider);
  }

  public static QuadaZoRefactorModel newInstance(RepositoryManager repositoryManager) {
    return new QuadaZoRefactorModel(repositoryManager);
  }
}
