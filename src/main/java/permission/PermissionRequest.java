/*
 * Fluent permission request: set the permissions and the granted and denied callbacks, each
 * returning the request, then call start() to run it.
 */
package permission;

import app.permission.PermissionCallback;

import java.util.List;

public interface PermissionRequest {

    void start();

    PermissionRequest permissions(String... permissions);

    PermissionRequest denied(PermissionCallback<List<String>> callback);

    PermissionRequest granted(PermissionCallback<List<String>> callback);


}
