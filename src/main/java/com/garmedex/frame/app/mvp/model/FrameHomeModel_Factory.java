/*
 * Each get() pulls a RepositoryManager from the stored provider and returns a newly built
 * FrameHomeModel around it; the factory holds no model and caches nothing, and create() is a plain
 * constructor wrapper.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds FrameHomeModel from the app's RepositoryManager.
 */
public final class FrameHomeModel_Factory implements Factory<FrameHomeModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public FrameHomeModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public FrameHomeModel get() {
        // Whether the manager is shared across models depends on the provider's scope.
        return new FrameHomeModel(repositoryManagerProvider.get());
    }

    public static FrameHomeModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new FrameHomeModel_Factory(repositoryManagerProvider);
    }
}
