package com.dranemex.module.safebox.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import d.a.a_2;

import dagger.internal.b_2;

public final class SafeBoxMainModel_Factory implements b_2<SafeBoxMainModel> {
  private final a_2<IRepositoryManager> repositoryManagerProvider;

  public SafeBoxMainModel_Factory(a_2<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SafeBoxMainModel get() {
    // Asks the provider for a repository manager on every call, so each get() returns a new model.
    return newInstance(repositoryManagerProvider.get());
  }

  public static SafeBoxMainModel_Factory create(a_2<IRepositoryManager> repositoryManagerProvider) {
    return new SafeBoxMainModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model directly, without a provider.
   */
  public static SafeBoxMainModel newInstance(IRepositoryManager repositoryManager) {
    return new SafeBoxMainModel(repositoryManager);
  }
}
