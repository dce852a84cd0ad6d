/*
 * Reads a blob cache file made of consecutive records and turns each JPEG it finds into a
 * PicFileInfo that holds a small thumbnail and the image's byte range in the file. loadBlobCache
 * first checks that a ".0" data file has a matching ".idx" sibling. realParseCacheFile then walks
 * the data file with one RandomAccessFile and calls parsingOnePic over and over. Each
 * parsingOnePic call starts at the shared file pointer and leaves it after the record it read, and
 * that is how the loop moves forward.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FormatUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PicBlobUtils {

    /**
     * Parsing starts at this byte offset, so the first 4 bytes of the data file are never read as
     * part of a record.
     */
    private static final int BLOB_CACHE_MAGIC = 4;
    /**
     * A record is 16 bytes, then a 4-byte little-endian data length, then the data.
     * BLOB_HEADER_SIZE (20) is those two parts together, which is the data's offset from the
     * record start.
     */
    private static final int BLOB_CACHE_DATA_LENGTH = 16;
    private static final int BLOB_HEADER_SIZE = 20;

    /**
     * getInstance creates this lazily with double-checked locking. Because the field is volatile,
     * other threads see the fully built instance before they skip the lock.
     */
    private static volatile PicBlobUtils INSTANCE;

    public static PicBlobUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (PicBlobUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PicBlobUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Reads the record at the current file pointer. It returns null without moving the pointer
     * when the length field would lie at or past end of file, so the caller stops. It also returns
     * null when the length is out of range (pointer left at record+20) or the bytes do not decode
     * (pointer past the data), and in both cases the caller goes on to the next record.
     */
    private PicFileInfo parsingOnePic(String path, RandomAccessFile raf) {
        try {
            long nowPosition = raf.getFilePointer();
            long nextPosition = nowPosition + BLOB_CACHE_DATA_LENGTH;
            if (nextPosition >= raf.length()) {
                return null;
            }
            //Seek to the data length position
            raf.seek(nextPosition);
            byte[] lengthBuffer = new byte[4];
            //Read length
            raf.read(lengthBuffer);
            //Change to jpg data length
            int jpgDataLength = readInt(lengthBuffer, 0);
            //A length between 0 and 2 MB (both exclusive) means the JPG data is usable
            if (jpgDataLength > 0 && jpgDataLength < (2 * 1024 * 1024)) {
                //Seek to JPG data position
                raf.seek(nowPosition + BLOB_HEADER_SIZE);
                //Get current position
                long filePointer = raf.getFilePointer();
                //Read by jpg data length
                byte[] jpgByte = new byte[jpgDataLength];
                //Read file
                raf.read(jpgByte);
                int i = 0;
                boolean isJpgFile = false;
                long start_position_jpg = 0;
                //Find the start position of jgp according to the header
                for (; i < jpgDataLength; i++) {
                    start_position_jpg = i + filePointer;
                    StringBuffer recordSizeBuff = new StringBuffer();
                    if (FileUtils.baseJpgHeader.length < jpgDataLength - i) {
                        int j = 0;
                        for (; j < FileUtils.baseJpgHeader.length; j++) {
                            recordSizeBuff.append((i + j) + "=" + jpgByte[i + j] + ",");
                            if (jpgByte[i + j] != FileUtils.baseJpgHeader[j]) {
                                break;
                            }
                        }
                        if (j == FileUtils.baseJpgHeader.length) {
                            isJpgFile = true;
                        }
                    }
                    if (isJpgFile) {
                        break;
                    }
                }
                // Decoding starts at the matched header and drops any bytes in front of it. The
                // slice ends at the end of the record's data, and its length also gives the end
                // position.
                byte[] jpgArrayEnd = Arrays.copyOfRange(jpgByte, i, jpgDataLength);
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpgArrayEnd, 0, jpgArrayEnd.length);
                if (bitmap == null) {
                    return null;
                }
                PicFileInfo itemInfo = new PicFileInfo(path);
                itemInfo.setBitmapWidth(bitmap.getWidth());
                itemInfo.setBitmapHeight(bitmap.getHeight());
                // 缩放图片
                Bitmap resizeBmp = FileUtils.resizeDownBySideLength(bitmap, 128, true);
                itemInfo.setBlobImg(true);
                itemInfo.setBitmap(resizeBmp);
                itemInfo.setStartPosition(start_position_jpg);
                itemInfo.setEndPosition(start_position_jpg + jpgArrayEnd.length);
                // The size is the decoded bitmap's pixel byte count, not the compressed length.
                // For example, a 100x100 bitmap decoded as ARGB_8888 gives 40000.
                itemInfo.setRealSize(bitmap.getByteCount());
                itemInfo.setSizeString(FormatUtil.formetFileSize(bitmap.getByteCount(), false));
                return itemInfo;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads buf[pos..pos+3] as a little-endian 32-bit int. Masking each byte with 0xff stops sign
     * extension, so bytes FF 00 00 00 give 255, not -1.
     */
    public static int readInt(byte[] buf, int pos) {
        return (buf[pos] & 0xff)
                | (buf[pos + 1] & 0xff) << 8
                | (buf[pos + 2] & 0xff) << 16
                | (buf[pos + 3] & 0xff) << 24;
    }

    /**
     * Adds every record that decodes to infoList, in file order. The file length is read only
     * once. Any exception ends the walk but keeps the records already added, and the file is
     * closed in finally.
     */
    private void realParseCacheFile(File file, List<PicFileInfo> infoList) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(BLOB_CACHE_MAGIC);
            long rafNowLength = raf.length();
            long nowPosition = raf.getFilePointer();
            PicFileInfo itemInfo;
            while (nowPosition < rafNowLength) {
                itemInfo = parsingOnePic(file.getAbsolutePath(), raf);
                if (itemInfo == null) {
                    long nextPosition = raf.getFilePointer();
                    // Nothing more could be read, stop instead of looping on the same position
                    if (nextPosition == nowPosition) {
                        break;
                    }
                    nowPosition = nextPosition;
                    continue;
                }
                itemInfo.filePath = file.getAbsolutePath();
                infoList.add(itemInfo);
                nowPosition = raf.getFilePointer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns an empty list, never null, unless the path exists, ends in ".0" and has a sibling
     * whose name swaps ".0" for ".idx" (for example "blob.0" needs "blob.idx"). Only the ".0" file
     * is read.
     */
    public List<PicFileInfo> loadBlobCache(String filePath) {
        List<PicFileInfo> infoList = new ArrayList<>();
        File js = new File(filePath);
        if (js.exists() && js.getName().endsWith(".0")) {
            String tempPath = js.getParent();
            String siName = js.getName().replace(".0", ".idx");
            File jsI = new File(tempPath + "/" + siName);
            if (jsI.exists()) {
                realParseCacheFile(js, infoList);
            }
        }
        return infoList;
    }
}
