/*
 * LoaderManager callbacks that load MediaStore rows, for images or for videos as MediaPickerParam
 * chooses, and fold them into AlbumData entries. setAlbumDataReceiver starts the loader, whose
 * cursor is walked once, newest modified first. The first row gives the all-pictures cover, the
 * first row of each bucket gives that bucket's name and cover, and rows are counted per bucket.
 * Results are handed over at once, or held while paused until resume. A loader reset clears the
 * receiver's lists, and destroy removes the loader and drops the receiver.
 */
package com.dranemex.module.widget.albumloader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dranemex.module.widget.albumloader.entity.AlbumData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the albums (MediaStore buckets) through the screen's LoaderManager and hands them to the
 * receiver: first the album of every picture, then one album per bucket in order of the newest
 * picture. While paused, results wait until resume.
 */
public class AlbumDataScanner implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 0x41;
    public static final String ALL_ALBUM = "全部图片";

    public interface AlbumDataReceiver {
        void onAlbumDataObserve(List<AlbumData> albumDataList);

        void onAlbumDataReset();
    }

    private final Context context;
    private final LoaderManager loaderManager;
    private final MediaPickerParam param;
    private AlbumDataReceiver receiver;
    private boolean paused;
    private List<AlbumData> pending;

    public AlbumDataScanner(Context context, LoaderManager loaderManager, MediaPickerParam param) {
        // The application context keeps the long-lived CursorLoader from holding on to the screen.
        this.context = context.getApplicationContext();
        this.loaderManager = loaderManager;
        this.param = param;
    }

    /** Setting the receiver starts the scan. */
    public void setAlbumDataReceiver(AlbumDataReceiver receiver) {
        this.receiver = receiver;
        // initLoader reuses a loader already registered under LOADER_ID instead of starting a new
        // query.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // Only the latest list waits, so several loads while paused collapse into one delivery.
        if (pending != null && receiver != null) {
            receiver.onAlbumDataObserve(pending);
            pending = null;
        }
    }

    public void destroy() {
        loaderManager.destroyLoader(LOADER_ID);
        // After this, a load result that still arrives is built and then dropped.
        receiver = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = param.isShowImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // onLoadFinished reads bucket id, bucket name and path by index 0, 1 and 2, so this order
        // matters.
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        return new CursorLoader(context, uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            return;
        }
        Map<String, String[]> buckets = new LinkedHashMap<>();
        Map<String, Long> counts = new LinkedHashMap<>();
        String allCover = null;
        long total = 0;
        // Rewinds first, since a loader can deliver the same cursor again with its position
        // already at the end.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String bucketId = cursor.getString(0);
            String path = cursor.getString(2);
            // Rows come newest first, so the first path is the newest picture overall and becomes
            // the all-album cover.
            if (allCover == null) {
                allCover = path;
            }
            total++;
            // A bucket's first row sets its name and cover, its newest picture; the LinkedHashMap
            // keeps buckets in that order, so the bucket with the newest picture comes first.
            if (!buckets.containsKey(bucketId)) {
                buckets.put(bucketId, new String[]{cursor.getString(1), path});
                counts.put(bucketId, 0L);
            }
            counts.put(bucketId, counts.get(bucketId) + 1);
        }
        List<AlbumData> albums = new ArrayList<>();
        // The all album is added only when a row exists; with no rows the receiver gets an empty
        // list.
        if (total > 0) {
            // Example: rows from buckets A, B, A give the all album with 3 pictures and sort 0,
            // then A with 2 and sort 1, then B with 1 and sort 2; id "-1" is what
            // BottomSheetGalleryLayout treats as every picture.
            albums.add(new AlbumData("-1", ALL_ALBUM, ALL_ALBUM, allCover, total, 0));
        }
        int sort = 1;
        for (Map.Entry<String, String[]> bucket : buckets.entrySet()) {
            albums.add(new AlbumData(bucket.getKey(), "0", bucket.getValue()[0], bucket.getValue()[1],
                    counts.get(bucket.getKey()), sort++));
        }
        if (receiver == null) {
            return;
        }
        // While paused the list waits in pending, replacing any list that was waiting before.
        if (paused) {
            pending = albums;
        } else {
            receiver.onAlbumDataObserve(albums);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The receiver clears its album and picture lists when the loader's data goes away.
        if (receiver != null) {
            receiver.onAlbumDataReset();
        }
    }
}
