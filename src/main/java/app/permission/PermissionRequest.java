/*
 * Adapts a permission source to RequestOption. Each request() call wraps the same stored source in
 * a new SourceRuntimeRequest, so requests made from one instance share that source.
 */
package app.permission;

import option.RequestOption;
import request.RuntimeRequest;
import runtime.SourceRuntimeRequest;
import source.PermissionSource;

public class PermissionRequest implements RequestOption {

    private final PermissionSource checker;

    public PermissionRequest(PermissionSource checker) {
        this.checker = checker;
    }

    @Override
    public RuntimeRequest request() {
        return new SourceRuntimeRequest(checker);
    }
}
