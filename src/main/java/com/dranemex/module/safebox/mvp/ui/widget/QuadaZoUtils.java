/*
 * Keeps a list of ignored paths in preferences, picks a free file name by adding or raising a
 * "(n)" suffix, and builds the DCIM Camera path on external storage.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.os.Environment;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.io.File;
import java.util.ArrayList;

public class QuadaZoUtils {

    private static String path = "/pic_restore_temp";//文件夹名

    private static String ignorePathList = "PIC_RESTORE_IGNORE_PATH";

    /**
     * Reads the stored list, adds the path if it is absent, and writes the whole list back; null
     * or empty paths are dropped.
     */
    public static void addIgnorePath(String path){
        if (TextUtils.isEmpty(path)){
            return;
        }
        ArrayList<String> paths = getIgnorePath();

        if (!paths.contains(path)){
            paths.add(path);
        }
        PrefsUtil.getInstance().putObject(ignorePathList, paths);
    }

    public static ArrayList<String> getIgnorePath(){
        ArrayList<String> list =
                PrefsUtil.getInstance().getObject(ignorePathList, ArrayList.class);
        // When nothing is stored yet, a new empty list is returned instead of null.
        if (list == null){
            list = new ArrayList<>();
        }
        return list;
    }





    /**
     * Recurses until the name is free. Example: if a.jpg exists it tries a(1).jpg; if that exists
     * too, the digits in the last parentheses are parsed and raised to give a(2).jpg. Once a clash
     * is found, the name must contain a dot.
     */
    public static String makeFileName(String path, String fileName) {
        if (!new File(path, fileName).exists()) {
            return fileName;
        }

        String name = fileName.substring(0, fileName.lastIndexOf("."));

        String name1 = name.substring(0, name.length());
        String name2 = fileName.substring(fileName.lastIndexOf("."));

        int startIndex = fileName.lastIndexOf("(");
        int endIndex = fileName.lastIndexOf(")");
        if (startIndex != -1 && endIndex != -1) {
            String numStr = name1.substring(startIndex + 1, endIndex);
            int parseInt = Integer.valueOf(numStr);
            parseInt ++;

            String s = name1.substring(0, startIndex);

            s = s + "(" + parseInt + ")";

            return makeFileName(path, s + name2);
        }
        return makeFileName(path, name1 + "(1)" + name2);
    }


    public static String getCachePath() {
        String cacheFilePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        return cacheFilePath;
    }


}
