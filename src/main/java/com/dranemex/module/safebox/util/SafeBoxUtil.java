/*
 * Static and instance helpers for the safe box: listing the regular files of one directory as full
 * paths, building a six-digit random string and a millisecond-timestamp-prefixed variant of it,
 * replacing a file with an empty one, and creating a single directory under the external storage
 * root. The methods share no state, so they can be called in any order.
 */
package com.dranemex.module.safebox.util;

import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import app.log.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SafeBoxUtil {
    /**
     * 获取一个目录下所有文件的路径
     */
    public static ArrayList<String> getAllDataFileName(String filePath) {
        // The list stays empty when the path is missing, is not a directory or cannot be read.
        ArrayList<String> namelist = new ArrayList<String>();

        File file = new File(filePath);
        File[] files = file.listFiles();
        // 目录不存在或无法读取时返回空列表
        if (files == null) {
            return namelist;
        }

        // Subdirectories are skipped, not searched, and paths are added in whatever order
        // listFiles returns.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                System.out.println("文     件：" + files[i].getName());
                String filename = files[i].getName();

                // toString gives the path built from filePath plus the entry name, so callers get
                // a usable path rather than the bare name.
                namelist.add(files[i].toString());

                Logger2.tag(Logger.TAG).log("getAllDataFileName== : " + files[i].toString() + "===fileName=" + filename);

            }
        }
        Logger2.tag(Logger.TAG).log("getAllDataFileName== : " + namelist.size());

        return namelist;
    }

    /*
   *
   * 随机生成6位的数字
   * */
    public static String getStringRandom() {
        Random random = new Random();
        // One digit here plus five in the loop gives exactly six characters, and leading zeros are
        // kept, e.g. "042917".
        String sRand = String.valueOf(random.nextInt(10));
        for (int i = 0; i < 5; i++) {
            sRand += String.valueOf(random.nextInt(10));
        }
        return sRand;
    }

    /**
     * 删除目标文件并重新创建一个空文件
     * @param src
     * @param des
     */
    public void copyFile(String src, String des) {
        // 创建目标文件
        File file = new File(des);
        if (file.exists()) {
            // 如果文件存在则删除
            file.delete();
        }

        // If creation fails, the exception is printed and the method returns normally.
        try {
            // 在指定的绝对路径中创建一个新的空文件
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 时间戳加6位随机数字组成的字符串
    public String getRandomStr() {
        long time = System.currentTimeMillis();
        String tm = ""+time;
        // A 13-digit millisecond value followed by six random digits gives a 19-character string.
        return tm+getStringRandom();
    }

    //在外部存储根目录下创建目录
    public void mKdirFile(String childFile) {
        File root = Environment.getExternalStorageDirectory();
        // childFile is appended as raw text, so it needs a leading separator, e.g. "/box"; mkdir
        // creates only the last level.
        root = new File(root +childFile);
        if (!root.exists()) {
            root.mkdir();
        }
    }
}
