package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Android/data on Android 11 and later is reached through the storage access framework: its
 * entries are "content://" document uris, which this class tells apart and turns back into paths.
 */
public final class AndroidDataUtil {
    private AndroidDataUtil() {
    }

    public static boolean isAboveAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isPathSAF_Uri(String path) {
        return path != null && path.startsWith("content://");
    }

    /** "content://…/document/primary%3AAndroid%2Fdata%2Fx" becomes "<external storage>/Android/data/x". */
    public static String uriToPath(String uri) {
        String decoded = Uri.decode(uri);
        int document = decoded.lastIndexOf("/document/");
        int tree = decoded.lastIndexOf("/tree/");
        String id = document >= 0 ? decoded.substring(document + 10) : tree >= 0 ? decoded.substring(tree + 6) : decoded;
        int colon = id.indexOf(':');
        String relative = colon >= 0 ? id.substring(colon + 1) : id;
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + relative;
    }

    /** Keeps the access the user granted to a folder tree across restarts. */
    public static void savePermissions(Context context, int flags, Uri treeUri) {
        context.getContentResolver().takePersistableUriPermission(treeUri,
                flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }
}
