/*
 * Gives PermissionRequests.Factory a new DefaultPermissionRequest bound to the given host on each
 * call.
 */
package permission;

import app.source.PermissionSource;

public class PermissionRequestFactory implements PermissionRequests.Factory {

    @Override
    public PermissionRequest create(PermissionSource host) {
        return new DefaultPermissionRequest(host);
    }

}
