/*
 * Dagger factory for QuadaZoHistoryModel: get() asks the stored provider for a RepositoryManager
 * on every call and builds a new model through newInstance. create() wraps a provider in a
 * factory, and newInstance builds a model directly from a manager already in hand.
 */
package com.dranemex.module.quadazo.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.RepositoryManager;

import javax.inject.Provider;

public final class QuadaZoHistoryModel_Factory implements Factory<QuadaZoHistoryModel> {
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public QuadaZoHistoryModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QuadaZoHistoryModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static QuadaZoHistoryModel_Factory create(
      Provider<RepositoryManager> repositoryManagerProvider) {
    return new QuadaZoHistoryModel_Factory(repositoryManagerProvider);
  }

  public static QuadaZoHistoryModel newInstance(RepositoryManager repositoryManager) {
    return new QuadaZoHistoryModel(repositoryManager);
  }
}
