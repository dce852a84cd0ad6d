/*
 * Declares the screen's component: a builder that takes the view and AppComponent, and inject,
 * which fills a SafeBoxMainActivity's dependencies.
 */
package com.dranemex.module.safebox.di.component;

import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.ui.activity.SafeBoxMainActivity;

public interface SafeBoxMainComponent {

    void inject(SafeBoxMainActivity activity);

    interface Builder {
        Builder view(SafeBoxMainContract.View view);

        Builder appComponent(AppComponent appComponent);

        SafeBoxMainComponent build();

    }
}
