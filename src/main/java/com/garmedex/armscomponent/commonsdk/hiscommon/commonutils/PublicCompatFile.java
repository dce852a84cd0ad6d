package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;

import permission.storage.FileUriUtils;

/**
 * A file reached either as a plain path or, for Android/data folders the user granted through the
 * storage access framework, as a document; callers walk, read and delete both the same way.
 */
public class PublicCompatFile {
    private File file;
    private DocumentFile documentFile;

    public PublicCompatFile(String path) {
        if (AndroidDataUtil.isPathSAF_Uri(path)) {
            documentFile = documentOf(Uri.parse(path));
        } else {
            documentFile = AndroidDataUtil.isAboveAndroid11() ? FileUriUtils.grantedDocument(path) : null;
            if (documentFile == null) {
                file = new File(path);
            }
        }
    }

    public PublicCompatFile(Uri uri) {
        documentFile = documentOf(uri);
    }

    private PublicCompatFile(File file, DocumentFile documentFile) {
        this.file = file;
        this.documentFile = documentFile;
    }

    private static DocumentFile documentOf(Uri uri) {
        return DocumentsContract.isTreeUri(uri)
                ? DocumentFile.fromTreeUri(CommonApplication.getAppContext(), uri)
                : DocumentFile.fromSingleUri(CommonApplication.getAppContext(), uri);
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    public boolean exists() {
        return file != null ? file.exists() : documentFile != null && documentFile.exists();
    }

    public boolean isDirectory() {
        return file != null ? file.isDirectory() : documentFile != null && documentFile.isDirectory();
    }

    public PublicCompatFile[] listFiles() {
        if (file != null) {
            File[] children = file.listFiles();
            if (children == null) {
                return null;
            }
            PublicCompatFile[] result = new PublicCompatFile[children.length];
            for (int i = 0; i < children.length; i++) {
                result[i] = new PublicCompatFile(children[i], null);
            }
            return result;
        }
        if (documentFile == null) {
            return null;
        }
        DocumentFile[] children = documentFile.listFiles();
        PublicCompatFile[] result = new PublicCompatFile[children.length];
        for (int i = 0; i < children.length; i++) {
            result[i] = new PublicCompatFile(null, children[i]);
        }
        return result;
    }

    public String getName() {
        return file != null ? file.getName() : documentFile != null ? documentFile.getName() : null;
    }

    /** A document answers with its uri, so AndroidDataUtil.isPathSAF_Uri tells the two apart. */
    public String getPath() {
        return file != null ? file.getPath() : documentFile.getUri().toString();
    }

    public String getAbsolutePath() {
        return file != null ? file.getAbsolutePath() : documentFile.getUri().toString();
    }

    public long length() {
        return file != null ? file.length() : documentFile != null ? documentFile.length() : 0;
    }

    public long lastModified() {
        return file != null ? file.lastModified() : documentFile != null ? documentFile.lastModified() : 0;
    }

    public boolean delete() {
        return file != null ? file.delete() : documentFile != null && documentFile.delete();
    }
}
