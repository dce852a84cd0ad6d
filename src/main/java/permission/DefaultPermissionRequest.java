/*
 * Runs a runtime permission request against a PermissionSource. Callers set permissions and
 * callbacks through the chaining methods, then call start(). start() drops the permissions that
 * grantChecker already reports as held and sends the rest either through rationaleHandler or
 * straight to execute(). execute() queues a BridgeRequest with this object as its callback, and
 * onCallback() rechecks every permission on a background thread before reporting granted or denied
 * on the main thread. permissions() must come before start(), and requestedPermissions, set in
 * start(), is what execute() sends.
 */
package permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dranemex.permissionsdk.sdk23permission.lib.bridge.BridgeRequest;
import com.dranemex.permissionsdk.sdk23permission.lib.bridge.BridgeRequestManager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import app.permission.Action;
import app.permission.Dispatcher;
import app.permission.PermissionCallback;

import app.checker.DeniedChecker;
import app.checker.GrantChecker;
import app.checker.PermissionChecker;

import app.source.PermissionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

class DefaultPermissionRequest implements PermissionRequest, Action, BridgeRequest.Callback {

    private static final PermissionChecker grantChecker           = new GrantChecker();
    /**
     * Used only in onCallback's background recheck, while grantChecker does the filtering in
     * start().
     */
    private static final PermissionChecker backgroundGrantChecker = new DeniedChecker();
    private final PermissionSource                 host;
    private       String[]                         permissions;
    private       String[]                         requestedPermissions;
    private       Dispatcher<List<String>>         rationaleHandler;
    private       PermissionCallback<List<String>> grantedCallback;
    private       PermissionCallback<List<String>> deniedCallback;

    DefaultPermissionRequest(PermissionSource host) {
        this.host = host;
        // The handler installed here calls action.execute() at once, so permissions needing a
        // rationale reach the bridge request without any prompt.
        this.rationaleHandler = new Dispatcher<List<String>>() {
            @Override
            public void dispatch(Context context, List<String> data, Action action) {
                action.execute();
            }
        };
    }

    private void notifyDenied(List<String> deniedPermissions) {
        if (deniedCallback != null)
            deniedCallback.onAction(deniedPermissions);
    }

    private void notifyGranted() {
        if (grantedCallback != null) {
            // The granted callback receives the whole permissions array, including permissions
            // held before start(), not only requestedPermissions.
            List<String> grantedPermissionList = Arrays.asList(permissions);
            try {
                grantedCallback.onAction(grantedPermissionList);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                // An exception in the granted callback is reported as a denial.
                if (deniedCallback != null)
                    deniedCallback.onAction(grantedPermissionList);
            }
        }
    }

    /**
     * Keeps the permissions for which checker.hasPermission is false, in input order. A null array
     * throws NullPointerException in the loop, so permissions() must be set first.
     */
    private static List<String> filterDenied(PermissionChecker checker, PermissionSource source, String... permissions) {
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions) {
            Logger.exi(Logger.ljl, "MRequest-getDeniedPermissions-175-", "permission is", permission);
            boolean denied = !checker.hasPermission(source.getContext(), permission);
            if (denied) {
                deniedList.add(permission);
            }
        }

        return deniedList;
    }

    private static List<String> filterRationaleNeeded(PermissionSource source, String... permissions) {
        List<String> ratationaleList = new ArrayList<>(1);
        for (String permission : permissions) {
            boolean rationale = source.shouldShowRationale(permission);
            if (rationale) {
                ratationaleList.add(permission);
            }
        }
        return ratationaleList;
    }

    @Override
    public void execute() {
        BridgeRequest bridge = new BridgeRequest(host);
        bridge.setType(2);
        bridge.setPermissions(requestedPermissions);
        bridge.setCallback(this);
        BridgeRequestManager.getInstance().add(bridge);
    }

    @Override
    public void onCallback() {
        // doInBackground runs the recheck off the main thread, and onPostExecute delivers the
        // result on it; a null or empty denied list counts as granted.
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            @SuppressLint("StaticFieldLeak")
            protected void onPostExecute(List<String> deniedPermissionList) {
                if (deniedPermissionList == null || deniedPermissionList.isEmpty()) {
                    notifyGranted();
                } else {
                    notifyDenied(deniedPermissionList);
                }
            }

            @Override
            protected List<String> doInBackground(Void... params) {
                return filterDenied(backgroundGrantChecker, host, permissions);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void start() {
        // Example: with permissions {CAMERA, CONTACTS} and CAMERA already held,
        // requestedPermissions becomes {CONTACTS}. If none remain, onCallback() still rechecks and
        // reports granted.
        String[] permissionArray = (String[]) filterDenied(grantChecker, host, permissions).toArray(new String[0]);
        this.requestedPermissions = permissionArray;
        if (permissionArray.length > 0) {
            // The rationale check covers only the still-denied permissions, and any one that needs
            // it routes the whole request through the dispatcher.
            List<String> rationaleList = filterRationaleNeeded(host, requestedPermissions);
            if (rationaleList.size() > 0) {
                rationaleHandler.dispatch(host.getContext(), rationaleList, this);
            } else {
                this.execute();
            }
        } else {
            this.onCallback();
        }
    }

    @Override
    public PermissionRequest permissions(String... permissions) {
        // Stores the array as given, so later changes the caller makes to that array are seen
        // here.
        this.permissions = permissions;
        return this;
    }

    @Override
    public PermissionRequest denied(PermissionCallback<List<String>> callback) {
        this.deniedCallback = callback;
        return this;
    }

    @Override
    public PermissionRequest granted(PermissionCallback<List<String>> callback) {
        this.grantedCallback = callback;
        return this;
    }

}
