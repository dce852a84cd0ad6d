/*
 * Chooses a permission source that suits a context, then uses it either to test a list of
 * permissions or to build a request option. getChecker unwraps ContextWrapper layers until it
 * reaches an Activity or a context that is not a wrapper. An Activity hidden inside wrappers
 * therefore still gets ActivitySource, and only non-wrapper, non-Activity contexts fall back to
 * ContextSource.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

import checker.DeniedChecker;
import checker.PermissionChecker;
import option.RequestOption;
import source.ActivitySource;
import source.ContextSource;
import source.PermissionSource;

/**
 * this is about some permission common methods.
 */
public class PermissionUtils {

    private static final PermissionChecker permissionProvider = new DeniedChecker();

    private static PermissionSource getChecker(Context context) {
        if (context instanceof Activity) {
            return new ActivitySource((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // Recursion strips one wrapper per call. For example, a wrapper around a wrapper
            // around an Activity takes two steps and then returns ActivitySource.
            return getChecker(((ContextWrapper) context).getBaseContext());
        } else {
            return new ContextSource(context);
        }
    }

    /**
     * Stops at the first permission the source does not grant; an empty list returns false.
     */
    private static boolean hasMissing(PermissionSource checker, List<String> permissions) {
        for (String permission : permissions) {
            if (!checker.hasPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasMissingPermissions(Context context, List<String> permissions) {
        return hasMissing(getChecker(context), permissions);
    }

    public static RequestOption createRequest(Context context) {
        return new PermissionRequest(getChecker(context));
    }
}
