/*
 * Describes one picture found by a scan: either a standalone file at filePath, or a JPEG embedded
 * in a blob cache file, located by a start/end byte range and shown through a downscaled bitmap.
 * FileUtils fills the blob fields while parsing, and QuadaZoAdapter reads the bitmap, checked
 * state and size text to draw a cell. The two dialog interfaces it implements expose the same
 * data, and saveBlobCacheImage uses the path and byte range to copy the picture out.
 */
package com.dranemex.module.safebox.mvp.ui.bean;

import android.graphics.Bitmap;

import androidx.documentfile.provider.DocumentFile;

import com.dranemex.module.safebox.mvp.ui.widget.Pic2PhotoDialog;
import com.dranemex.module.safebox.mvp.ui.widget.PicDetailDialog;

import java.io.File;

public class PicFileInfo implements PicDetailDialog.BigPhotoInfo, Pic2PhotoDialog.IPic2PhotoInfo {
    /**
     * Public and reassigned by FileUtils after parsing; for blob images it names the cache file
     * that holds many pictures, not a single image.
     */
    public String filePath;

    /**
     * Display text set by callers and shown by the adapter as is; getSize does not feed it.
     */
    private String sizeString;

    private String suffix;
    private Bitmap bitmap;
    /**
     * True for pictures cut out of a blob cache file, which carry a thumbnail and a byte range
     * instead of a standalone file.
     */
    private boolean isBlobImg;
    /**
     * Absolute offsets into filePath, start inclusive and end exclusive, as saveBlobCacheImage
     * reads them.
     */
    private long startPosition;
    private long endPosition;

    private DocumentFile documentFile;

    private boolean isChecked = false;

    /**
     * Size of the full decoded image, kept because bitmap holds only the downscaled thumbnail.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Takes precedence over the bitmap byte count in getSize when positive.
     */
    private long realSize;


    public PicFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public PicFileInfo(String filePath, String suffix) {
        this.filePath = filePath;
        this.suffix = suffix;
    }

    @Override
    public long endPosition() {
        return endPosition;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmapWidth(int imgWidth) {
        this.bitmapWidth = imgWidth;
    }

    public void setBitmapHeight(int imgHeight) {
        this.bitmapHeight = imgHeight;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public long getRealSize() {
        return realSize;
    }

    @Override
    public long getSize() {
        long size = 0L;
        if (isBlobImg) {
            if (bitmap == null)
                return 0L;
            else if (realSize > 0L) {
                return realSize;
            } else {
                size = bitmap.getByteCount();
            }
        } else {
            size = new File(filePath).length();
        }
        return size;

    }

    public String getSizeString() {
        return sizeString;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isBlobImg() {
        return isBlobImg;
    }

    @Override
    public boolean isBlogImg() {
        return this.isBlobImg;
    }

    @Override
    public boolean isBlogImgSend() {
        return this.isBlobImg;
    }

    @Override
    public boolean isChecked() {
        return this.isChecked;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBlobImg(boolean blobImg) {
        isBlobImg = blobImg;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDocumentFile(DocumentFile documentFile) {
        this.documentFile = documentFile;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRealSize(long realSize) {
        this.realSize = realSize;
    }

    public void setSizeString(String sizeString) {
        this.sizeString = sizeString;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public long startPosition() {
        return startPosition;
    }

    @Override
    public String suffix() {
        return suffix;
    }
}
