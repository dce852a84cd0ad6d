/*
 * Dagger factory that builds a ChangeIconAdapter. Each get() asks the list provider for the icon
 * list and passes it to ChangeIconModule's provider method. A null adapter from that method makes
 * checkNotNull throw with the given message.
 */
package changeicon.di;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ChangeIconAdapterFactory implements Factory<ChangeIconAdapter> {
    private final Provider<List<ChangeIconBean>> listProvider;

    public ChangeIconAdapterFactory(Provider<List<ChangeIconBean>> listProvider) {
        this.listProvider = listProvider;
    }

    @Override
    public ChangeIconAdapter get() {
        // Creates a new adapter on each call; any reuse must come from scoping around this
        // factory.
        return provideChangeIconAdapter(listProvider.get());
    }

    public static ChangeIconAdapterFactory create(Provider<List<ChangeIconBean>> listProvider) {
        return new ChangeIconAdapterFactory(listProvider);
    }

    public static ChangeIconAdapter provideChangeIconAdapter(List<ChangeIconBean> list) {
        return Preconditions.checkNotNull(ChangeIconModule.provideChangeIconAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
    }
}
