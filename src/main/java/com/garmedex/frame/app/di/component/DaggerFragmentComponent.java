/*
 * A builder collects an AppComponent and the page's view, rejecting nulls at each setter and
 * refusing to build if either is missing; the built component keeps only the view. Each inject
 * call creates a new PhotoClearerFragmentPresenter for that view and sets it as the fragment's
 * presenter through BaseFragment_MembersInjector.
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.contract.view.PhotoClearerView;
import com.garmedex.frame.app.mvp.presenter.PhotoClearerFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.fragment.PhotoClearerFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * The photo-clearer page's component: gives the page a presenter bound to the view it was built
 * with.
 */
public final class DaggerFragmentComponent {
    private final PhotoClearerView view;

    private DaggerFragmentComponent(PhotoClearerView view) {
        this.view = view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PhotoClearerFragment fragment) {
        // Each call builds a new presenter; the component caches no instance.
        BaseFragment_MembersInjector.injectMPresenter(fragment, new PhotoClearerFragmentPresenter(view));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PhotoClearerView view;

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws at once, so a null fails here rather than at build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder fragment(PhotoClearerView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerFragmentComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PhotoClearerView.class);
            return new DaggerFragmentComponent(view);
        }
    }
}
