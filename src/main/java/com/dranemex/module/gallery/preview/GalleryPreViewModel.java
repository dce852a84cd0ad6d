/*
 * Backs the gallery preview screen. It queries MediaStore images on an io thread, feeds them to a
 * paging image adapter and tracks the current page. When an image is chosen, it posts that image's
 * path through one of several single live events or shows a toast. Loading has two phases:
 * loadAroundPosition runs a limited query, and its result fills the adapter and then starts a full
 * query, which replaces the entities and sets the page count. The mode fields set before loading
 * decide where openSelectedImage leads, and that jump is delayed through a static main handler
 * that onDestroy clears.
 */
package com.dranemex.module.gallery.preview;

import android.annotation.SuppressLint;
import android.app.Application;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.bean.LabelSourceEntity;
import com.dranemex.module.erase.bean.SourceEntity;
import com.dranemex.module.erase.bean.TempGalleryData;
import com.dranemex.module.puzzle.preview.MyImageAdapter;
import com.dranemex.module.widget.GalleryActionBar;
import com.dranemex.module.widget.albumloader.entity.AlbumInfoEntity;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DataCacheUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import app.image.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GalleryPreViewModel extends BaseViewModel {
    /**
     * Set true by openSelectedImage and back to false when the delayed jumpByMode runs.
     */
    public ObservableField<Boolean> loading = new ObservableField<>(false);
    /**
     * Static, so every instance shares one handler, and onDestroy removes all of its pending
     * posts, including a jump queued by openSelectedImage.
     */
    private static final Handler mainHandler = new Handler();
    /**
     * Index of the page shown; openSelectedImage reads the adapter entry at this index.
     */
    public ObservableField<Integer> position;
    public ObservableField<Integer> previousPosition;
    /**
     * Stays -1 until the full load finishes, and while it is -1 paging leaves pageText unchanged.
     */
    public ObservableField<Integer> totalCount;
    /**
     * One-based page over total; for example, index 2 of 25 images shows "3/25".
     */
    public ObservableField<String> pageText;
    public SingleLiveEvent<String> cartoonEvent;
    public SingleLiveEvent<String> finishEvent;
    public SingleLiveEvent<String> headEvent;
    public SingleLiveEvent<String> puzzleEvent;
    public ObservableField<GalleryActionBar.ActionListener> actionListener;
    public ObservableField<ViewPager.OnPageChangeListener> pageChangeListener;
    public ObservableField<MyImageAdapter> imageAdapter;
    /**
     * Checked against the codes 20 to 23 in jumpByMode; any other value falls through to the
     * volcano and retouch flags.
     */
    private int jumpEntrance;
    private boolean detail;
    private SourceEntity sourceEntity;
    private int templateId;
    private boolean matter;
    private int labelId;
    private boolean collect;
    private boolean retouch;
    private LabelSourceEntity labelSourceEntity;
    private EntranceEntity entrance;
    /**
     * Only read when volcano is set: true chooses finishEvent, false chooses cartoonEvent.
     */
    private boolean finish;
    /**
     * Checked in jumpByMode after the four jumpEntrance codes and before retouch.
     */
    private boolean volcano;
    private boolean pageChanged;
    private int templateType;
    private String templateName;

    public GalleryPreViewModel(@NonNull Application application) {
        super(application);
        position = new ObservableField<>(0);
        previousPosition = new ObservableField<>(0);
        totalCount = new ObservableField<>(-1);
        pageText = new ObservableField<>("");
        cartoonEvent = new SingleLiveEvent<>();
        finishEvent = new SingleLiveEvent<>();
        headEvent = new SingleLiveEvent<>();
        puzzleEvent = new SingleLiveEvent<>();
        // Only the left action does anything; the center and right actions are empty.
        actionListener = new ObservableField<>(new GalleryActionBar.ActionListener() {
            @Override
            public void centerClick() {

            }

            @Override
            public void leftClick() {
                // The back action closes the screen through the base view model's finish.
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        pageChangeListener = new ObservableField<>(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Qualified with the outer class because the parameter named position shadows the
                // field.
                GalleryPreViewModel.this.position.set(position);
                // Before the full load sets the total, swiping updates position but not the page
                // text.
                if (totalCount.get() != -1) {
                    pageText.set((position + 1) + "/" + String.valueOf(totalCount.get()));
                }
                if (!pageChanged) {
                    pageChanged = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts with no entities; both load phases call setEntities on this same adapter.
        imageAdapter = new ObservableField<>(new MyImageAdapter(getApplication(),null));
    }

    /**
     * Runs on the main thread with the full result. It sets the entities and the total, then
     * rewrites the page text for the current position; for example, position 4 with 30 images
     * gives "5/30".
     */
    private void updateAdapter(List list) throws Exception {
        imageAdapter.get().setEntities(list);
        totalCount.set(list.size());
        if (totalCount.get() != -1) {
            pageText.set((position.get() + 1) + "/" + String.valueOf(totalCount.get()));
        }
    }

    /**
     * Runs on the io thread. It queries images newest-modified first, keeps up to limit readable
     * ones and groups them by parent folder into albumList. It then puts an all-photos album at
     * the front and emits the flat list once. If the resolver returns a null cursor, nothing is
     * emitted.
     */
    private static void queryAlbums(String targetDir, String coverPath, int limit, CopyOnWriteArrayList albumList, CopyOnWriteArrayList galleryInfoEntities, TempGalleryData tempGalleryData, ObservableEmitter emitter) throws Exception {
        Cursor cursor;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DISPLAY_NAME};

        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";

        String[] selectionArgs = {targetDir};


        // A target of "0" selects by bucket id, with coverPath carrying the id. A name containing
        // either all-images label selects every JPEG or PNG, and anything else matches the bucket
        // display name.
        if (targetDir.equals("0")) {
            String selectionAll = MediaStore.Images.Media.BUCKET_ID + "=?";
            String[] selectionArgsAll = {coverPath};
            cursor = CommonApplication.getAppContext().getContentResolver().query(uri, projection, selectionAll, selectionArgsAll, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else if (targetDir.contains("所有图片") || targetDir.contains("全部图片")) {
            String selectionAll = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            String[] selectionArgsAll = {"image/jpeg", "image/png"};
            cursor = CommonApplication.getAppContext().getContentResolver().query(uri, projection, selectionAll, selectionArgsAll, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        } else {
            cursor = CommonApplication.getAppContext().getContentResolver().query(uri, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        }
        File coverFile = null;
        if (cursor != null) {
            int count = 0;
            // Unreadable rows are skipped before count grows, so with limit 15 and three
            // unreadable files among the first rows, 18 rows supply the 15 images.
            while ((cursor.moveToNext()) && (count < limit)) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                boolean validImage = isValidImage(path);
                if (!validImage) {
                    continue;
                }

                String imgName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                File f = new File(path);
                File albumFile = f.getParentFile();

                // After the loop this holds the folder of the last valid row, the oldest one
                // scanned under the descending sort, and it becomes the all-photos album's
                // dirPath.
                coverFile = albumFile;
                int imgWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int imgHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));

                int degree = BitmapUtils.readPictureDegree(path);
                // Rotated images swap the stored sides, so the ratios describe the upright
                // picture.
                if (degree == 90 || degree == 270) {
                    imgWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    imgHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                }

                BigDecimal mWidthHeightRatio = new BigDecimal(imgWidth);
                BigDecimal mHeightWidthRatio = new BigDecimal(imgHeight);

                BigDecimal mWHRatio = new BigDecimal(0);
                BigDecimal mHWRatio = new BigDecimal(0);

                // Ratios are rounded half up to two places, and a zero side leaves its ratio at 0;
                // for 1080x1920, width/height is 0.56 and height/width is 1.78.
                if (mHeightWidthRatio.intValue() != 0) {
                    mWHRatio = mWidthHeightRatio.divide(mHeightWidthRatio, 2, BigDecimal.ROUND_HALF_UP);
                }

                if (mWidthHeightRatio.intValue() != 0) {
                    mHWRatio = mHeightWidthRatio.divide(mWidthHeightRatio, 2, BigDecimal.ROUND_HALF_UP);
                }

                Logger.exi(Logger.ljl, "GalleryViewModel-loadData-339-", "the mHWRatio is", mHWRatio.doubleValue());
                Logger.exi(Logger.ljl, "GalleryViewModel-loadData-340-", "the mWHRatio is", mWHRatio.doubleValue());

                GalleryInfoEntity galleryInfoEntity = new GalleryInfoEntity().setBitMapHwRatio(mHWRatio.doubleValue()).setBitMapWhRatio(mWHRatio.doubleValue()).setImgName(imgName).setImgPath(path);

                // Set true when an album already has this folder path; the image is added to every
                // album that matches.
                boolean noInAlbum = false;
                for (int i = 0; i < albumList.size(); i++) {
                    boolean equals = ((AlbumInfoEntity) albumList.get(i)).getDirPath().equals(albumFile.getAbsolutePath());
                    if (equals) {
                        ((AlbumInfoEntity) albumList.get(i)).getGalleryInfo().add(galleryInfoEntity);
                        noInAlbum = true;
                    }
                }

                // No album has this folder yet, so a new one starts with this image and is named
                // after the folder.
                if (!noInAlbum) {
                    CopyOnWriteArrayList<GalleryInfoEntity> entities = new CopyOnWriteArrayList<>();
                    entities.add(galleryInfoEntity);
                    albumList.add(new AlbumInfoEntity().setAlbumName(albumFile.getName()).setDirPath(albumFile.getAbsolutePath()).setGalleryInfo(entities));
                }
                galleryInfoEntities.add(galleryInfoEntity);

                count++;
            }
            cursor.close();

            if (coverFile != null) {
                // Index 0 holds the all-photos album, whose gallery list is the same list object
                // that is emitted below.
                albumList.add(0, new AlbumInfoEntity().setAlbumName("全部照片").setDirPath(coverFile.getAbsolutePath()).setGalleryInfo(galleryInfoEntities).setAll(true));
            }
            tempGalleryData.setList(albumList);
            tempGalleryData.setAll(true);
            // Emits a single value and sends no completion afterwards.
            emitter.onNext(galleryInfoEntities);

        }
    }

    /**
     * Shows the limited result first, remembers the page it was loaded for, then starts the full
     * load; totalCount is left unchanged here, so the page text waits for the full result.
     */
    private void onGalleryLoaded(String targetDir, String coverPath, List opposites) throws Exception {
        imageAdapter.get().setEntities(opposites);
        previousPosition.set(position.get());
        loadAllGallery(targetDir, coverPath);
    }

    private static void onLimitedLoadError(Throwable throwable) throws Exception {
        Log.e("GalleryPreViewModel", "limited gallery load failed", throwable);
    }

    /**
     * The query runs on the io scheduler and results arrive on the main thread. Errors are
     * logged by onLimitedLoadError, and the full load is still started.
     */
    private void loadLimitedGallery(int around, String userDir, String coverPath) {
        // These collections are new for each call and are filled on the io thread, so every load
        // starts from empty albums.
        TempGalleryData tempGalleryData = new TempGalleryData();
        CopyOnWriteArrayList<AlbumInfoEntity> galleries = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<GalleryInfoEntity> oppositeList = new CopyOnWriteArrayList<>();
        Observable.create((ObservableOnSubscribe<List<GalleryInfoEntity>>) emitter -> {
            queryAlbums(userDir, coverPath, around, galleries, oppositeList, tempGalleryData, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((List<GalleryInfoEntity> galleryInfoEntities) -> {
            onGalleryLoaded(userDir, coverPath, galleryInfoEntities);
        }, (Throwable throwable) -> {
            onLimitedLoadError(throwable);
            loadAllGallery(userDir, coverPath);
        });
    }

    /**
     * Synchronized because the options object is static and reused. Only the bounds are decoded,
     * and BitmapFactory leaves outWidth at the reset value -1 when it cannot decode the file, so
     * -1 marks an unreadable or missing image.
     */
    public static synchronized boolean isValidImage(String path) {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
        }
        decodeOptions.inJustDecodeBounds = true;
        decodeOptions.outWidth = -1;
        BitmapFactory.decodeFile(path, decodeOptions);
        return decodeOptions.outWidth != -1;
    }

    /**
     * Created lazily by isValidImage and only used while holding the class lock.
     */
    private static BitmapFactory.Options decodeOptions;

    /**
     * Runs on the main handler 100 ms after openSelectedImage. It clears loading, stores the path
     * in the entrance, then takes the first matching branch in this order: jumpEntrance 21, 22, 20
     * and 23, then volcano, then retouch, then the default toast. Every branch except a refused
     * retouch ends in finish.
     */
    private void jumpByMode(GalleryInfoEntity galleryInfoEntity) {
        loading.set(false);
        Bundle bundle = new Bundle();
        if (entrance != null) {
            entrance.setPath(galleryInfoEntity.getImgPath());
        }

        bundle.putSerializable("ENTRANCE_KEY", entrance);
        if (jumpEntrance == 21) {
            // The event branches only post the path; the activity's observers do the navigation
            // while this view model finishes the screen.
            headEvent.postValue(galleryInfoEntity.getImgPath());
        } else if (jumpEntrance == 22) {
            jumpToCartoonDeal(galleryInfoEntity.getImgPath());
        } else if (jumpEntrance == 20) {
            ToastUtils.showShort("GalleryPreviewActivity jump JumpEntranceMode.FIND_GRAFFITI");
        } else if (jumpEntrance == 23) {
            puzzleEvent.postValue(galleryInfoEntity.getImgPath());
        } else if (volcano) {
            if (finish) {
                finishEvent.postValue(galleryInfoEntity.getImgPath());
            } else {
                cartoonEvent.postValue(galleryInfoEntity.getImgPath());
            }
        } else if (retouch) {
            // This only rejects when a ratio is known, meaning greater than 0. A 1080x3200 image
            // has a height/width ratio of 2.96 and is refused.
            if (galleryInfoEntity.getBitMapHwRatio() > 0 && galleryInfoEntity.getBitMapHwRatio() < 0.36f || (galleryInfoEntity.getBitMapHwRatio() > 0 && galleryInfoEntity.getBitMapHwRatio() > 2.77)) {
                ToastUtils.showShort("不支持该图片尺寸或类型");
                // A refused image returns before finish, so the preview stays open on the same
                // page.
                return;
            }
            ToastUtils.showShort("GalleryPreviewActivity jump PictureEditActivity");
        } else {
            ToastUtils.showShort("GalleryPreviewActivity jump SmartCutoutActivity");
        }

        finish();
    }

    /**
     * Same bucket selection and ratios as queryAlbums, but with no limit. The album list is also
     * cached under "GALLERY_DATA" before being emitted.
     */
    private void queryGalleryData(String targetDir, String coverPath, CopyOnWriteArrayList albumList, List galleryInfoEntities, TempGalleryData tempGalleryData, ObservableEmitter emitter) throws Exception {
        Cursor cursor;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DISPLAY_NAME};

        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";

        String[] selectionArgs = {targetDir};


        // Same three-way choice of selection as the limited query.
        if (targetDir.equals("0")) {
            String selectionAll = MediaStore.Images.Media.BUCKET_ID + "=?";
            String[] selectionArgsAll = {coverPath};
            cursor = CommonApplication.getAppContext().getContentResolver().query(uri, projection, selectionAll, selectionArgsAll, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else if (targetDir.contains("所有图片") || targetDir.contains("全部图片")) {
            String selectionAll = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            String[] selectionArgsAll = {"image/jpeg", "image/png"};
            cursor = CommonApplication.getAppContext().getContentResolver().query(uri, projection, selectionAll, selectionArgsAll, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        } else {
            cursor = CommonApplication.getAppContext().getContentResolver().query(uri, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        }


        File coverFile = null;
        if (cursor != null) {
            // No limit here, so every readable row is scanned.
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                boolean validImage = isValidImage(path);
                if (!validImage) {
                    continue;
                }
                String imgName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                File f = new File(path);
                File albumFile = f.getParentFile();

                coverFile = albumFile;
                // As in queryAlbums: sides swap at 90 or 270 degrees, and a zero side gives ratio 0.
                int degree = BitmapUtils.readPictureDegree(path);
                boolean turned = degree == 90 || degree == 270;
                // A 4000x3000 photo tagged at 90 degrees reads width 3000 and height 4000, giving
                // width/height 0.75 and height/width 1.33.
                BigDecimal imgWidth = new BigDecimal(cursor.getInt(cursor.getColumnIndex(turned ? MediaStore.Images.Media.HEIGHT : MediaStore.Images.Media.WIDTH)));
                BigDecimal imgHeight = new BigDecimal(cursor.getInt(cursor.getColumnIndex(turned ? MediaStore.Images.Media.WIDTH : MediaStore.Images.Media.HEIGHT)));
                BigDecimal mWHRatio = imgHeight.intValue() != 0 ? imgWidth.divide(imgHeight, 2, BigDecimal.ROUND_HALF_UP) : new BigDecimal(0);
                BigDecimal mHWRatio = imgWidth.intValue() != 0 ? imgHeight.divide(imgWidth, 2, BigDecimal.ROUND_HALF_UP) : new BigDecimal(0);

                GalleryInfoEntity galleryInfoEntity = new GalleryInfoEntity().setBitMapHwRatio(mHWRatio.doubleValue()).setBitMapWhRatio(mWHRatio.doubleValue()).setImgName(imgName).setImgPath(path);

                boolean noInAlbum = false;
                for (int i = 0; i < albumList.size(); i++) {
                    boolean equals = ((AlbumInfoEntity) albumList.get(i)).getDirPath().equals(albumFile.getAbsolutePath());
                    if (equals) {
                        ((AlbumInfoEntity) albumList.get(i)).getGalleryInfo().add(galleryInfoEntity);
                        noInAlbum = true;
                    }
                }

                if (!noInAlbum) {
                    CopyOnWriteArrayList<GalleryInfoEntity> entities = new CopyOnWriteArrayList<>();
                    entities.add(galleryInfoEntity);
                    albumList.add(new AlbumInfoEntity().setAlbumName(albumFile.getName()).setDirPath(albumFile.getAbsolutePath()).setGalleryInfo(entities));
                }
                galleryInfoEntities.add(galleryInfoEntity);
            }
            cursor.close();

            if (coverFile != null) {
                albumList.add(0, new AlbumInfoEntity().setAlbumName("全部照片").setDirPath(coverFile.getAbsolutePath()).setGalleryInfo(galleryInfoEntities).setAll(true));
            }

            // The cache is written before the emit, so it already holds every album, including the
            // all-photos entry, by the time the adapter updates.
            DataCacheUtils.saveListCache(getApplication(), albumList, "GALLERY_DATA");
            tempGalleryData.setList(albumList);
            tempGalleryData.setAll(true);
            emitter.onNext(galleryInfoEntities);

        }
    }

    /**
     * 加载整个相册的内容资源
     */
    public void loadAllGallery(String mTargetDir, String mCoverPath) {
        TempGalleryData tempGalleryData = new TempGalleryData();
        CopyOnWriteArrayList<AlbumInfoEntity> galleries = new CopyOnWriteArrayList<>();
        // A plain list, filled only on the io thread before it reaches the main thread.
        List<GalleryInfoEntity> oppositeList = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<GalleryInfoEntity>>) emitter -> {
            queryGalleryData(mTargetDir, mCoverPath, galleries, oppositeList, tempGalleryData, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((List<GalleryInfoEntity> galleryInfoEntities) -> {
            // Replaces the limited entities with the full list and sets the total.
            updateAdapter(galleryInfoEntities);
        }, (Throwable throwable) -> {
            // On failure the adapter keeps what the limited load gave it, and totalCount is left
            // unchanged.
            onAllLoadError(throwable);
        });
    }

    private static void onAllLoadError(Throwable throwable) throws Exception {
        Log.e("GalleryPreViewModel", "full gallery load failed", throwable);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared on create, so the flag only reflects page selections made since then.
        pageChanged = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Drops a queued jumpByMode, so leaving within the 100 ms delay cancels the
            // navigation.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }


    public void jumpToCartoonDeal(String showPath) {
        ToastUtils.showShort("GalleryPreviewActivity jump startCartoonDealPage");
    }

    /**
     * Stores the mode values from the entrance; of these, jumpEntrance and retouch steer
     * jumpByMode.
     */
    public void setTemplateParams(int templateId, boolean matter, int labelId, int jumpEntrance, boolean collect, boolean retouch, LabelSourceEntity labelSourceEntity) {
        this.templateId = templateId;
        this.matter = matter;
        this.labelId = labelId;
        this.jumpEntrance = jumpEntrance;
        this.collect = collect;
        this.retouch = retouch;
        this.labelSourceEntity = labelSourceEntity;
    }

    public void loadAroundPosition(int position, String displayName, String displayId) {
        this.position.set(position);
        // The first phase loads up to position plus ten images; for example, position 5 loads at
        // most 15, which covers index 5 whenever that many readable images exist.
        loadLimitedGallery(position + 10,displayName,displayId);
    }

    public void setEntrance(EntranceEntity entrance) {
        this.entrance = entrance;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public void setVolcano(boolean volcano) {
        this.volcano = volcano;
    }

    public void setSourceEntity(SourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    /**
     * Description: 打开指定的图片文件到编辑页面
     */
    @SuppressLint("CheckResult")
    public void openSelectedImage() {
        // Returns quietly when nothing is loaded yet or position lies past the loaded list, for
        // example position 12 while the limited load holds only 10 entries.
        if (imageAdapter == null || imageAdapter.get() == null || imageAdapter.get().getEntities() == null || imageAdapter.get().getEntities().size() <= position.get()) {
            return;
        }
        // 第一步:得到需要编辑的图片数据
        final GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) imageAdapter.get().getEntities().get(position.get());
        // A null entry, an empty path or a missing file shows a toast and leaves loading false.
        if (galleryInfoEntity == null || TextUtils.isEmpty(galleryInfoEntity.getImgPath()) || !AppUtils.existsFile(new File(galleryInfoEntity.getImgPath()))) {
            ToastUtils.showShort("图片已损坏");
            return;
        }
        loading.set(true);
        // The jump waits 100 ms after loading turns true, and onDestroy can cancel it.
        mainHandler.postDelayed(() -> jumpByMode(galleryInfoEntity), 100);
    }

}
