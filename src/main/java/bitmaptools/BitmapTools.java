/*
 * Saves a bitmap to the gallery and shares a picture file through the system chooser, showing a
 * toast on each outcome. Sharing finds the picture's MediaStore id by its file path to build a
 * content Uri. If no entry is found, it falls back to a file Uri.
 */
package bitmaptools;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

import app.image.BitmapUtils;

/**
 * Save and share of a finished picture.
 */
public final class BitmapTools {
    private BitmapTools() {
    }

    /** Saves another copy of the picture to the gallery. */
    public static String saveBitmap(String path, Bitmap bitmap) {
        // A null or recycled bitmap cannot be written, so the user is told and null is returned.
        if (bitmap == null || bitmap.isRecycled()) {
            ToastUtils.showShort("图片不存在");
            return null;
        }
        String saved = BitmapUtils.saveBitmapToGallery(Utils.getApp(), bitmap);
        // An empty result from the gallery save counts as failure.
        if (saved.isEmpty()) {
            ToastUtils.showShort("图片保存失败");
            return null;
        }
        ToastUtils.showShort("图片已保存，请移步相册中查看");
        return saved;
    }

    /** Opens the system share sheet for the picture at path. */
    public static void shareBitmap(String path, Bitmap bitmap) {
        // Sharing needs the file on disk; a null path or a missing file stops here with a toast.
        if (path == null || !new File(path).exists()) {
            ToastUtils.showShort("图片不存在");
            return;
        }
        Context context = Utils.getApp();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, contentUri(context, path));
        // Lets the receiving app read the content Uri without a storage permission of its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "分享");
        // The chooser is started from the application context, not an activity, so it needs
        // NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Queries the images table for the row whose DATA column equals the path. If found, the row id
     * is appended to the base Uri, e.g. id 42 gives the base Uri plus "/42". The cursor is closed
     * by try-with-resources even when the query returns null.
     */
    private static Uri contentUri(Context context, String path) {
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(base, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(base, cursor.getLong(0));
            }
        }
        // Used when the path has no media entry, such as a file not yet indexed.
        return UriUtils.file2Uri(new File(path));
    }
}
