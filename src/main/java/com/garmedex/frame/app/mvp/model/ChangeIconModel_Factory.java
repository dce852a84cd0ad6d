/*
 * Asks its held provider for a RepositoryManager on every get() and wraps it in a new
 * ChangeIconModel, so no model is reused between calls; create() only wraps a provider in a new
 * factory.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds ChangeIconModel from the app's RepositoryManager.
 */
public final class ChangeIconModel_Factory implements Factory<ChangeIconModel> {
    /**
     * Queried lazily, at get() time, not when the factory is built.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public ChangeIconModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public ChangeIconModel get() {
        return new ChangeIconModel(repositoryManagerProvider.get());
    }

    public static ChangeIconModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new ChangeIconModel_Factory(repositoryManagerProvider);
    }
}
