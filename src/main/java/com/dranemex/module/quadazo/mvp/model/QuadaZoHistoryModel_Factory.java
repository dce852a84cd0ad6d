package com.dranemex.module.quadazo.mvp.model;

import dagger.internal.Factory;

import com.jess.arms.integration.RepositoryManager;

import provider.InstanceProvider;

/**
 * Dagger factory that builds the history model from the RepositoryManager supplied by the
 * provider.
 */
public final class QuadaZoHistoryModel_Factory implements Factory<QuadaZoHistoryModel> {
  private final InstanceProvider<RepositoryManager> repositoryManagerProvider;

  public QuadaZoHistoryModel_Factory(InstanceProvider<RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QuadaZoHistoryModel get() {
    // Each call creates a new model; any scoping is left to whatever holds this factory.
    return newInstance(repositoryManagerProvider.get());
  }

  public static QuadaZoHistoryModel_Factory create(
      InstanceProvider<RepositoryManager> repositoryManagerProvider) {
    return new QuadaZoHistoryModel_Factory(repositoryManagerProvider);
  }

  public static QuadaZoHistoryModel newInstance(RepositoryManager repositoryManager) {
    return new QuadaZoHistoryModel(repositoryManager);
  }
}
