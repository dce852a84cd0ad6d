/*
 * Dagger factory that builds a fresh HealthyMainFragmentModel on each get(). It reads the
 * repository manager from its provider at that moment, not when the factory is created. create()
 * only wraps the provider.
 */
package app.allanor.mvp.module;

import com.dranemex.module.allanor.mvp.model.HealthyMainFragmentModel;
import com.jess.arms.integration.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repaircontract.HealthyMainModel;

/**
 * Dagger factory for the "healthy" home model: a new HealthyMainFragmentModel on the repository
 * manager each get(); the component caches it once per fragment.
 */
public final class HealthyMainModelModule_ProvideHealthyMainModelFactory implements Factory<HealthyMainModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public HealthyMainModelModule_ProvideHealthyMainModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public HealthyMainModel get() {
        // checkNotNull throws with this message if the value is null. A constructor call never
        // yields null, so here it only keeps the @Provides contract.
        return Preconditions.checkNotNull(new HealthyMainFragmentModel(repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The static entry point for the component. It holds the provider and builds nothing until
     * get() is called.
     */
    public static HealthyMainModelModule_ProvideHealthyMainModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new HealthyMainModelModule_ProvideHealthyMainModelFactory(repositoryManagerProvider);
    }
}
