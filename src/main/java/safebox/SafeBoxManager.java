package safebox;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.dranemex.imagepicker.bean.ImageItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;

import java.io.File;
import java.util.List;

import app.safebox.SafeBoxConstants;

/**
 * The safe box's records and moves. An import records where each file came from (by its name);
 * delete removes vault files; move out writes each one back (decrypted from the picture folder,
 * copied from the video folder) to where it came from, or else to the album folder, adds it to
 * the media library and removes it from the vault.
 */
public class SafeBoxManager {
    private static SafeBoxManager instance;
    private final Context context;
    private final SharedPreferences records;

    private SafeBoxManager(Context context) {
        this.context = context.getApplicationContext();
        this.records = this.context.getSharedPreferences("safebox_import_records", Context.MODE_PRIVATE);
    }

    public static synchronized SafeBoxManager getInstance(Context context) {
        if (instance == null) {
            instance = new SafeBoxManager(context);
        }
        return instance;
    }

    public void saveItems(List<ImageItem> items) {
        SharedPreferences.Editor editor = records.edit();
        for (ImageItem item : items) {
            editor.putString(FileUtil.getPicNameFromPath(item.getPath()), item.getPath());
        }
        editor.apply();
    }

    public void deleteItems(List<ImageItem> items) {
        for (ImageItem item : items) {
            new File(item.getPath()).delete();
        }
    }

    public void moveOutItems(boolean fromPictureBox, boolean isVideo, List<ImageItem> items) {
        for (ImageItem item : items) {
            File source = new File(item.getPath());
            // the vault name is the original name with the import time (milliseconds) after it
            String name = source.getName().replaceFirst("\\d{13}$", "");
            String recorded = records.getString(name, null);
            File target = recorded != null && !new File(recorded).exists() ? new File(recorded)
                    : new File(Environment.getExternalStoragePublicDirectory(isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), name);
            target.getParentFile().mkdirs();
            boolean moved = fromPictureBox
                    ? FileEncryptionUtil.aesDecrypt(source.getPath(), target.getPath(), SafeBoxConstants.safeBoxKey)
                    : FileUtil.copyfile(source, target, true);
            if (moved) {
                source.delete();
                records.edit().remove(name).apply();
                MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
            }
        }
    }
}
