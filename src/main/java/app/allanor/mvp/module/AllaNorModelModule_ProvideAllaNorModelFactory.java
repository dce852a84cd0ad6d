package app.allanor.mvp.module;

import com.dranemex.module.allanor.mvp.model.AllaNorFragmentModel;
import com.jess.arms.integration.RepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repaircontract.AllaNorModel;

/**
 * Dagger factory for the HD-repair home model: a new AllaNorFragmentModel on the repository
 * manager each get(); the component caches it once per fragment.
 */
public final class AllaNorModelModule_ProvideAllaNorModelFactory implements Factory<AllaNorModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public AllaNorModelModule_ProvideAllaNorModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public AllaNorModel get() {
        return Preconditions.checkNotNull(new AllaNorFragmentModel(repositoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AllaNorModelModule_ProvideAllaNorModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new AllaNorModelModule_ProvideAllaNorModelFactory(repositoryManagerProvider);
    }
}
