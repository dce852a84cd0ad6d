package com.dranemex.module.safebox.mvp.model;

import com.jess.arms.integration.k;

import d.a.a_2;

import dagger.internal.b_2;

public final class SafeBoxMainModel_Factory implements b_2<SafeBoxMainModel> {
  private final a_2<k> repositoryManagerProvider;

  public SafeBoxMainModel_Factory(a_2<k> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SafeBoxMainModel get() {
    // Asks the provider for a repository manager on every call, so each get() returns a new model.
    return newInstance(repositoryManagerProvider.get());
  }

  public static SafeBoxMainModel_Factory create(a_2<k> repositoryManagerProvider) {
    return new SafeBoxMainModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model directly, without a provider.
   */
  public static SafeBoxMainModel newInstance(k repositoryManager) {
    return new SafeBoxMainModel(repositoryManager);
  }
}
