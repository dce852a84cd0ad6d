/*
 * Dagger factory that builds the screen's layout manager. Each get() obtains the ChangeIconView
 * from its provider and passes it to ChangeIconModule, which builds a grid from that view's
 * activity. A null result makes checkNotNull throw with the given message.
 */
package changeicon.di;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import contract.ChangeIconView;
import javax.inject.Provider;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final Provider<ChangeIconView> activityProvider;

    public LayoutManagerFactory(Provider<ChangeIconView> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public RecyclerView.LayoutManager get() {
        // The view is fetched on every call, so each layout manager uses the activity current at
        // that time.
        return provideLayoutManager(activityProvider.get());
    }

    public static LayoutManagerFactory create(Provider<ChangeIconView> activityProvider) {
        return new LayoutManagerFactory(activityProvider);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(ChangeIconView view) {
        return Preconditions.checkNotNull(ChangeIconModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
