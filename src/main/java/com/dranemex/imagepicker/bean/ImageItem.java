package com.dranemex.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * One picture or video of the media library: its path, content uri, time taken and byte size.
 */
public class ImageItem implements Serializable {
    public long id;
    public String path;
    public long time;
    public long fileSize;
    public String mimeType;
    private transient Uri uri;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri != null ? uri : path == null ? null : Uri.fromFile(new java.io.File(path));
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
