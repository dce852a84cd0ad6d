/*
 * Gives the picker its static entry points. One builder is for the media picker and one is for the
 * safe box browser. A direct single-item pick is also offered. There are also two asynchronous
 * MediaStore queries for videos: the list of video sets and the videos of one set. Both query on a
 * new worker thread and post their results through a main-thread Handler, so the callbacks always
 * run on the UI thread.
 */
package com.dranemex.imagepicker;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.builder.MultiPickerBuilder;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.MediaItemsDataSource;
import com.dranemex.imagepicker.data.MediaSetsDataSource;

import java.util.ArrayList;
import java.util.Set;

import picker.PickerBuilder;

/**
 * The picker's entry: builders for the media picker (withMulti) and the safe box browser
 * (withPresenter), and media-library queries: the video sets ("所有视频" holds every video) and the
 * items of a set, read from MediaStore off the main thread and delivered on it.
 */
public class ImagePicker {
    /**
     * Posts results back to the main looper from the worker threads below.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The "original picture" choice, stamped on each item as it is handed on. */
    public static boolean isOriginal;

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static PickerBuilder withPresenter(IPickerPresenter presenter) {
        return new PickerBuilder(presenter);
    }

    /** Picks the one item as it is: the list holds just that item. */
    public static void pickSingleImage(Activity activity, IPickerPresenter presenter, BaseSelectConfig config, ImageItem item,
                                       OnImagePickCompleteListener listener) {
        // Activity, presenter and config are not used; the listener is called at once, on the
        // caller's thread.
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        listener.onImagePickComplete(items);
    }

    public static void provideMediaSets(AppCompatActivity activity, Set<MimeType> mimeTypes, MediaSetsDataSource.MediaSetProvider provider) {
        new Thread(() -> {
            ArrayList<ImageSet> sets = new ArrayList<>();
            // The all-videos set is always first. Its id "all_video" is also what
            // provideMediaItemsFromSetWithPreload checks to drop the bucket filter.
            sets.add(new ImageSet("all_video", "所有视频", true));
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME}, null, null, null)) {
                // A null cursor yields just the all-videos set.
                while (cursor != null && cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    boolean known = false;
                    // Checks every set so far, including the first, so each bucket id is added
                    // once, at the position of its first video. Videos in buckets A, A, B give
                    // sets all_video, A, B.
                    for (ImageSet set : sets) {
                        known |= set.id.equals(id);
                    }
                    // Rows with no bucket id get no set of their own.
                    if (!known && id != null) {
                        sets.add(new ImageSet(id, cursor.getString(1), true));
                    }
                }
            }
            MAIN.post(() -> provider.providerMediaSets(sets));
        }).start();
    }

    public static void provideMediaItemsFromSetWithPreload(AppCompatActivity activity, ImageSet set, Set<MimeType> mimeTypes, int preloadSize,
                         MediaItemsDataSource.MediaItemPreloadProvider preloadProvider, MediaItemsDataSource.MediaItemProvider provider) {
        new Thread(() -> {
            ArrayList<ImageItem> items = new ArrayList<>();
            // For the all-videos set, selection and arguments are both null, so every video is
            // read. For any other set, only rows whose BUCKET_ID equals the set's id are read.
            boolean all = "all_video".equals(set.id);
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED,
                            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.MIME_TYPE},
                    all ? null : MediaStore.Video.Media.BUCKET_ID + "=?", all ? null : new String[]{set.id},
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.id = cursor.getLong(0);
                    item.path = cursor.getString(1);
                    // DATE_MODIFIED is in seconds; times in milliseconds are stored.
                    item.time = cursor.getLong(2) * 1000;
                    item.fileSize = cursor.getLong(3);
                    item.mimeType = cursor.getString(4);
                    // Builds a content Uri from the row id, so the item can be opened through the
                    // resolver, not only by path.
                    item.setUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.id));
                    items.add(item);
                }
            }
            MAIN.post(() -> {
                // The preload gets a copy of at most preloadSize leading items, newest first; with
                // 25 videos and preloadSize 40 it gets all 25. It is delivered before the full
                // list.
                preloadProvider.providerMediaItems(new ArrayList<>(items.subList(0, Math.min(preloadSize, items.size()))));
                provider.providerMediaItems(items, set);
            });
        }).start();
    }
}
