/*
 * Plugs into the application lifecycle hooks so the permission SDK is initialised once the
 * Application is created. The attach and terminate hooks are left empty.
 */
package permission.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dranemex.permissionsdk.app.PermissionApplication;

import com.jess.arms.base.delegate.AppLifecycles;

public class PermissionAppLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        // Runs in onCreate, because the SDK needs the Application instance, which
        // attachBaseContext does not receive.
        PermissionApplication.init(application);
    }
}
