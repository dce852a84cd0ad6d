/*
 * Shows a progress dialog while a pool thread copies export items, one at a time, into the history
 * album folder. startExport snapshots the items, shows the dialog and hands the loop to
 * ThreadPool. copy picks an unused target name, then either cuts a byte range out of a blob cache
 * or streams the item's Uri. The cancel button and a cancel of the dialog raise the shared
 * volatile flag, which the loop checks before each item. Progress and the final list are posted
 * back to the main thread.
 */
package com.dranemex.module.quadazo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Progress dialog of a restore: copies each item (a whole file, or one picture out of a blob
 * cache) into the album folder QuadaZoPaths.getHistoryDirPath(), shows the progress, stops between
 * files when cancelled, and hands the items that were copied to the listener.
 */
public class ExportProgressDialog extends Dialog {

    /** What an exported item tells: its file, and for a blob entry the size and date that single it out. */
    public interface ExportItem {
        String getFilePath();

        boolean hasSizeInfo();

        long getSize();

        long getDate();

        Uri getUri();

        String getBlob();
    }

    public interface ExportListener {
        void onExportFinished(List<ExportItem> items);
    }

    private final Activity activity;
    private final ExportListener listener;
    /**
     * Carries progress and the finished callback from the pool thread back to the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final TextView tipView;
    private final ProgressBar progressBar;
    /**
     * Written on the UI thread and read by the copy loop, hence volatile. A copy already under way
     * still completes.
     */
    private volatile boolean cancelled;
    private int exportType;

    public ExportProgressDialog(Activity activity, ExportListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.restore_export_dialog);
        titleView = findViewById(R.id.restore_export_title);
        tipView = findViewById(R.id.restore_export_tip);
        progressBar = findViewById(R.id.restore_export_progress);
        // The button only raises the flag and leaves the dialog open; a cancel of the dialog
        // itself also closes it.
        findViewById(R.id.restore_export_cancel).setOnClickListener(v -> cancelled = true);
        setOnCancelListener(dialog -> cancelled = true);
    }

    /** 1: a restore from the scan results. */
    public ExportProgressDialog setExportType(int exportType) {
        this.exportType = exportType;
        // Returns the dialog so the setup calls can be chained.
        return this;
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Copies the items on a pool thread; with scanIntoAlbum each copy is announced to the media scanner. */
    public void startExport(List<? extends ExportItem> items, boolean scanIntoAlbum) {
        // Reset so a dialog reused after a cancel starts fresh; the bar's maximum is the item
        // count.
        cancelled = false;
        progressBar.setMax(items.size());
        progressBar.setProgress(0);
        show();
        // Snapshot of the caller's list, so changes the caller makes to it after this call do not
        // reach the worker.
        final List<ExportItem> work = new ArrayList<>(items);
        ThreadPool.executeNormalTask(() -> {
            List<ExportItem> done = new ArrayList<>();
            File dir = new File(QuadaZoPaths.getHistoryDirPath());
            dir.mkdirs();
            for (ExportItem item : work) {
                if (cancelled) {
                    break;
                }
                File target = copy(item, dir);
                if (target != null) {
                    done.add(item);
                    if (scanIntoAlbum) {
                        MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, null, null);
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    }
                }
                // Progress counts successful copies only, so failed items leave the bar short of
                // its maximum.
                final int progress = done.size();
                main.post(() -> progressBar.setProgress(progress));
            }
            // Sent after a cancel too, with whatever was copied before it.
            main.post(() -> listener.onExportFinished(done));
        });
    }

    private File copy(ExportItem item, File dir) {
        String name = new File(item.getFilePath()).getName();
        // Blob entries and names without a dot get a .jpg ending. "x.0" from a blob becomes
        // "x.0.jpg", while a plain "a.png" keeps its name.
        String suffix = item.getBlob() != null || !name.contains(".") ? ".jpg" : "";
        long stamp = System.currentTimeMillis();
        // Names start with the current milliseconds. On a clash a counter is inserted, so
        // "<ms>_a.png" is followed by "<ms>_1_a.png", then "<ms>_2_a.png".
        File target = new File(dir, stamp + "_" + name + suffix);
        for (int i = 1; target.exists(); i++) {
            target = new File(dir, stamp + "_" + i + "_" + name + suffix);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            if (item.getBlob() != null) {
                // The last two fields are the start offset and the length, counted from the end so
                // a '#' inside the path does not shift them. For example, "/c/cache.0#1044#5000"
                // reads 5000 bytes from offset 1044.
                String[] parts = item.getBlob().split("#");
                byte[] data = new byte[Integer.parseInt(parts[parts.length - 1])];
                try (RandomAccessFile raf = new RandomAccessFile(item.getFilePath(), "r")) {
                    raf.seek(Long.parseLong(parts[parts.length - 2]));
                    raf.readFully(data);
                }
                out.write(data);
            } else {
                try (InputStream in = activity.getContentResolver().openInputStream(item.getUri())) {
                    byte[] buffer = new byte[64 * 1024];
                    // Copies in 64 KB chunks until the stream reports no more data.
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return target;
        } catch (Exception e) {
            target.delete();
            return null;
        }
    }
}
