package com.dranemex.module.quadazo;

import android.graphics.BitmapFactory;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.ScanItem;

/**
 * What a found file is: a picture or video told by its first bytes, a name the scan skips, or a
 * gallery blob cache ("x.0"/"x.1" beside "x.idx") whose records each hold one JPEG thumbnail.
 */
public final class FileTypeDetector {
    private static final int BLOB_CACHE_MAGIC = 4;
    private static final int BLOB_HEADER_SIZE = 20;
    private static final int BLOB_LENGTH_OFFSET = 16;

    private FileTypeDetector() {
    }

    /** "jpg", "png", "gif", "webp", "bmp", "heic" or "mp4" from the file's header, else null. */
    public static String detectFileType(PublicCompatFile file) {
        byte[] h = new byte[12];
        int read;
        try (InputStream in = open(file)) {
            read = in.read(h);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (read < 12) {
            return null;
        }
        if ((h[0] & 0xff) == 0xFF && (h[1] & 0xff) == 0xD8 && (h[2] & 0xff) == 0xFF) {
            return "jpg";
        }
        if ((h[0] & 0xff) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
            return "png";
        }
        if (h[0] == 'G' && h[1] == 'I' && h[2] == 'F') {
            return "gif";
        }
        if (h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F' && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            return "webp";
        }
        if (h[0] == 'B' && h[1] == 'M') {
            return "bmp";
        }
        if (h[4] == 'f' && h[5] == 't' && h[6] == 'y' && h[7] == 'p') {
            String brand = new String(h, 8, 4).toLowerCase(Locale.ROOT);
            return brand.startsWith("hei") || brand.startsWith("mif") ? "heic" : "mp4";
        }
        return null;
    }

    private static InputStream open(PublicCompatFile file) throws IOException {
        if (file.getDocumentFile() != null) {
            return CommonApplication.getAppContext().getContentResolver().openInputStream(file.getDocumentFile().getUri());
        }
        return new FileInputStream(file.getAbsolutePath());
    }

    /** Hidden files and the media-scanner marker are no results. */
    public static boolean isExcludedName(String name) {
        return name == null || name.startsWith(".");
    }

    public static boolean isBlobCacheFile(PublicCompatFile file) {
        String name = file.getName();
        if (file.getDocumentFile() != null || name == null || !(name.endsWith(".0") || name.endsWith(".1"))) {
            return false;
        }
        String base = file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 2);
        return new File(base + ".idx").exists();
    }

    /**
     * Each record of the cache: a 20-byte header whose last 4 bytes give the data length
     * (little-endian), then the data, in which the JPEG starts. One item per decodable JPEG, with
     * the blob "path#start#length"; entries on the ignore list are left out.
     */
    public static List<ScanItem> scanBlobCacheFile(boolean cancelled, String path, PicScanEngine.ScanCallback callback) {
        List<ScanItem> items = new ArrayList<>();
        List<String> ignored = QuadaZoPaths.getExcludedPaths();
        File cache = new File(path);
        try (RandomAccessFile raf = new RandomAccessFile(cache, "r")) {
            long position = BLOB_CACHE_MAGIC;
            byte[] lengthBytes = new byte[4];
            while (!cancelled && position + BLOB_HEADER_SIZE < raf.length()) {
                raf.seek(position + BLOB_LENGTH_OFFSET);
                raf.readFully(lengthBytes);
                int length = (lengthBytes[0] & 0xff) | (lengthBytes[1] & 0xff) << 8 | (lengthBytes[2] & 0xff) << 16 | (lengthBytes[3] & 0xff) << 24;
                long dataStart = position + BLOB_HEADER_SIZE;
                if (length <= 0 || dataStart + length > raf.length()) {
                    break;
                }
                byte[] data = new byte[length];
                raf.readFully(data);
                for (int i = 0; i + 2 < length; i++) {
                    if ((data[i] & 0xff) == 0xFF && (data[i + 1] & 0xff) == 0xD8 && (data[i + 2] & 0xff) == 0xFF) {
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(data, i, length - i, bounds);
                        String blob = path + "#" + (dataStart + i) + "#" + (length - i);
                        if (bounds.outWidth > 0 && !ignored.contains(blob.toLowerCase(Locale.ROOT))) {
                            ScanItem item = new ScanItem(path, "jpg");
                            item.setBlob(blob);
                            item.setSize(length - i);
                            item.setModifiedTime(cache.lastModified());
                            item.setSourceType(2);
                            items.add(item);
                            if (callback != null) {
                                callback.onItemFound(item);
                            }
                        }
                        break;
                    }
                }
                position = dataStart + length;
            }
        } catch (IOException e) {
            // a cache cut short keeps the pictures read before the cut
        }
        return items;
    }

    public static boolean delete(PublicCompatFile file) {
        return file.delete();
    }
}
