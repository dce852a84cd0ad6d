/*
 * Recognizes image files by their leading bytes or by name suffix, and extracts JPEG pictures from
 * blob cache files. Cache parsing runs loadBlobCache, then realParseCacheFile, then parsingOnePic.
 * These walk the records with one shared RandomAccessFile whose file pointer carries the position
 * from record to record, decode each embedded JPEG, and keep a thumbnail plus its byte range in a
 * PicFileInfo. saveBlobCacheImage later copies such a byte range out to a new .jpg file under
 * external storage or the app files directory. The signature map is filled once at class load and
 * read by isImageFile.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;

import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FileUtils {

    /**
     * Maps each signature array to a type name; byte[] keys hash and compare by identity, so a
     * lookup succeeds only with the same array instance, which is why isImageFile walks keySet
     * instead of calling get with file bytes.
     */
    public static final HashMap<byte[], String> mFileTypesBytes = new HashMap<>();

    /**
     * Blob cache offsets as the parser uses them: records begin after a 4-byte file prefix, each
     * record's length field sits 16 bytes in, and its data starts 20 bytes in.
     */
    private static final int BLOB_CACHE_MAGIC = 4;
    private static final int BLOB_CACHE_DATA_LENGTH = 16;
    private static final int BLOB_HEADER_SIZE = 20;

    /**
     * Signatures are compared against a file's first 10 bytes; only the seven registered below
     * take part in isImageFile, and baseJpgHeader is also the marker parsingOnePic scans for.
     */
    static byte[] baseJpgHeader = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0};
    static byte[] baseJpgHeader2 = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1};
    static byte[] basePngHeader = new byte[]{(byte) 0x89, (byte) 0x50,
            (byte) 0x4E, (byte) 0x47, (byte) 0x0D, (byte) 0x0A,
            (byte) 0x1A, (byte) 0x0A, (byte) 0x00, (byte) 0x00};

    static byte[] baseGifHeader = new byte[]{(byte) 0x47, (byte) 0x49,
            (byte) 0x46, (byte) 0x38, (byte) 0x39, (byte) 0x61};

    static byte[] baseWebpHeader = new byte[]{(byte) 0x52, (byte) 0x49,
            (byte) 0x46, (byte) 0x46, (byte) 0xAC, (byte) 0xF2, (byte) 0x00, (byte) 0x00, (byte) 0x57, (byte) 0x45};
    static byte[] baseBmpHeader = new byte[]{(byte) 0x42, (byte) 0x4D,
            (byte) 0x18, (byte) 0xC8, (byte) 0x03, (byte) 0x0, (byte) 0x0,
            (byte) 0x0, (byte) 0x0, (byte) 0x0};
    static byte[] basePsdHeader = new byte[]{(byte) 0x38, (byte) 0x42,
            (byte) 0x50, (byte) 0x53, (byte) 0x00, (byte) 0x01, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00};
    static byte[] basePdfHeader = new byte[]{(byte) 0x25, (byte) 0x50,
            (byte) 0x44, (byte) 0x46, (byte) 0x2d, (byte) 0x31, (byte) 0x2e,
            (byte) 0x34, (byte) 0x0a, (byte) 0x25};
    static byte[] baseMp4Header = new byte[]{(byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x20, (byte) 0x66, (byte) 0x74, (byte) 0x79,
            (byte) 0x70, (byte) 0x69, (byte) 0x73};
    static byte[] baseM4aHeader = new byte[]{(byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x18, (byte) 0x66, (byte) 0x74, (byte) 0x79,
            (byte) 0x70, (byte) 0x6D, (byte) 0x70};
    static byte[] baseThumHeader = new byte[]{(byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x08};
    static byte[] baseNoneHeader = new byte[]{(byte) 0x50, (byte) 0x4B,
            (byte) 0x3, (byte) 0x4, (byte) 0x14, (byte) 0x0, (byte) 0x0,
            (byte) 0x8, (byte) 0x8, (byte) 0x0};

    static {

        // Runs once at class load; with two keys matching, isImageFile returns whichever the
        // HashMap iteration reaches first.
        mFileTypesBytes.put(baseJpgHeader, "jpg");
        mFileTypesBytes.put(baseJpgHeader2, "jpg");
        mFileTypesBytes.put(basePngHeader, "png");
        mFileTypesBytes.put(baseGifHeader, "gif");
        mFileTypesBytes.put(baseBmpHeader, "bmp");
        mFileTypesBytes.put(basePsdHeader, "psd");
        mFileTypesBytes.put(baseWebpHeader, "webp");

    }

    private static byte[] blobHeaderBytes = new byte[]{0x10, (byte) 0x85,
            0x24, (byte) 0xBD, 0x50, 0x4D, 0x20, 0x12, 0x53, 0x00, 0x27, 0x25,
            (byte) 0xB2, (byte) 0xF6, 0x2D, 0x5A, 0x04, 0x00, 0x00, 0x00,

            0x3C,
            (byte) 0xCb
    };


    /**
     * Falls back to RGB_565 when the source reports no config, so createBitmap in
     * resizeBitmapByScale gets a non-null config.
     */
    private static Bitmap.Config getConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.RGB_565;
        }
        return config;
    }

    /**
     * The WebP and BMP prefixes carry a file-size field whose bytes vary per file.
     */
    private static boolean isSizeField(byte[] byteKey, int i) {
        // Relies on reference equality with the static arrays; e.g. for the BMP key, indexes 2
        // through 5 accept any file byte.
        return (byteKey == baseWebpHeader && i >= 4 && i < 8)
                || (byteKey == baseBmpHeader && i >= 2 && i < 6);
    }

    /**
     * Returns the last two bytes: null if the file cannot be opened, and a zero-filled pair if it
     * is shorter than 2 bytes, because the array exists before the negative seek throws.
     */
    public static byte[] getFileEndBytes(String filePath) {

        RandomAccessFile randomAccessFile = null;
        byte[] bytes = null;
        try {
            randomAccessFile = new RandomAccessFile(filePath, "r");
            bytes = new byte[2];
            randomAccessFile.seek(randomAccessFile.length() - 2);
            randomAccessFile.read(bytes, 0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bytes;

    }

    /**
     * Returns the first 10 bytes, or null when the file cannot be opened; for a shorter file the
     * tail stays zero, and keys compare only as many bytes as they hold.
     */
    public static byte[] getFileHeaderBytes(String filePath) {

        RandomAccessFile randomAccessFile = null;
        byte[] bytes = null;
        try {
            randomAccessFile = new RandomAccessFile(filePath, "r");
            bytes = new byte[10];
            randomAccessFile.read(bytes, 0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bytes;

    }

    /**
     * Recognition is by name only: a .0 or .1 file counts when the sibling with the other digit
     * and the .idx sibling both exist, e.g. cache.0 needs cache.1 and cache.idx; no contents are
     * read.
     */
    public static boolean isBlobCacheFile(File file) {
        if (!file.exists()) return false;

        String name = file.getName();

        if (name.endsWith(".0")) {
            String parent = file.getParent();
            String fileName = file.getName().replace(".0", ".1");
            String idxFileName = file.getName().replace(".0", ".idx");
            File fileData = new File(parent + "/" + fileName);
            File idxData = new File(parent + "/" + idxFileName);
            if (fileData.exists() && idxData.exists()) {
                return true;
            } else {
                return false;
            }

        } else if (name.endsWith(".1")) {
            String parent = file.getParent();
            String fileName = file.getName().replace(".1", ".0");
            String idxFileName = file.getName().replace(".1", ".idx");
            File fileData = new File(parent + "/" + fileName);
            File idxData = new File(parent + "/" + idxFileName);
            if (fileData.exists() && idxData.exists()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Returns the type of the first key whose bytes all equal the file's leading bytes, size
     * fields excepted, or null when none matches or the header cannot be read.
     */
    public static String isImageFile(String filePath) {
        byte[] fileHeaderBytes = getFileHeaderBytes(filePath);

        // 判断是否是合法图片 有所匹配
        if (fileHeaderBytes != null) {

            Set<byte[]> byteSet = mFileTypesBytes.keySet();
            for (byte[] byteKey : byteSet) {
                boolean isMatch = true;
                for (int i = 0; i < byteKey.length; i++) {

                    // The header array holds 10 bytes and no key is longer, so fileHeaderBytes[i]
                    // stays in range.
                    if (byteKey[i] == fileHeaderBytes[i] || isSizeField(byteKey, i)) {
                        continue;
                    } else {
                        isMatch = false;
                        break;
                    }
                }
                if (isMatch) {
                    String s = mFileTypesBytes.get(byteKey);
                    return s;

                }
            }
        }

        return null;

    }

    /**
     * Case-sensitive, so photo.JPG gives false; a null name also gives false.
     */
    public static boolean isWithImgSuffix(String fileName) {
        if (fileName == null) return false;
        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")
                || fileName.endsWith(".png") || fileName.endsWith(".gif")
                || fileName.endsWith(".bmp") || fileName.endsWith(".psd") || fileName.endsWith(".webp")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the last two bytes with a fixed pair; a null result from getFileEndBytes compares
     * unequal.
     */
    private static boolean jpgEnd(String fileName) {

        byte[] fileEndBytes = getFileEndBytes(fileName);
        byte[] jpgEndBts = new byte[]{(byte) 0xFF, (byte) 0xD9};
        if (Arrays.equals(fileEndBytes, jpgEndBts)) {
            return true;
        }

        return false;
    }

    /**
     * Parses only a .0 file that has an .idx sibling, without checking the .1 file; any other
     * input yields an empty list, never null.
     */
    public static List<PicFileInfo> loadBlobCache(String path) {

        ArrayList<PicFileInfo> picFileInfos = new ArrayList<>();
        File file = new File(path);
        if (file.exists() && file.getName().endsWith(".0")) {
            String parent = file.getParent();
            String name = file.getName();
            String idxfileName = name.replace(".0", ".idx");
            File fileIdx = new File(parent + "/" + idxfileName);
            if (!fileIdx.exists()) {
                return picFileInfos;
            }

            realParseCacheFile(file, picFileInfos);
        }
        return picFileInfos;
    }

    /**
     * Reads one record from the current file pointer and leaves the pointer past what it consumed,
     * which is how the caller's loop advances; returns null for a position past the end, a length
     * outside (0, 2 MiB), data without the marker, or data that will not decode.
     */
    private static PicFileInfo parsingOnePic(String path, RandomAccessFile randomAccessFile) {

        try {

            long position = randomAccessFile.getFilePointer();
            randomAccessFile.seek(position + BLOB_CACHE_DATA_LENGTH);
            // Seeking past the end is allowed, so this check is what lets the caller see the
            // pointer at or beyond the length and stop.
            if (randomAccessFile.getFilePointer() >= randomAccessFile.length()) {
                return null;
            }

            byte[] bs = new byte[4];
            randomAccessFile.read(bs);

            // The length is little-endian; a bad value returns null with the pointer just past the
            // length field, so the next call treats the following bytes as a new record.
            int size_total = readInt(bs, 0);
            if (size_total <= 0 || size_total >= (2 * 1024 * 1024)) {
                return null;
            }
            // Re-seeks to the data start; near the file end read fills fewer than size_total bytes
            // and the rest stays zero.
            randomAccessFile.seek(position + BLOB_HEADER_SIZE);
            long startPosition = randomAccessFile.getFilePointer();
            byte[] imageBytes = new byte[size_total];
            randomAccessFile.read(imageBytes);

            boolean isFind = false;
            long jpgHeaderIndex = 0;
            StringBuffer buffer = new StringBuffer();
            // 查找JPEG文件头
            int i = 0;
            // Scans for the first index where the four marker bytes match; a match needs at least
            // 5 bytes left, since the check skips once 4 >= remaining, and with no match i ends at
            // size_total. jpgHeaderIndex holds the absolute offset startPosition + i.
            for (; i < size_total; i++) {

                if (!isFind) {
                    jpgHeaderIndex = startPosition + i;
                    buffer = new StringBuffer();
                    if (baseJpgHeader.length >= (size_total - i)) {

                        continue;
                    } else {
                        boolean isMatch = true;
                        int j = 0;
                        for (; j < baseJpgHeader.length; j++) {
                            buffer.append((i + j) + "=" + (int) imageBytes[i + j] + ",");
                            if (imageBytes[i + j] != baseJpgHeader[j]) {
                                isMatch = false;
                                break;
                            }
                        }


                        if (isMatch && j == baseJpgHeader.length) {
                            isFind = true;
                            break;
                        } else {
                            //判断剩余是否满足匹配
                            continue;
                        }
                    }

                }
            }

            // Takes the bytes from the marker to the record end; with no marker the range is empty
            // and nothing can be decoded, so the record is dropped.
            byte[] images = Arrays.copyOfRange(imageBytes, i, size_total);

            Bitmap revitionImageSize = BitmapFactory.decodeByteArray(images, 0, images.length);
            if (revitionImageSize == null) {
                return null;
            }

            // The full decoded size is recorded before downscaling; with recycle true the full
            // bitmap is freed whenever a smaller copy is made.
            PicFileInfo picFileInfo = new PicFileInfo(path);
            int imgWidth = revitionImageSize.getWidth();
            int imgheight = revitionImageSize.getHeight();
            picFileInfo.setBitmapWidth(imgWidth);
            picFileInfo.setBitmapHeight(imgheight);

            Bitmap bitmap = resizeDownBySideLength(revitionImageSize, 128, true);

            picFileInfo.setBlobImg(true);
            picFileInfo.setBitmap(bitmap);
            // E.g. a record at offset 4 has its length at 20..23 and data from 24; with size_total
            // 5000 and the marker at i = 12, start is 36 and end is 36 + 4988 = 5024, the record's
            // end.
            picFileInfo.setStartPosition(jpgHeaderIndex);
            picFileInfo.setEndPosition(jpgHeaderIndex + images.length);
            return picFileInfo;

        } catch (IOException e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Little-endian: bytes 0x10, 0x27, 0x00, 0x00 give 0x2710 = 10000; masking with 0xFF stops
     * negative bytes from sign-extending. Needs four bytes from start.
     */
    public static int readInt(byte[] buf, int start) {

        int firstByte = (0x000000FF & ((int) buf[start]));
        int secondByte = (0x000000FF & ((int) buf[start + 1]));
        int thirdByte = (0x000000FF & ((int) buf[start + 2]));
        int fourthByte = (0x000000FF & ((int) buf[start + 3]));
        int toInt = (int) ((fourthByte << 24) | (thirdByte << 16)
                | (secondByte << 8) | firstByte);

        return toInt;
    }

    /**
     * Little-endian 64-bit read: the loop starts at the highest byte, so each shift moves earlier
     * bytes up; e.g. 01 followed by seven zero bytes gives 1.
     */
    public static long readLong(byte[] buf, int start) {
        long res = 0;
        for (int i = 7; i >= 0; i--) {
            int value = 0x000000FF & buf[start + i];
            res = res << 8 | value;
        }


        return res;
    }


    /**
     * Skips the 4-byte prefix and calls parsingOnePic until the shared pointer reaches the file
     * length; null records are skipped, so one bad record does not end the scan.
     */
    private static void realParseCacheFile(File file, List<PicFileInfo> picPathlist) {

        RandomAccessFile randomAccessFile = null;

        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            randomAccessFile.seek(BLOB_CACHE_MAGIC);
            long fileNums = randomAccessFile.length();

            do {
                long position = randomAccessFile.getFilePointer();
                if (position >= fileNums) {
                    break;
                }
                PicFileInfo picFileInfo = parsingOnePic(file.getAbsolutePath(), randomAccessFile);

                if (picFileInfo == null) {
                } else {
                    picFileInfo.filePath = file.getAbsolutePath();
                    picPathlist.add(picFileInfo);
                }

            } while (true);

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按指定比率缩放Bitmap
     */
    private static Bitmap resizeBitmapByScale(
            Bitmap bitmap, float ratio, boolean recycle) {
        // Sizes round to the nearest pixel; if both stay unchanged the same bitmap comes back and
        // is not recycled, even when recycle is true.
        int width = Math.round(bitmap.getWidth() * ratio);
        int height = Math.round(bitmap.getHeight() * ratio);
        if (width == bitmap.getWidth()
                && height == bitmap.getHeight()) return bitmap;

        // Scaling the canvas and drawing at 0,0 fills the target; the filter and dither flags
        // smooth the downscale.
        Bitmap target = Bitmap.createBitmap(width, height, getConfig(bitmap));
        Canvas canvas = new Canvas(target);
        canvas.scale(ratio, ratio);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The source is recycled only after drawing, so a caller passing true must not use it
        // again.
        if (recycle) bitmap.recycle();
        return target;
    }


    /**
     * @return 缩放至指定大小的Bitmap
     */
    public static Bitmap resizeDownBySideLength(
            Bitmap bitmap, int targetSize, boolean recycle) {
        // The larger ratio brings the shorter side to targetSize: 1024x768 with 128 gives
        // max(0.125, 0.1667) = 0.1667 and a 171x128 result; a ratio of 1 or more, meaning the
        // shorter side is already at most targetSize, returns the input unchanged.
        int deltaX = bitmap.getWidth();
        int deltaY = bitmap.getHeight();
        float ratio = Math.max(targetSize / (float) deltaX, targetSize / (float) deltaY);
        return ratio >= 1f ? bitmap : resizeBitmapByScale(bitmap, ratio, recycle);
    }

    /**
     * 保存blob图片
     */
    public static boolean saveBlobCacheImage(Pic2PhotoDialog.IPic2PhotoInfo iPic2PhotoInfo, String dictFilePath) {


        // Copies bytes from startPosition up to endPosition of the source into a new .jpg; e.g.
        // start 36 and end 5024 copy 4988 bytes, and the length is cast to int.
        FileOutputStream fileOutputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(iPic2PhotoInfo.getFilePath(), "r");
            long startPosition = iPic2PhotoInfo.startPosition();
            long endPosition = iPic2PhotoInfo.endPosition();
            int byteNums = (int) (endPosition - startPosition);
            byte[] imageBytes = new byte[byteNums];
            randomAccessFile.seek(startPosition);
            randomAccessFile.read(imageBytes);

            String dirPath;
            // dictFilePath is appended directly, so it needs a leading separator. The root is
            // external storage when it is mounted and the app files directory otherwise.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + dictFilePath;
            } else {
                dirPath = CommonApplication.getAppContext().getFilesDir().getAbsolutePath() + dictFilePath;
            }

            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The name is a random number from 0 to 9998, an underscore, the current milliseconds
            // and .jpg.
            File imagefile = new File(dirPath + "/" + (new Random().nextInt(9999) + "_" + System.currentTimeMillis()) + ".jpg");


            // Writes only when that name is free; the method returns true on every path that does
            // not throw an IOException, this one included.
            if (!imagefile.exists()) {
                imagefile.createNewFile();
                fileOutputStream = new FileOutputStream(imagefile);
                fileOutputStream.write(imageBytes);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {

            // Both streams are closed in finally whether or not the copy succeeded.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

}
