package model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.quadazo.ExportProgressDialog;
import com.dranemex.module.quadazo.PicDetailDialog;

import java.io.File;
import java.util.Locale;

/**
 * One file found by the restore scan: where it is (path, display path, uri), what it is (type,
 * category 1 picture / 2 audio / 3 video, video flag, blob-cache entry), its size and time, and
 * whether the user checked it.
 */
public class ScanItem implements ExportProgressDialog.ExportItem, PicDetailDialog.PicDetailItem {
    public String filePath;
    public String displayPath;
    public String path;
    private String fileType;
    private int category;
    private Uri uri;
    private long size;
    private String fileSize;
    private long modifiedTime;
    private int sourceType;
    private boolean video;
    private boolean checked;
    private ImageItem item;
    private String blob;
    private Bitmap bitmap;

    public ScanItem(String filePath, String fileType) {
        this.filePath = filePath;
        this.path = filePath;
        this.fileType = fileType;
        String type = fileType == null ? "" : fileType.toLowerCase(Locale.ROOT);
        if (type.equals("mp4") || type.equals("3gp") || type.equals("mov") || type.equals("avi") || type.equals("mkv")) {
            category = 3;
            video = true;
        } else if (type.equals("m4a") || type.equals("mp3") || type.equals("amr") || type.equals("wav")) {
            category = 2;
        } else {
            category = 1;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileType() {
        return fileType;
    }

    public int getCategory() {
        return category;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The byte size; an item whose size was not given reads its file's length. */
    public long getSize() {
        if (size <= 0 && filePath != null && !isBlob()) {
            size = new File(filePath).length();
        }
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLength() {
        return getSize();
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSize(long fileSize) {
        this.size = fileSize;
    }

    public long getTime() {
        return modifiedTime;
    }

    public long getDate() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
        if (video) {
            category = 3;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ImageItem getImageItem() {
        return item;
    }

    public void setItem(ImageItem item) {
        this.item = item;
    }

    /** A blob-cache entry: "<cache file>#<offset>#<length>" of one picture inside the cache. */
    public String getBlob() {
        return blob;
    }

    public void setBlob(String blob) {
        this.blob = blob;
    }

    public boolean isBlob() {
        return blob != null;
    }

    /** Pictures of one blob cache share its path; their size and date tell them apart. */
    public boolean hasSizeInfo() {
        return isBlob();
    }

    public boolean isLoaded() {
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
