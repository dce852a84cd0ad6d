// Stand-in for MVPArms (com.jess.arms, not served by any registry): the app-wide objects that screens' components depend on.
package com.jess.arms.di.component;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    AppManager appManager();

    RepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();
}
