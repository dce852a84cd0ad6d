package com.dranemex.imagepicker.bean;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
    /** A decoded thumbnail, for items whose file can't be shown as it is (the vault's encrypted pictures). */
    public transient Bitmap bitmap;
    public boolean isOriginalImage;

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public String getTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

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
