package com.dranemex.module.quadazo;

import android.os.Environment;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Where restore keeps things: the album folder restored files are copied to (the history), and the
 * ignore list (prefs "PIC_RESTORE_IGNORE_PATH") of files and blob-cache entries that were deleted
 * but could not be removed from disk, so later scans leave them out.
 */
public final class QuadaZoPaths {
    private static final String IGNORE_PATH_LIST = "PIC_RESTORE_IGNORE_PATH";

    private QuadaZoPaths() {
    }

    public static String getHistoryDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "PicRestore" + File.separator;
    }

    /** The ignore list, every entry lower-case as the scans compare it. */
    public static List<String> getExcludedPaths() {
        String stored = PrefsUtil.getInstance().getString(IGNORE_PATH_LIST, null);
        List<String> list = stored == null ? null : new Gson().<List<String>>fromJson(stored, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static synchronized void addIgnorePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        List<String> paths = getExcludedPaths();
        String entry = path.toLowerCase(Locale.ROOT);
        if (!paths.contains(entry)) {
            paths.add(entry);
            PrefsUtil.getInstance().putString(IGNORE_PATH_LIST, new Gson().toJson(paths));
        }
    }

    /** A blob-cache picture cannot be deleted alone, so its entry is ignored from now on. */
    public static void addIgnoreBlob(String blob) {
        addIgnorePath(blob);
    }
}
