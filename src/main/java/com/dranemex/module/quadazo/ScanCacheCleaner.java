package com.dranemex.module.quadazo;

/**
 * Drops what the scanners keep between scans (the QQ scanner's roots per type), so a scan stopped
 * by the user leaves nothing half-read behind.
 */
public class ScanCacheCleaner {
    private static final ScanCacheCleaner INSTANCE = new ScanCacheCleaner();

    public static ScanCacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        PicQqScanner.getInstance().pathTypeMap.clear();
    }
}
