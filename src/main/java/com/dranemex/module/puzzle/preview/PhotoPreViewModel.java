/*
 * Backs the image preview screen: it shows one album in a horizontal pager, keeps a strip of up to
 * nine picked images, and opens the puzzle editor with them. Loading runs as two MediaStore passes
 * on an IO thread. The first pass loads only the images up to ten past the starting position so
 * the pager can show quickly. Chained from its result, the second pass loads the whole album,
 * which also fixes the total for the page counter. Picker additions and removals are broadcast on
 * the event bus under the "puzzle_message" tag, and on each resume picked images whose files have
 * vanished are dropped.
 */
package com.dranemex.module.puzzle.preview;

import android.annotation.SuppressLint;
import android.app.Application;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.decoration.PuzzleHorizontalItemDecoration;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.bean.MessageEvent;
import com.dranemex.module.erase.bean.TempGalleryData;
import com.dranemex.module.puzzle.edit.PuzzleEditActivity;
import com.dranemex.module.widget.GalleryActionBar;
import com.dranemex.module.widget.albumloader.entity.AlbumInfoEntity;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DataCacheUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.jess.arms.integration.EventBusManager;

public class PhotoPreViewModel extends BaseViewModel {
    /**
     * Time of the last accepted openPuzzleEdit tap; zero until the first one.
     */
    private long lastClickTime;
    public ObservableField<GalleryActionBar.ActionListener> actionListener = new ObservableField<>(new GalleryActionBar.ActionListener() {
        @Override
        public void leftClick() {
            // postValue delivers the close on the main thread, where the activity finishes with
            // its result code.
            closeEvent.postValue(true);
        }

        @Override
        public void centerClick() {

        }

        @Override
        public void rightClick() {
        }
    });
    /**
     * Starts with a null list, so the pager shows nothing until the first load finishes.
     */
    public ObservableField<MyImageAdapter> imageAdapter = new ObservableField<>(new MyImageAdapter(getApplication(), null));
    public ObservableField<LinearLayoutManager> layoutManager = new ObservableField<>(new LinearLayoutManager(getApplication()));
    /**
     * Handed this model so each picker item can call back into it through its binding.
     */
    public ObservableField<PreviewPickerAdapter> pickerAdapter = new ObservableField<>(new PreviewPickerAdapter(R.layout.item_preview_picker, this));
    public ObservableField<PuzzleHorizontalItemDecoration> itemDecoration = new ObservableField<>(new PuzzleHorizontalItemDecoration(getApplication()));
    public ObservableField<Integer> currentPosition = new ObservableField<>(0);
    public ObservableField<Integer> lastPosition = new ObservableField<>(0);
    /**
     * -1 means the full album has not been counted yet; while it holds, page changes leave
     * pageText alone.
     */
    public ObservableField<Integer> totalCount = new ObservableField<>(-1);
    public ObservableField<String> pageText = new ObservableField<>("");
    public SingleLiveEvent<Boolean> closeEvent = new SingleLiveEvent<>();
    public ObservableField<ViewPager.OnPageChangeListener> pageChangeListener = new ObservableField<>(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition.set(position);
            // Example: selecting index 2 of a 40-image album sets "3/40".
            if (totalCount.get() != -1)
                pageText.set(position + 1 + "/" + totalCount.get());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });
    public ObservableField<Integer> pickerCount = new ObservableField<>(0);
    /**
     * Scratch list for removeMissingImages, filled and cleared within one call.
     */
    private final List<GalleryInfoEntity> missingEntities;
    private EntranceEntity entrance;
    private int jumpEntrance;

    public PhotoPreViewModel(@NonNull Application application) {
        super(application);
        missingEntities = new ArrayList<>();
    }

    /**
     * Gathers the missing entries first and deletes them afterwards, so the picker's list is not
     * changed while it is being scanned. Each delete posts the entry's index within the missing
     * list, not its index within the picker.
     */
    private void removeMissingImages() {
        if (pickerAdapter != null && pickerAdapter.get().getData() != null && pickerAdapter.get().getData().size() > 0) {
            List<GalleryInfoEntity> data = pickerAdapter.get().getData();
            for (int i = 0; i < data.size(); i++) {
                if (!AppUtils.existsFile(new File(data.get(i).getImgPath()))) {
                    missingEntities.add(data.get(i));
                }
            }
        }
        if (missingEntities.size() > 0) {
            for (int i = 0; i < missingEntities.size(); i++) {
                delete(missingEntities.get(i), i);
            }
        }
        // Cleared so the next resume starts from an empty list.
        missingEntities.clear();
    }

    /**
     * Shared by every call; because the method is synchronized, two threads cannot use it at once.
     */
    private static BitmapFactory.Options decodeOptions = null;

    /**
     * 验证图片是否可用
     *
     * @param imagePath 图片路径
     * @return 是否可用
     */
    public static synchronized boolean isValidImage(String imagePath) {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
        }
        // A bounds-only decode reads the header without allocating pixels.
        decodeOptions.inJustDecodeBounds = true;
        // Reset before each decode so that a width left over from an earlier image can't let a
        // failing file pass; an unreadable file leaves -1 and the method returns false.
        decodeOptions.outWidth = -1;
        BitmapFactory.decodeFile(imagePath, decodeOptions); //此时返回的bitmap为null
        return decodeOptions.outWidth != -1;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Makes the shared list layout scroll sideways before anything lays out with it.
        layoutManager.get().setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.exi(Logger.ljl, "PhotoPreViewModel-onPause-423-", "onPause", System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so files deleted while the screen was in the
        // background leave the picker.
        removeMissingImages();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.exi(Logger.ljl, "PhotoPreViewModel-onStop-423-", "onPause", System.currentTimeMillis());
    }

    /**
     * position is the index to open on; it also sets how many images the first pass loads.
     */
    public void initGallery(List<GalleryInfoEntity> pickerData, int position, int size, String albumName, String albumId) {
        currentPosition.set(position);
        if (pickerData == null) {
            pickerCount.set(0);
        } else {
            // pickerCount mirrors the picker size and is the value the nine-image limit checks.
            pickerCount.set(pickerData.size());
        }
        pickerAdapter.get().setNewInstance(pickerData);
        //只加载当前画廊的部分内容
        loadLimitedGallery(position + 10, albumName, albumId);
    }

    /**
     * Runs on the IO thread and reads every image row of the chosen album, newest first. It skips
     * files that don't decode and groups the rest by parent directory into album entries. It then
     * prepends an all-photos entry, caches the albums and emits the flat list once.
     */
    private void queryAllImages(String displayId, String galleryName,
                                CopyOnWriteArrayList<AlbumInfoEntity> list,
                                List<GalleryInfoEntity> info,
                                TempGalleryData data,
                                ObservableEmitter<List<GalleryInfoEntity>> observableEmitter) throws Exception {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] needCol, selectionArgs;
        String selection = null;
        File parentFile = null;
        needCol = new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};//获得图片的id路径以及文件名
        selectionArgs = new String[]{displayId};
        Cursor mCursor;
        // The first argument chooses the query: "0" selects by bucket ID, using the second
        // argument as the ID; text containing either all-images label selects every JPEG or PNG;
        // anything else is matched as a bucket display name.
        if (displayId.equals("0")) {
            selection = MediaStore.Images.Media.BUCKET_ID + "=?";
            selectionArgs = new String[]{galleryName};
            mCursor = CommonApplication.getAppContext().getContentResolver().query(mImageUri, needCol, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else if (displayId.contains("所有图片") || displayId.contains("全部图片")) {
            selection = MediaStore.Images.Media.MIME_TYPE + "=? " + "or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            selectionArgs = new String[]{"image/jpeg", "image/png"};
            mCursor = CommonApplication.getAppContext().getContentResolver().query(mImageUri, needCol, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
            selectionArgs = new String[]{displayId};
            mCursor = CommonApplication.getAppContext().getContentResolver().query(mImageUri, needCol, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        }
        if (mCursor != null) {
            try {
            while (mCursor.moveToNext()) {
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (!isValidImage(path)) {
                    continue;//可能遇到异常图片
                }
                String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));//获取图片的名字
                // Serves as the album grouping key; the last value seen also becomes the
                // all-photos entry's directory below.
                parentFile = new File(path).getParentFile();
                GalleryInfoEntity info1 = new GalleryInfoEntity().setImgName(name).setImgPath(path);
                boolean isExist = false;
                // Albums are added only when no match is found, so each directory has one entry
                // and at most one append happens in this loop.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getDirPath().equals(parentFile.getAbsolutePath())) {
                        list.get(j).getGalleryInfo().add(info1);
                        isExist = true;
                    }
                }
                if (!isExist) {
                    List<GalleryInfoEntity> mInfo = new CopyOnWriteArrayList<>();
                    mInfo.add(info1);
                    list.add(new AlbumInfoEntity()
                            .setAlbumName(parentFile.getName())
                            .setDirPath(parentFile.getAbsolutePath())
                            .setGalleryInfo(mInfo));
                }
                info.add(info1);
            }
            // Non-null only if at least one valid image was read, so an album with none gets no
            // all-photos entry.
            if (parentFile != null) {
                list.add(0, new AlbumInfoEntity().setAlbumName("全部照片").setDirPath(parentFile.getAbsolutePath()).setGalleryInfo(info).setAll(true));
            }
            // Only this full pass writes the album cache; the limited pass does not.
            DataCacheUtils.saveListCache(getApplication(), list, "GALLERY_DATA");
            data.setList(list);
            data.setAll(true);
            // A single emission; nothing is emitted if the cursor is null.
            observableEmitter.onNext(info);
            } finally {
                // Closed in finally, so an exception inside the loop still releases the cursor.
                mCursor.close();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadGallery(String displayName, String displayId) {
        TempGalleryData data = new TempGalleryData();
        CopyOnWriteArrayList<AlbumInfoEntity> list = new CopyOnWriteArrayList<>();
        List<GalleryInfoEntity> info = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<GalleryInfoEntity>>) observableEmitter -> {
            // The arguments are passed in the same order as loadLimitedGallery passes them, so
            // both passes query the same album.
            queryAllImages(displayName, displayId, list, info, data, observableEmitter);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoEntities -> {
                    onGalleryLoaded(infoEntities);
                }, throwable -> onLoadError(throwable));
    }

    private void onGalleryLoaded(List<GalleryInfoEntity> entities) throws Exception {
        imageAdapter.get().setEntities(entities);
        // Sets the real total, which also turns on pageText updates in onPageSelected.
        totalCount.set(entities.size());
        // Shows the counter at once for the page already open; for example, index 5 of 60 becomes
        // "6/60".
        if (totalCount.get() != -1)
            pageText.set(currentPosition.get() + 1 + "/" + totalCount.get());
    }

    /**
     * A failed full query ends here and changes nothing, so the pager keeps what the limited pass
     * loaded.
     */
    private static void onLoadError(Throwable throwable) throws Exception {

    }

    /**
     * 加载部分画廊
     */
    @SuppressLint("CheckResult")
    public void loadLimitedGallery(int count, String displayName, String displayId) {
        TempGalleryData data = new TempGalleryData();
        CopyOnWriteArrayList<AlbumInfoEntity> list = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<GalleryInfoEntity> info = new CopyOnWriteArrayList<>();
        Observable.create((ObservableOnSubscribe<List<GalleryInfoEntity>>) observableEmitter -> {
            queryLimitedImages(displayName, displayId, count, list, info, data, observableEmitter);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoEntities -> {
                    onLimitedGalleryLoaded(displayName, displayId, infoEntities);
                }, throwable -> onLimitedLoadError(throwable));
    }

    private void onLimitedGalleryLoaded(String displayName, String displayId, List<GalleryInfoEntity> entities) throws Exception {
        // Shows the partial list first; the full list replaces it when loadGallery finishes.
        imageAdapter.get().setEntities(entities);
        // Records the position the pager opened on.
        lastPosition.set(currentPosition.get());
        // The full pass starts only after the partial one has delivered its list.
        loadGallery(displayName, displayId);
    }

    /**
     * Failures of the first pass stop here, so the full pass never starts and the page counter
     * stays hidden.
     */
    private static void onLimitedLoadError(Throwable throwable) throws Exception {

    }

    /**
     * Runs the same query and grouping as queryAllImages, but stops once count valid images are
     * collected and writes no cache.
     */
    private static void queryLimitedImages(String displayId, String galleryName, int count, CopyOnWriteArrayList<AlbumInfoEntity> list, CopyOnWriteArrayList<GalleryInfoEntity> info, TempGalleryData data, ObservableEmitter<List<GalleryInfoEntity>> observableEmitter) throws Exception {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] needCol, selectionArgs;
        String selection = null;
        File parentFile = null;
        needCol = new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};//获得图片的id路径以及文件名
        selectionArgs = new String[]{displayId};
        Cursor mCursor;
        if (displayId.equals("0")) {
            selection = MediaStore.Images.Media.BUCKET_ID + "=?";
            selectionArgs = new String[]{galleryName};
            mCursor = CommonApplication.getAppContext().getContentResolver().query(mImageUri, needCol, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else
            if (displayId.contains("所有图片") || displayId.contains("全部图片")) {
            selection = MediaStore.Images.Media.MIME_TYPE + "=? " + "or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            selectionArgs = new String[]{"image/jpeg", "image/png"};
            mCursor = CommonApplication.getAppContext().getContentResolver().query(mImageUri, needCol, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
            selectionArgs = new String[]{displayId};
            mCursor = CommonApplication.getAppContext().getContentResolver().query(mImageUri, needCol, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        }
        if (mCursor != null) {
            try {
            int num = 0;
            while (mCursor.moveToNext()) {
                // Only valid images count toward the cap, because num rises after the validity
                // check; with a count of 15, reaching a 16th valid row ends the loop.
                if (num >= count) {
                    break;//超过选中图片不再加载
                }
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (!isValidImage(path)) {
                    continue;//可能遇到异常图片
                }
                String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));//获取图片的名字
                parentFile = new File(path).getParentFile();
                GalleryInfoEntity info1 = new GalleryInfoEntity().setImgName(name).setImgPath(path);
                boolean isExist = false;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getDirPath().equals(parentFile.getAbsolutePath())) {
                        list.get(j).getGalleryInfo().add(info1);
                        isExist = true;
                    }
                }
                if (!isExist) {
                    CopyOnWriteArrayList<GalleryInfoEntity> mInfo = new CopyOnWriteArrayList<>();
                    mInfo.add(info1);
                    list.add(new AlbumInfoEntity().setAlbumName(parentFile.getName()).setDirPath(parentFile.getAbsolutePath()).setGalleryInfo(mInfo));
                }
                info.add(info1);
                num++;
            }
            if (parentFile != null) {
                list.add(0, new AlbumInfoEntity().setAlbumName("全部照片").setDirPath(parentFile.getAbsolutePath()).setGalleryInfo(info).setAll(true));
            }
            data.setList(list);
            data.setAll(true);
            observableEmitter.onNext(info);
            } finally {
                mCursor.close();
            }
        }
    }

    public void openPuzzleEdit() {
        // Two guards apply: the shared fast-click check and a private one-second window. Example:
        // with taps at 0 ms and 800 ms, the second is dropped, while a tap at 1200 ms goes
        // through.
        if (AppUtils.isFastClick()) return;
        if (System.currentTimeMillis() - lastClickTime <= 1000)
            return;
        lastClickTime = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        // The picker's live list is sent as is, together with the entrance received from the
        // activity.
        bundle.putSerializable("PUZZLE_DATA",(Serializable)pickerAdapter.get().getData());
        bundle.putSerializable("ENTRANCE_KEY",entrance);
        startActivity(PuzzleEditActivity.class,bundle);
    }

    public void addCurrentToPicker() {
        // Nine is the most images the picker accepts.
        if (pickerCount.get() >= 9) {
            ToastUtils.showShort(AppUtils.getString(R.string.text_check_picture_max));
            return;
        }
        List<GalleryInfoEntity> mData = imageAdapter.get().getEntities();
        if (mData != null) {
            // The pager may still hold only the partial list, so the current index is checked
            // against the loaded size.
            if (mData.size() > currentPosition.get()) {
                GalleryInfoEntity info = mData.get(currentPosition.get());
                // A file removed since loading is refused with a toast instead of being picked.
                if (!AppUtils.existsFile(new File(info.getImgPath()))) {
                    ToastUtils.showShort(AppUtils.getString(R.string.text_picture_is_empty));
                    return;
                }
                pickerAdapter.get().addData(info);
                // The count is taken from the adapter after the add, keeping it equal to the
                // picker size.
                pickerCount.set(pickerAdapter.get().getData().size());
                //添加
                EventBusManager.getInstance().post(new MessageEvent("ADD_PUZZLE_PICKER", info, currentPosition.get()), "puzzle_message");
            }
        }
    }

    public void delete(GalleryInfoEntity uriInfo, int position) {
        // Removal is by entity, so position only travels in the event; the picker adapter's own
        // indices are not used.
        pickerAdapter.get().remove(uriInfo);
        pickerAdapter.get().notifyDataSetChanged();
        pickerCount.set(pickerAdapter.get().getData().size());
        //删除
        EventBusManager.getInstance().post(new MessageEvent("DELETE_PUZZLE_PICKER", uriInfo, position), "puzzle_message");
    }

    public void setEntrance(EntranceEntity entrance) {
        this.entrance = entrance;
    }

    public void setJumpEntrance(int jumpEntrance) {
        this.jumpEntrance = jumpEntrance;
    }
}
