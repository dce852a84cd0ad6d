package com.dranemex.permissionsdk.app;

import android.app.Application;

/**
 * The permission module's hold on the application, given once by PermissionAppLifecycle when the
 * app starts. The module's pages in this tree need nothing more from it.
 */
public final class PermissionApplication {
    private static Application application;

    private PermissionApplication() {
    }

    public static void init(Application app) {
        application = app;
    }
}
