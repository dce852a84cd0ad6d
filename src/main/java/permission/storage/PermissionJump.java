/*
 * Requests the storage permissions through PermissionUtils and reports the outcome to a caller's
 * PermissionCallback. When storage is already held, no prompt appears and success is reported at
 * once.
 */
package permission.storage;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * Asks for the storage permission group and reports the outcome: granted, refused (with whether
 * the refusal is permanent) and, after a permanent refusal, the cue to open the settings guide.
 */
public final class PermissionJump {
    private PermissionJump() {
    }

    public interface PermissionCallback {
        void jumpPermissionDeniedActivity();

        void requestSuccess();

        void reportPermission(List<String> permission, boolean isPermissionOpen);
    }

    public static void requestStoragePermission(final PermissionCallback callback) {
        if (PermissionGroups.isStorageGranted()) {
            callback.requestSuccess();
            return;
        }
        // Android 13 and up asks for image and video media access, older versions for read and
        // write external storage; the grant check above looks at images only.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                callback.requestSuccess();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // Reports the denied list first, with true when any permission was denied forever,
                // and only then asks for the settings guide.
                callback.reportPermission(denied, !deniedForever.isEmpty());
                if (!deniedForever.isEmpty()) {
                    callback.jumpPermissionDeniedActivity();
                }
            }
        }).request();
    }
}
