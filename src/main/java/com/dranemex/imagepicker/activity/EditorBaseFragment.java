/*
 * Provides the loading, bars, selection and camera logic shared by the picker screens.
 * loadMediaSets reads either MediaStore or the safe box folder on a worker thread. It groups the
 * items by folder, by time and by size, and delivers them to onImageSetsLoaded on the main thread
 * if the fragment is still added. Up to three controller bars get this fragment as host and report
 * user actions to onControllerAction, which calls the abstract and overridable hooks.
 * selectedList, allItemList and editMode are the state the bars, back handling and selection
 * checks share.
 */
package com.dranemex.imagepicker.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MediaSetGroup;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.PickerUiConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.safebox.SafeBoxConstants;
import callback.CameraCallback;

/**
 * What the picker screens share: loading the media (MediaStore for a picker, the safe box folder
 * for the browser) into folder, time and size groups, the bars and their actions, the selection
 * limits, the folder list, the camera and back.
 */
public abstract class EditorBaseFragment extends Fragment implements PickerControllerView.Host, CameraCallback {
    /**
     * Matches the camera's result in onActivityResult to the request started in capture.
     */
    private static final int REQUEST_CAMERA = 1431;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The items chosen so far; completing a pick requires at least one.
     */
    protected ArrayList<ImageItem> selectedList = new ArrayList<>();
    /**
     * The items of the set now shown, replaced by refreshImageSet; click positions are mapped into
     * it.
     */
    protected ArrayList<ImageItem> allItemList = new ArrayList<>();
    protected PickerControllerView titleBar;
    protected PickerControllerView contentBar;
    protected PickerControllerView bottomBar;
    /**
     * Set by initFolderListLayout; back handling closes the list when it is visible.
     */
    private View folderListView;
    private boolean editMode;
    private long lastClickTime;
    /**
     * The library entry the camera is told to write into, kept so it can be deleted if the capture
     * does not succeed.
     */
    private Uri pendingCaptureUri;

    @NonNull
    protected abstract IPickerPresenter getPresenter();

    @NonNull
    protected abstract BaseSelectConfig getSelectConfig();

    @NonNull
    protected abstract PickerUiConfig getUiConfig();

    protected abstract void onImageSetsLoaded(MediaSetGroup mediaSets);

    protected abstract void onMediaItemsLoaded(@Nullable ImageSet mediaSet);

    protected abstract void onPickComplete();

    protected abstract void toggleFolderList();

    protected abstract void openPreview(boolean itemMode, int position);

    protected void onCheckAll(boolean checkAll) {
    }

    protected void onTabChanged(int tabIndex) {
    }

    protected void showDeleteDialog() {
    }

    protected void showRemoveDialog() {
    }

    protected void addImageSet(@Nullable ImageSet imageSet) {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    protected void initStatusBar() {
        if (getActivity() != null && getUiConfig().isShowStatusBar()) {
            getActivity().getWindow().setStatusBarColor(getUiConfig().getPickerBackgroundColor());
        }
    }

    // ----- bars

    protected PickerControllerView inflateControllerView(FrameLayout container, boolean isTitle, boolean isBottom, PickerUiConfig uiConfig) {
        // isTitle wins over isBottom; with neither set the content bar is asked for.
        PickerControllerView view = isTitle ? uiConfig.getPickerUiProvider().getTitleBar(getActivity())
                : isBottom ? uiConfig.getPickerUiProvider().getBottomBar(getActivity())
                : uiConfig.getPickerUiProvider().getContentBar(getActivity());
        // The UI provider may supply no bar. Then the container is hidden and the field stays
        // null, which is why every loop over bars() skips nulls.
        if (view == null) {
            container.setVisibility(View.GONE);
            return null;
        }
        view.setHost(this);
        container.addView(view);
        return view;
    }

    private PickerControllerView[] bars() {
        return new PickerControllerView[]{titleBar, contentBar, bottomBar};
    }

    protected void refreshCompleteState() {
        for (PickerControllerView bar : bars()) {
            if (bar != null) {
                bar.refreshCompleteViewState(selectedList, getSelectConfig());
            }
        }
    }

    protected void notifyFolderToggle(ImageSet set, boolean open) {
        for (PickerControllerView bar : bars()) {
            if (bar != null) {
                bar.onFolderToggle(set, open);
            }
        }
    }

    /** The set now shown: check-all works on its items, and the bars show its name. */
    protected void refreshImageSet(ImageSet set) {
        // Copies the list, so later changes to the set's own list do not alter allItemList.
        allItemList = new ArrayList<>(set.imageItems);
        for (PickerControllerView bar : bars()) {
            if (bar != null) {
                bar.onImageSetSelected(set);
            }
        }
    }

    @Override
    public void onControllerAction(int action) {
        switch (action) {
            case PickerControllerView.ACTION_COMPLETE:
                // A complete action with nothing selected is ignored.
                if (selectedList.size() > 0) {
                    onPickComplete();
                }
                break;
            case PickerControllerView.ACTION_FOLDERS:
                toggleFolderList();
                break;
            case PickerControllerView.ACTION_PREVIEW:
                openPreview(false, 0);
                break;
            case PickerControllerView.ACTION_EDIT:
                onEditModeChanged(!editMode);
                break;
            case PickerControllerView.ACTION_CHECK_ALL:
                // Asks for the opposite of the config's current check-all state.
                onCheckAll(!getSelectConfig().isCheckAll());
                break;
            case PickerControllerView.ACTION_TAB_TIME:
                // Tab index 1 is the time grouping and 2 the size grouping, matching the second
                // and third lists of MediaSetGroup.
                onTabChanged(1);
                break;
            case PickerControllerView.ACTION_TAB_SIZE:
                onTabChanged(2);
                break;
            case PickerControllerView.ACTION_DELETE:
                showDeleteDialog();
                break;
            case PickerControllerView.ACTION_MOVE_OUT:
                showRemoveDialog();
                break;
            default:
                // Any other action code is treated as back and goes through the activity.
                requireActivity().onBackPressed();
        }
    }

    protected boolean onEditModeChanged(boolean edit) {
        editMode = edit;
        for (PickerControllerView bar : bars()) {
            if (bar != null) {
                bar.onEditModeChanged(edit);
            }
        }
        // Returns the new mode so callers can chain on it.
        return edit;
    }

    // ----- folder list

    protected void initFolderListLayout(RecyclerView folderView, View maskView, boolean fromBottom) {
        folderListView = folderView;
        folderView.setBackgroundColor(getUiConfig().getFolderListBackgroundColor());
        ((View) folderView).setPadding(0, 0, 0, getUiConfig().getFolderListMargin());
        // Both list and mask start hidden; toggleFolderList shows them.
        folderView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
    }

    /** Back closes the folder list, then ends selecting, then asks the style whether to leave. */
    public boolean onBackPressed() {
        // Returns true when back was consumed here; each step handles one press.
        if (folderListView != null && folderListView.getVisibility() == View.VISIBLE) {
            toggleFolderList();
            return true;
        }
        // Edit mode is ended by back only when there is a title bar and import is shown.
        if (editMode && titleBar != null && getSelectConfig().isShowImport()) {
            onEditModeChanged(false);
            return true;
        }
        return getPresenter().interceptPickerCancel(getHostActivity(), selectedList);
    }

    // ----- selection

    private int leadingCells() {
        // Adapter positions start with up to two fixed cells, import then camera; with both shown,
        // position 2 is item 0.
        return (getSelectConfig().isShowImport() ? 1 : 0) + (getSelectConfig().isShowCamera() ? 1 : 0);
    }

    /** Stops a check that would pass the count or size limit; unchecking always passes. */
    protected boolean interceptDisabledItemClick(int position, boolean isCheck) {
        int index = position - leadingCells();
        // Unchecking, fixed cells and positions past the list are never blocked.
        if (!isCheck || index < 0 || index >= allItemList.size()) {
            return false;
        }
        ImageItem item = allItemList.get(index);
        // An item already selected passes, so checking it again is not held to the limits.
        if (selectedList.contains(item)) {
            return false;
        }
        // With a max count of 9 and 9 selected, a tenth check shows the tip and is blocked.
        if (selectedList.size() >= getSelectConfig().getMaxCount()) {
            getPresenter().overMaxCountTip(getActivity(), getSelectConfig().getMaxCount());
            return true;
        }
        // Strictly greater, so a file exactly at the size limit passes.
        if (item.fileSize > getSelectConfig().getMaxSize()) {
            getPresenter().overMaxSizeTip(getActivity(), getSelectConfig().getMaxSize());
            return true;
        }
        return false;
    }

    protected void completeSinglePick(ImageItem item) {
        selectedList.clear();
        selectedList.add(item);
        onPickComplete();
    }

    /** Puts a new item first in the first folder and in the shown list. */
    protected void addItemToImageSets(List<ImageSet> sets, List<ImageItem> items, ImageItem item) {
        if (item == null) {
            return;
        }
        // New items go to index 0, so the newest is shown first; one already present is not added
        // again.
        if (!items.contains(item)) {
            items.add(0, item);
        }
        if (sets.size() > 0 && !sets.get(0).imageItems.contains(item)) {
            sets.get(0).imageItems.add(0, item);
            // The count is reset from the list size, so the folder's count stays in step.
            sets.get(0).count = sets.get(0).imageItems.size();
        }
    }

    protected boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is updated on every call, so taps at 0, 300 and 900 ms give false, true,
        // false.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    protected void showTip(String tip) {
        getPresenter().tip(getActivity(), tip);
    }

    // ----- camera

    protected void takePhoto() {
        capture(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_" + System.currentTimeMillis() + ".jpg", "image/jpeg");
    }

    @Override
    public void takePicture() {
        takePhoto();
    }

    @Override
    public void takeVideo() {
        capture(MediaStore.ACTION_VIDEO_CAPTURE, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "VID_" + System.currentTimeMillis() + ".mp4", "video/mp4");
    }

    /** The camera app writes into a new entry of the media library (DCIM/Camera). */
    private void capture(String action, Uri collection, String name, String mimeType) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        // Inserts an empty entry first; its Uri is passed to the camera app as the output
        // location.
        Uri output = requireContext().getContentResolver().insert(collection, values);
        pendingCaptureUri = output;
        startActivityForResult(new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, output), REQUEST_CAMERA);
    }

    /** Once the camera has written its entry, the lists are read again to show it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // On success, all sets are read again so the new entry shows up.
            loadMediaSets();
        } else if (requestCode == REQUEST_CAMERA && pendingCaptureUri != null) {
            // On any other result, the empty entry made in capture is deleted.
            requireContext().getContentResolver().delete(pendingCaptureUri, null, null);
        }
        if (requestCode == REQUEST_CAMERA) {
            // Cleared for every camera result, so a later result cannot delete a kept entry.
            pendingCaptureUri = null;
        }
    }

    // ----- loading

    /** Reads the media off the main thread and hands the groups to onImageSetsLoaded. */
    protected void loadMediaSets() {
        // The config and the application context are read on the main thread, so the worker does
        // not touch the fragment.
        final BaseSelectConfig config = getSelectConfig();
        final android.content.Context context = requireContext().getApplicationContext();
        new Thread(() -> {
            LinkedHashMap<String, ArrayList<ImageItem>> folders = new LinkedHashMap<>();
            // Only the MediaStore path fills folders; the safe box gives a single "全部" set in the
            // folder list.
            ArrayList<ImageItem> all = config instanceof EditorSelectConfig
                    ? readSafeBox((EditorSelectConfig) config, context.getCacheDir())
                    : readMediaStore(context, config, folders);
            ArrayList<ImageSet> allSets = new ArrayList<>();
            allSets.add(ImageSet.allMedia("全部", all));
            for (Map.Entry<String, ArrayList<ImageItem>> folder : folders.entrySet()) {
                allSets.add(set(folder.getKey(), folder.getValue()));
            }
            LinkedHashMap<String, ArrayList<ImageItem>> byTime = new LinkedHashMap<>();
            LinkedHashMap<String, ArrayList<ImageItem>> bySize = new LinkedHashMap<>();
            for (ImageItem item : all) {
                group(byTime, item.getTimeFormat(), item);
                // Sizes use strict bounds: exactly 1,048,576 bytes falls in "1M-10M", and 5 MB
                // (5,242,880 bytes) does too.
                group(bySize, item.fileSize < 1024 * 1024 ? "1M以下" : item.fileSize < 10 * 1024 * 1024 ? "1M-10M" : "10M以上", item);
            }
            // Each of the three lists starts with a "全部" set of every item, followed by its groups
            // in first-seen order.
            MediaSetGroup group = new MediaSetGroup(allSets, groups(all, byTime), groups(all, bySize));
            MAIN.post(() -> {
                // The result is dropped if the fragment was detached while reading.
                if (isAdded()) {
                    onImageSetsLoaded(group);
                }
            });
        }).start();
    }

    /** The items of a set are read with the sets, so they are shown at once. */
    protected void loadMediaItems(ImageSet set) {
        onMediaItemsLoaded(set);
    }

    private static void group(Map<String, ArrayList<ImageItem>> groups, String key, ImageItem item) {
        // Creates the group's list on its first item. LinkedHashMap keeps groups in first-seen
        // order, which is newest first since items arrive sorted.
        ArrayList<ImageItem> list = groups.get(key);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(key, list);
        }
        list.add(item);
    }

    private static ArrayList<ImageSet> groups(ArrayList<ImageItem> all, Map<String, ArrayList<ImageItem>> groups) {
        ArrayList<ImageSet> sets = new ArrayList<>();
        // Each grouping gets its own copy of the full list.
        sets.add(ImageSet.allMedia("全部", new ArrayList<>(all)));
        for (Map.Entry<String, ArrayList<ImageItem>> group : groups.entrySet()) {
            sets.add(set(group.getKey(), group.getValue()));
        }
        return sets;
    }

    private static ImageSet set(String name, ArrayList<ImageItem> items) {
        // The key is used as both the set's id and its name.
        ImageSet set = new ImageSet(name, name, false);
        set.imageItems = items;
        set.count = items.size();
        return set;
    }

    /** The pictures or videos of the media library, newest first, each also put in its folder. */
    private static ArrayList<ImageItem> readMediaStore(android.content.Context context, BaseSelectConfig config,
                                                       Map<String, ArrayList<ImageItem>> folders) {
        ArrayList<ImageItem> items = new ArrayList<>();
        // Videos are read only when video is enabled and images are not among the MIME types;
        // otherwise images are read.
        boolean video = config.isShowVideo() && !config.getMimeTypes().contains(MimeType.IMAGE);
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED,
                        MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.id = cursor.getLong(0);
                item.path = cursor.getString(1);
                // DATE_MODIFIED is in seconds and is stored in milliseconds.
                item.time = cursor.getLong(2) * 1000;
                item.fileSize = cursor.getLong(3);
                item.mimeType = cursor.getString(4);
                item.setUri(ContentUris.withAppendedId(uri, item.id));
                items.add(item);
                String folder = cursor.getString(5);
                // Items with no folder name are still in the full list, only in no folder group.
                if (folder != null) {
                    group(folders, folder, item);
                }
            }
        }
        return items;
    }

    /**
     * The files of the safe box folder, newest first. Pictures there are encrypted, so each gets a
     * small thumbnail decoded from a decrypted temporary copy.
     */
    private static ArrayList<ImageItem> readSafeBox(EditorSelectConfig config, File cacheDir) {
        ArrayList<ImageItem> items = new ArrayList<>();
        // The scan path is appended to the storage root as a string, so it has to carry its own
        // leading separator. listFiles returns null if the folder is missing or unreadable.
        File[] files = new File(Environment.getExternalStorageDirectory() + config.getScanPath()).listFiles(File::isFile);
        if (files == null) {
            return items;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // Only the folder named by safeBoxDir is read as pictures; files from any other scan path
        // are marked as mp4 video.
        boolean pictures = SafeBoxConstants.safeBoxDir.equals(config.getScanPath());
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.time = file.lastModified();
            item.fileSize = file.length();
            item.mimeType = pictures ? "image/jpeg" : "video/mp4";
            if (pictures) {
                item.bitmap = decryptThumbnail(file, cacheDir);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * All calls share one temporary file name, so the method is synchronized to keep two decodes
     * from overwriting it.
     */
    private static synchronized Bitmap decryptThumbnail(File file, File cacheDir) {
        File plain = new File(cacheDir, "safebox_thumb.tmp");
        try {
            if (!FileEncryptionUtil.aesDecrypt(file.getPath(), plain.getPath(), SafeBoxConstants.safeBoxKey)) {
                // No thumbnail when decryption reports failure.
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(plain.getPath(), options);
            // First pass read only the bounds. Sampling shrinks the longest side to about 256
            // pixels. A 4000x3000 picture gives 15, which the decoder rounds down to 8, for
            // 500x375.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(plain.getPath(), options);
        } finally {
            // The decrypted copy is deleted whether decoding succeeded or not.
            plain.delete();
        }
    }
}
