// Stand-in for MVPArms (com.jess.arms, not served by any registry): hooks that BaseApplication runs for each ConfigModule's modules.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
