/*
 * Creates SafeBoxMainModel objects. get reads the repository manager from its provider and passes
 * it to newInstance, which constructs a new model on each call. Caching is left to the component's
 * DoubleCheck wrapper.
 */
package com.dranemex.module.safebox.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SafeBoxMainModel_Factory implements Factory<SafeBoxMainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SafeBoxMainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SafeBoxMainModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static SafeBoxMainModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SafeBoxMainModel_Factory(repositoryManagerProvider);
  }

  public static SafeBoxMainModel newInstance(IRepositoryManager repositoryManager) {
    return new SafeBoxMainModel(repositoryManager);
  }
}
