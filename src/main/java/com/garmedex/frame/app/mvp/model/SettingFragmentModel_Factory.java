/*
 * Turns its RepositoryManager provider into SettingFragmentModel instances, one new model per
 * get() call with the manager fetched at that moment; create() is a static wrapper around the
 * constructor and does no other work.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds SettingFragmentModel from the app's RepositoryManager.
 */
public final class SettingFragmentModel_Factory implements Factory<SettingFragmentModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    /**
     * The provider is stored, not called, so building the factory needs no manager yet.
     */
    public SettingFragmentModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public SettingFragmentModel get() {
        return new SettingFragmentModel(repositoryManagerProvider.get());
    }

    public static SettingFragmentModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new SettingFragmentModel_Factory(repositoryManagerProvider);
    }
}
