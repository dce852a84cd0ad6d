/*
 * Serializes a list with Gson into a cache-directory file named by the key, overwriting any
 * earlier file for that key. It returns whether the write finished; an I/O failure is printed, not
 * rethrown.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Keeps lists as JSON files in the app's cache folder, one file per key.
 */
public final class DataCacheUtils {
    private DataCacheUtils() {
    }

    public static boolean saveListCache(Context context, List<?> list, String key) {
        File file = new File(context.getCacheDir(), key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
