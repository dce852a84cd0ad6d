package permission.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;

/**
 * Access to Android/data through the storage access framework: asking the user for a folder tree,
 * checking what was granted, and converting between paths and document uris.
 */
public final class FileUriUtils {
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    private FileUriUtils() {
    }

    private static String root() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The document id of a path under external storage, e.g. "primary:Android/data/x". */
    private static String documentId(String path) {
        String relative = path.startsWith(root()) ? path.substring(root().length()) : path;
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        while (relative.endsWith("/")) {
            relative = relative.substring(0, relative.length() - 1);
        }
        return "primary:" + relative;
    }

    /** The tree uri of a folder path. */
    public static String changeToUri3(String path) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, documentId(path)).toString();
    }

    /** The path of a document uri's path part ("/tree/primary:…" or "/document/primary:…"). */
    public static String changeToDefaultPath(String uriPath) {
        int colon = uriPath.lastIndexOf(':');
        return root() + "/" + (colon >= 0 ? uriPath.substring(colon + 1) : uriPath);
    }

    /** Whether the user granted Android/data (packageName null) or Android/data/packageName. */
    public static boolean isCurrentGrant(Context context, String packageName) {
        String wanted = documentId(root() + "/Android/data" + (packageName == null ? "" : "/" + packageName));
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && DocumentsContract.isTreeUri(permission.getUri())
                    && wanted.equals(DocumentsContract.getTreeDocumentId(permission.getUri()))) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system folder chooser at the path; the grant comes back to onActivityResult. */
    public static void requestDataDirectoryAccess(String path, Activity activity, int pageSize, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(AUTHORITY, documentId(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean androidDataExists(String packageName) {
        return new File(root() + "/Android/data/" + packageName).exists();
    }

    /** The document of a path inside a granted tree, or null when no grant covers it. */
    public static DocumentFile grantedDocument(String path) {
        Context context = CommonApplication.getAppContext();
        if (context == null || !path.contains("/Android/data")) {
            return null;
        }
        String id = documentId(path);
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri tree = permission.getUri();
            if (!DocumentsContract.isTreeUri(tree)) {
                continue;
            }
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            if (id.equals(treeId) || id.startsWith(treeId + "/")) {
                DocumentFile document = DocumentFile.fromTreeUri(context, tree);
                String rest = id.substring(treeId.length());
                for (String name : rest.split("/")) {
                    if (!name.isEmpty() && document != null) {
                        document = document.findFile(name);
                    }
                }
                return document;
            }
        }
        return null;
    }
}
