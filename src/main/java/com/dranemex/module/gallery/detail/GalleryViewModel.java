/*
 * Backs a gallery picker screen with data-bound fields and one-shot events. It reads images from
 * MediaStore in batches on an RxJava io thread, groups them by folder and appends each batch to
 * the grid adapter on the main thread. loadAlbum starts a query, queryImages reads up to 50 image
 * rows from where the last appended batch stopped and emits the shared allImages list, and the
 * result passes through two main-handler posts tagged with loadToken before appendData adds it
 * and, while rows remain, calls loadAlbum again. readRows, pendingRows, totalCount and keepLoading
 * are shared by these steps; selectAlbum, onStop and onDestroy clear keepLoading and dispose the
 * running query. onResume checks storage permission and starts loading through reload, taps on
 * grid items are routed by the entrance settings to the path events or the camera event, and
 * openPreview starts the preview activity.
 */
package com.dranemex.module.gallery.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityManager;

import cache.ImageCacheHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.decoration.GridSpaceItemDecoration;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.bean.LabelSourceEntity;
import com.dranemex.module.erase.bean.RotationEntity;
import com.dranemex.module.erase.bean.SourceEntity;
import com.dranemex.module.erase.bean.TempGalleryData;
import com.dranemex.module.gallery.GalleryGrideLayoutManager;
import com.dranemex.module.gallery.GalleryLayoutManager;
import com.dranemex.module.gallery.list.GalleryListAdapter;
import com.dranemex.module.gallery.preview.GalleryPreviewActivity;
import com.dranemex.module.widget.GalleryActionBar;
import com.dranemex.module.widget.albumloader.entity.AlbumData;
import com.dranemex.module.widget.albumloader.entity.AlbumInfoEntity;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import app.image.BitmapUtils;

import permission.storage.PermissionGroups;

import app.storage.StoragePaths;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public class GalleryViewModel extends BaseViewModel {
    /**
     * Static, so it is shared by every instance of this class; onDestroy clears every pending
     * callback on it by passing a null token.
     */
    private static final Handler mainHandler = new Handler();
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Boolean> dropdownOpen = new ObservableField<>(false);
    public ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
    /*图集数据列表*/
    public ObservableField<GalleryListAdapter> listAdapter = new ObservableField<>(
            new GalleryListAdapter(R.layout.item_gallery_list_layout, this));
    /*图片展示数据列表*/
    public ObservableField<GalleryItemAdapter> itemAdapter = new ObservableField<>(
            new GalleryItemAdapter(R.layout.item_gallery_layout, this));
    public ObservableField<RecyclerView.LayoutManager> gridLayoutManager = new ObservableField<>();
    public ObservableField<RecyclerView.ItemDecoration> itemDecoration = new ObservableField<>(
            new GridSpaceItemDecoration(3, DisplayUtil.dip2px(getApplication(), 5), DisplayUtil.dip2px(getApplication(), 5)));
    /*是否显示加载中*/
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(false);
    /*图集bar的箭头状态*/
    public ObservableField<Integer> arrowIcon = new ObservableField<>(R.drawable.qutu_photo_own_arrow);
    public SingleLiveEvent<Boolean> toggleEvent = new SingleLiveEvent<>();
    public ObservableField<Boolean> guideVisible = new ObservableField<>(false);
    /*图组item切换事件*/
    public SingleLiveEvent<Boolean> albumChangeEvent = new SingleLiveEvent<>();
    public ObservableField<Boolean> showSelectButton = new ObservableField<>(false);
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    /*图片路径事件*/
    public SingleLiveEvent<String> pathEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> erasePathEvent = new SingleLiveEvent<>();
    /*crop路径事件*/
    public SingleLiveEvent<String> cropPathEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> rotatePathEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> previewEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> cameraEvent = new SingleLiveEvent<>();
    private String entranceTag;
    /**
     * Read by dispatchEntrance to pick where a tapped image goes; onItemClick and checkAutoCamera
     * check entrance.getJumpEntrance() instead.
     */
    public int jumpEntrance;
    /*根据不同图集传过来的入口，自动展示相机*/
    public boolean autoShowCamera;
    public int maxCount;
    public ObservableField<GalleryActionBar.CheckBoxListener> checkBoxListener;
    public ObservableField<GalleryActionBar.ActionListener> actionListener;
    private Disposable loadDisposable;
    private int galleryType = -1;
    private LabelSourceEntity labelSource;
    private boolean previewEnabled;
    public boolean multiMode;
    /*是否单图裁剪*/
    private boolean singleImage;
    private int mediaType;
    private SourceEntity source;
    private EntranceEntity entrance;
    private LabelSourceEntity.LocationEntity location;
    /*是否需要留边框*/
    private boolean border;
    /**
     * Crop width-to-height and height-to-width ratios set by applyCropRatio and copied into every
     * new GalleryInfoEntity; both stay 0 until it runs, which is how reload decides whether to
     * call it.
     */
    double whRatio;
    double hwRatio;
    /*记录是否设置过图片裁剪参数*/
    private boolean ratioUnset = true;
    /*记录最后展示的图集名称*/
    private String lastDisplayName = "";
    /**
     * Compared by refreshAlbum with the next album's name to decide whether the camera item may be
     * inserted again.
     */
    private String lastAlbumName = "";
    /**
     * Receives the folder album list after each batch that kept at least one image.
     */
    private TempGalleryData tempData;
    /*加载的图集列表*/
    private CopyOnWriteArrayList<AlbumInfoEntity> albumList;
    /*加载的全部图集列表*/
    private CopyOnWriteArrayList<GalleryInfoEntity> allImages;
    /*加载的最新图集列表*/
    private List<GalleryInfoEntity> recentImages;
    private boolean noCamera;
    private boolean noAlbum;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private ImageCacheHelper resourceHolder;
    /*记录当前选中的图集index*/
    public int selectedIndex = 0;
    /**
     * Checked on every row of the io-thread loop in queryImages; set true by reload and by
     * loadAlbum on a new display name.
     */
    boolean keepLoading = true;
    public boolean alive;
    /**
     * Index into albumInfos of the selected album, read by the checkbox listener and
     * postAlbumChange; both check it against the list size first.
     */
    private int albumPosition = 0;
    private final Object lock = new Object();
    private List<AlbumData> albumInfos;
    private boolean cameraAdded;
    /**
     * While true, centerClick ignores taps on the title bar.
     */
    public boolean busy;
    private boolean pickMode;
    /*总共图片数*/
    int totalCount = 0;
    /**
     * Cursor rows consumed by batches already appended to the grid; the next batch starts reading
     * just after this many rows.
     */
    private int readRows;
    /**
     * Row count reached by the batch in flight; it becomes readRows only when appendData runs, so
     * a batch dropped before that is read again.
     */
    private int pendingRows;
    /**
     * Token for every load-related handler post, so removeCallbacksAndMessages(loadToken) drops
     * queued results and a queued album switch together.
     */
    private final Object loadToken = new Object();

    public GalleryViewModel(@NonNull Application application) {
        super(application);

        //图集监听
        checkBoxListener = new ObservableField<>(new GalleryActionBar.CheckBoxListener() {
            @Override
            public void checkBox(boolean checked) {

                // Saves the current album's name under SELECTED_PICTURE_KEY, the value
                // postAlbumChange compares against; unchecking does nothing.
                if (checked) {
                    if (albumPosition != -1 && albumInfos != null && albumInfos.size() > albumPosition) {
                        AlbumData entity = albumInfos.get(albumPosition);
                        PrefsUtil.getInstance().putString("SELECTED_PICTURE_KEY", entity.getAlbumName());
                        listAdapter.get().notifyDataSetChanged();
                    }
                }

            }
        });

        //顶部导航栏监听
        actionListener = new ObservableField<>(new GalleryActionBar.ActionListener() {
            @Override
            public void leftClick() {
                handleBack();
            }

            @Override
            public void centerClick() {

                // Toggling the album list is blocked while busy is set.
                if (busy) {
                    return;
                }

                // An open list reports a change if there is one and closes; a closed list flips
                // the arrow up, opens and posts false on albumChangeEvent.
                Boolean opened = dropdownOpen.get();
                if (opened) {
                    postAlbumChange();
                    collapseDropdown();
                } else {
                    arrowIcon.set(R.drawable.qutu_photo_up_arrow);
                    dropdownOpen.set(true);

                    albumChangeEvent.postValue(false);
                }
            }

            @Override
            public void rightClick() {
            }
        });
    }

    /* 判斷是否圖片文件 */
    public static boolean isImageFile(String filePath) {
        // A new Options object is created for each call. With inJustDecodeBounds
        // only the header is read, so no bitmap is allocated. A file BitmapFactory cannot decode
        // leaves outWidth at -1.
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        boundsOptions.outWidth = -1;
        BitmapFactory.decodeFile(filePath, boundsOptions);
        return boundsOptions.outWidth != -1;
    }

    private void refreshAlbum(AlbumData data) {
        // A different album name clears cameraAdded so the next queryImages can put the camera
        // item at the top again; reloading the same name keeps it from being added twice.
        if (!Objects.equals(lastAlbumName, data.getAlbumName())) {
            cameraAdded = false;
        }
        loadAlbum(data.getDisplayName(), data.getAlbumName(), data.getId());
    }

    /**
     * Runs 100ms after onItemClick. The entrance gets the path and goes into the bundle first;
     * jumpEntrance then picks one target: 25 previewEvent, 23 rotatePathEvent, 21 erasePathEvent,
     * 22 openRotation, 20 nothing, otherwise multiMode posts cropPathEvent for single images or
     * pathEvent.
     */
    private void dispatchEntrance(GalleryInfoEntity entity, Bundle bundle) {
        if (entrance != null) {
            entrance.setPath(entity.getImgPath());
        }
        bundle.putSerializable("ENTRANCE_KEY", entrance);
        if (jumpEntrance == 25) {
            previewEvent.postValue(entity.getImgPath());
        } else if (jumpEntrance == 23) {
            rotatePathEvent.postValue(entity.getImgPath());
        } else if (jumpEntrance == 20) {

        } else if (jumpEntrance == 21) {
            erasePathEvent.postValue(entity.getImgPath());
        } else if (jumpEntrance == 22) {
            openRotation(entity.getImgPath());
        } else if (multiMode) {
            if (singleImage) {
                cropPathEvent.postValue(entity.getImgPath());
            } else {
                pathEvent.postValue(entity.getImgPath());
            }
        } else {
            // Pick mode rejects images whose height/width ratio is above 0 and below 0.36 or above
            // 2.77; e.g. 1000x3000 gives 3.00 and 3000x1000 gives 0.33, both rejected. A ratio of
            // 0, an unknown size, passes.
            if (pickMode && (entity.getBitMapHwRatio() > 0 && entity.getBitMapHwRatio() < 0.36f || entity.getBitMapHwRatio() > 0 && entity.getBitMapHwRatio() > 2.77d)) {
                loadingVisible.set(false);
                ToastUtils.showShort("不支持该图片尺寸或类型");
                return;
            }
        }
        // Every path that does not return hides the loading indicator 200ms later.
        mainHandler.postDelayed(() -> hideLoading(), 200);
    }

    private void hideLoading() {
        loadingVisible.set(false);
    }

    private void postDataToMain(List list, String displayName, String albumName, String id) {
        postData(list, displayName, albumName, id);
    }

    private void onQueryResult(String displayName, String albumName, String id, List list) throws Exception {
        // Reposts with loadToken at the current time, so a selectAlbum made meanwhile can still
        // drop the result before it reaches the adapter.
        mainHandler.postAtTime(() -> postDataToMain(list, displayName, albumName, id), loadToken, SystemClock.uptimeMillis());
    }

    private static void logLoadError(Throwable e) throws Exception {
        // Only the exception's message is logged; the subscription then ends and no further batch
        // is requested.
        Logger.exi(Logger.ljl, "GalleryViewModel-loadData-412-", "the excption is", e.getMessage());
    }

    private void queryImages(String displayName, String displayId, ObservableEmitter emitter) throws Exception {
        /*扫描图片*/
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] filePathColumn = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.Media.DISPLAY_NAME};
        String[] selectionArg = new String[]{displayName};
        Cursor cur = null;
        // A display name of "0" selects by bucket id instead of by bucket name.
        if (displayName.equals("0")) {
            String[] selectionIdArg = new String[]{displayId};
            cur = CommonApplication.getAppContext().getContentResolver().query(mImageUri, filePathColumn, "bucket_id=?",
                    selectionIdArg, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else if (displayName.contains("所有图片") || displayName.contains("全部图片")) {
            // Names containing either all-images label read every JPEG and PNG across all folders.
            cur = CommonApplication.getAppContext().getContentResolver().query(mImageUri, filePathColumn,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        } else {
            // Otherwise rows match the bucket display name. All three queries sort by newest
            // modification first, so batches run from newest to oldest.
            cur = CommonApplication.getAppContext().getContentResolver().query(mImageUri, filePathColumn,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", selectionArg, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        }

        // Parent folder of the last image kept in this batch; stays null when no row passed
        // isImageFile, which skips the album list update below.
        File file = null;
        if (cur != null) {
            // totalCount is the whole cursor count, not the batch size. appendData keeps loading
            // until the rows read reach it.
            totalCount = cur.getCount();
            // Places the cursor just before the first row not yet read by appended batches, so the
            // next moveToNext resumes the list. With none read this is position -1, the start.
            pendingRows = readRows;
            cur.moveToPosition(readRows - 1);
            int index = 0;
            // Stops at 50 images, or as soon as keepLoading is cleared by selectAlbum, onStop or
            // onDestroy, or the batch is disposed. Rows that fail isImageFile are skipped and do
            // not count toward 50.
            while (cur.moveToNext() && keepLoading && !emitter.isDisposed() && index < 50) {
                // Set before the image check, so skipped rows also move the resume point. When
                // index reaches 50 the cursor has already moved onto one more row, which is not
                // counted and is read again by the next batch; e.g. 50 valid rows leave
                // pendingRows at 50 and the next batch starts at row 50.
                pendingRows = cur.getPosition() + 1;
                // Audio.Media.DATA and Images.Media.DATA are the same MediaColumns column name, so
                // this reads the image's file path.
                String path = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));
                if (!isImageFile(path))
                    continue;
                Logger.exi(Logger.ljl, "GalleryViewModel-loadData-239-", "加载中，加载中");
                File imageFile = new File(path);
                String imgName = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                file = new File(path).getParentFile();
                int mwidth = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH));
                int mheight = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT));
                /*旋转了的图片将宽高对调*/
                int degree = BitmapUtils.readPictureDegree(path);
                // When BitmapUtils.readPictureDegree returns 90 or 270 the stored width and height
                // swap; e.g. a stored 4000x3000 becomes 3000x4000.
                if (degree == 90 || degree == 270) {
                    mwidth = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT));
                    mheight = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH));
                }
                BigDecimal bigWidth = new BigDecimal(mwidth);
                BigDecimal bigHeight = new BigDecimal(mheight);
                BigDecimal mHWRatio = new BigDecimal(0);
                BigDecimal mWHRatio = new BigDecimal(0);
                // Ratios round to two places, half up, and stay 0 when the divisor is 0; e.g.
                // 1080x1920 gives width/height 0.56 and height/width 1.78.
                if (bigHeight.intValue() != 0)
                    mWHRatio = bigWidth.divide(bigHeight, 2, BigDecimal.ROUND_HALF_UP);
                if (bigWidth.intValue() != 0)
                    mHWRatio = bigHeight.divide(bigWidth, 2, BigDecimal.ROUND_HALF_UP);
                Logger.exi(Logger.ljl, "GalleryViewModel-loadData-339-", "the mHWRatio is", mHWRatio.doubleValue());
                Logger.exi(Logger.ljl, "GalleryViewModel-loadData-340-", "the mWHRatio is", mWHRatio.doubleValue());
                // Each entry also carries the crop ratios and border flag from applyCropRatio, and
                // its album display name and id so openPreview can pass them on.
                GalleryInfoEntity info = new GalleryInfoEntity()
                        .setImgName(imgName)
                        .setImgPath(path)
                        .setBorder(border)
                        .setWhRatio(whRatio)
                        .setHwRatio(hwRatio)
                        .setBitMapHwRatio(mHWRatio.doubleValue())
                        .setBitMapWhRatio(mWHRatio.doubleValue())
                        .setEmpty(ratioUnset)
                        .setDisplayName(displayName)
                        .setDisplayId(displayId);
                boolean add = false;
                /*同步增加图片集数据*/
                for (int i = 0; i < albumList.size(); i++) {
                    // Folder paths compare without case, and the loop does not stop at the first
                    // match, so every album with that path gets the entry.
                    if (albumList.get(i).getDirPath().toLowerCase().equals(file.getAbsolutePath().toLowerCase())) {
                        albumList.get(i).getGalleryInfo().add(info);
                        add = true;
                    }
                }
                // With no match a new folder album is created, named after the directory.
                if (!add) {
                    CopyOnWriteArrayList<GalleryInfoEntity> list = new CopyOnWriteArrayList<>();
                    list.add(info);
                    albumList.add(new AlbumInfoEntity()
                            .setAlbumName(file.getName())
                            .setDirPath(file.getAbsolutePath())
                            .setGalleryInfo(list));
                }
                /*加入最新图片*/
                if (imageFile.lastModified() >= DateUtil.getStatetime()) {
                    // Added when the file's lastModified is at or after DateUtil.getStatetime().
                    recentImages.add(info);
                }
                /*加入全部图片*/
                allImages.add(info);
                index++;

            }
            cur.close();
            if (file != null) {
                // The all-images album goes first and holds the whole allImages list; its path is
                // the folder of the last kept image.
                albumList.add(0, new AlbumInfoEntity()
                        .setAlbumName("全部图片")
                        .setDirPath(file.getAbsolutePath())
                        .setGalleryInfo(allImages)
                        .setAll(true));
                /*添加最近图集*/
                if (recentImages.size() > 0) {
                    // The recent album is appended last, and only when this batch found recent
                    // images.
                    albumList.add(new AlbumInfoEntity()
                            .setAlbumName("最近图片")
                            .setDirPath(file.getAbsolutePath())
                            .setGalleryInfo(recentImages)
                            .setAll(true));
                }
                tempData.setList(albumList);
                tempData.setAll(true);
            }

            // The camera item goes to index 0 of allImages at most once per album, so a batch of
            // 50 images can emit 51 entries; openPreview shifts positions by one when
            // autoShowCamera is set.
            if (autoShowCamera && !cameraAdded) {
                /*最前面添加展示相机的item*/
                GalleryInfoEntity info = new GalleryInfoEntity().setShowCamera(true);
                allImages.add(0, info);
                cameraAdded = true;
            }

            // The emitted list is the allImages field itself, which loadAlbum clears before the
            // next query. Nothing is emitted when the query returns a null cursor, and onComplete
            // is not called.
            emitter.onNext(allImages);
        }
    }

    /**
     * Sets the title only if it is still empty, then appends the batch. While the batch was not
     * empty and fewer rows were read than the cursor held, it requests the next batch of the same
     * album.
     */
    private void appendData(String albumName, List data, String displayName, String displayId) {
        if (TextUtils.isEmpty(title.get())) {
            title.set(albumName);
        }
        itemAdapter.get().addData(data);
        // Commits the batch's end row; e.g. 120 image rows move readRows to 50, 100 and 120 over
        // three batches, and the third stops the chain because 120 equals totalCount.
        readRows = pendingRows;
        //如果数据没有完全展示，继续加载下一部分
        if (!data.isEmpty() && readRows < totalCount) {
            // Same display name, so loadAlbum keeps the grid and continues after readRows.
            loadAlbum(displayName, albumName, displayId);
        }
    }

    private void ensureCacheDir() {
        // Creates StoragePaths.templateDir with any missing parents before loading.
        File cacheDir = new File(StoragePaths.templateDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    private void applyCropRatio() {
        // Without a location there is nothing to compute and no load starts from here.
        if (location == null) return;
        try {
            // Cleared before the division, so it stays false even when a zero crop width or height
            // makes BigDecimal.divide throw; the catch then prints the trace and no album load
            // starts.
            ratioUnset = false;
            BigDecimal bigWidth = new BigDecimal(location.getCropWidth());
            BigDecimal bigHeight = new BigDecimal(location.getCropHeight());
            // e.g. a crop of 300x400 gives whRatio 0.75 and hwRatio 1.33.
            BigDecimal mWHRatio = bigWidth.divide(bigHeight, 2, BigDecimal.ROUND_HALF_UP);
            BigDecimal mHWRatio = bigHeight.divide(bigWidth, 2, BigDecimal.ROUND_HALF_UP);
            border = location.isBorder();
            whRatio = mWHRatio.doubleValue();
            hwRatio = mHWRatio.doubleValue();
            Logger.exi(Logger.ljl, "GalleryViewModel-setRatio-747-", "height is", bigHeight);
            Logger.exi(Logger.ljl, "GalleryViewModel-setRatio-748-", "width", bigWidth);
            Logger.exi(Logger.ljl, "GalleryViewModel-setRatio-747-", "ratio is", whRatio, "hwratio=", hwRatio);
            // Loads only after the ratios are set, so the new entries carry them.
            loadDefaultAlbum();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postAlbumChange() {
        if (albumPosition != -1 && albumInfos != null && albumInfos.size() > albumPosition) {
            AlbumData entity = albumInfos.get(albumPosition);
            // Posts true on albumChangeEvent only when the selected album's name does not contain
            // the saved name; with nothing saved, "相机照片" is compared.
            String savedAlbum = PrefsUtil.getInstance().getString("SELECTED_PICTURE_KEY", "相机照片");
            if (entity != null && !entity.getAlbumName().contains(savedAlbum)) {
                albumChangeEvent.postValue(true);
            }
        }
    }


    /******************************************************页面展示*************************************/

    private void collapseDropdown() {
        arrowIcon.set(R.drawable.qutu_photo_own_arrow);
        dropdownOpen.set(false);
    }

    public void collapseAll() {
        collapseDropdown();
        postAlbumChange();
    }

    public void handleBack() {
        // Back closes an open album list first; only a closed list finishes the screen.
        if (dropdownOpen.get()) {
            collapseDropdown();
            postAlbumChange();
        } else {
            finish();
        }
    }

    public void reload() {
        keepLoading = true;
        // Ratios are computed only while both are still 0 after a location was set, and
        // applyCropRatio then starts the load itself; otherwise the last shown album loads,
        // resuming after readRows when its name is unchanged.
        ensureCacheDir();
        //初始化数据
        if (location != null && (whRatio == 0 && hwRatio == 0))
            applyCropRatio();
        else
            loadDefaultAlbum();
    }

    /*选中不同图集*/
    public void selectAlbum(AlbumData item, int index) {
        // Clears the old selection, stops the running batch, disposes it and drops its pending
        // appends. The new album loads 150ms later.
        if (item == null) return;
        // The previous item is unselected only if selectedIndex is still inside the adapter's
        // list.
        if (listAdapter.get().getData() != null && listAdapter.get().getData().size() > selectedIndex)
            listAdapter.get().getData().get(selectedIndex).setSelected(false);
        item.setSelected(true);

        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listAdapter.get().notifyDataSetChanged();
                }
            });
        }

        selectedIndex = index;
        keepLoading = false;
        albumPosition = index;
        // albumInfos now refers to the adapter's list, which the checkbox listener and
        // postAlbumChange index with albumPosition.
        albumInfos = listAdapter.get().getData();
        title.set(item.getAlbumName());
        collapseDropdown();


        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        mainHandler.removeCallbacksAndMessages(loadToken);
        // Delayed by 150ms and tagged with loadToken, so a quick second selection removes this
        // switch before it runs.
        mainHandler.postAtTime(() -> refreshAlbum(item), loadToken, SystemClock.uptimeMillis() + 150);
    }

    @SuppressLint("CheckResult")
    public void onItemClick(GalleryInfoEntity entity) {
        // With entrance jump 22 or 21, the camera item fires cameraEvent through setValue, which
        // LiveData requires on the main thread, instead of opening a path.
        if (entrance != null && (entrance.getJumpEntrance() == 22 || entrance.getJumpEntrance() == 21) && entity != null && entity.isShowCamera()) {
            //响应相机操作
            cameraEvent.setValue(true);
            return;
        }
        // A null entity, an empty path or a missing file shows a toast and stops here.
        if (entity == null || TextUtils.isEmpty(entity.getImgPath()) || !AppUtils.existsFile(new File(entity.getImgPath()))) {
            ToastUtils.showShort("图片已损坏");
            return;
        }
        Bundle bundle = new Bundle();
        // Loading shows at once; dispatchEntrance runs 100ms later and hides it.
        loadingVisible.set(true);
        if (mainHandler != null && entity.getImgPath() != null)
            mainHandler.postDelayed(() -> dispatchEntrance(entity, bundle), 100);
    }

    /*打开原图预览*/
    public void openPreview(GalleryInfoEntity currentEntity, int position) {
        if (currentEntity == null)
            return;
        Bundle bundle = new Bundle();
        if (entrance != null) {
            // With autoShowCamera the camera item sits at position 0, so one is subtracted; e.g.
            // tapping position 5 stores 4.
            entrance.setPosition(autoShowCamera ? position - 1 : position).
                    setDisplayId(currentEntity.getDisplayId())
                    .setDisplayName(currentEntity.getDisplayName());
        }
        // The entrance, possibly null, is passed under ENTRANCE_KEY to GalleryPreviewActivity.
        bundle.putSerializable("ENTRANCE_KEY", entrance);
        startActivity(GalleryPreviewActivity.class, bundle);
    }

    /*******************************************************加载图片列表******************************************/

    public void loadAlbum(String displayName, String albumName, String albumId) {
        //非同一组图集置位展示0开始
        if (displayName != null && !displayName.equals(lastDisplayName)) {
            // Only a change of display name empties the grid and re-enables loading. Reloading the
            // same album resumes after the rows already read.
            itemAdapter.get().getData().clear();
            readRows = 0;
            keepLoading = true;
            title.set(albumName);
        }
        // Remembered so the next call and loadDefaultAlbum can tell a continuation of the same
        // album from a switch.
        lastAlbumName = albumName;
        lastDisplayName = displayName;
        if (tempData == null)
            tempData = new TempGalleryData();
        if (albumList == null)
            albumList = new CopyOnWriteArrayList<>();
        if (allImages == null)
            allImages = new CopyOnWriteArrayList<>();
        if (recentImages == null)
            recentImages = new ArrayList<>();
        // The working lists are emptied for every batch, so each emission holds only that batch's
        // entries and tempData's folder albums are rebuilt from that batch alone.
        albumList.clear();
        allImages.clear();
        recentImages.clear();
        totalCount = 0;
        // The query runs on Schedulers.io and its result arrives on the main thread before being
        // posted again through onQueryResult.
        loadDisposable = Observable.create(emitter -> queryImages(displayName, albumId, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onQueryResult(displayName, albumName, albumId, (List) result),
                        throwable -> logLoadError(throwable));
    }

    public void loadDefaultAlbum() {
        // The first load falls back to the "全部图片" name, which queryImages matches as the
        // all-JPEG/PNG query; that branch ignores the "-1" id.
        if (TextUtils.isEmpty(lastDisplayName)) {
            lastDisplayName = "全部图片";
            lastAlbumName = "全部图片";
        }
        loadAlbum(lastDisplayName, lastAlbumName, "-1");
    }

    public void postData(List<GalleryInfoEntity> data, String displayName, String albumName, String albumId) {
        synchronized (lock) {
            mainHandler.postAtTime(() -> appendData(albumName, data, displayName, albumId), loadToken, SystemClock.uptimeMillis());
        }
    }

    /*******************************************************供activity的进行set操作******************************************/

    public void setPickMode(boolean pickerMode) {
        // The select button shows only when pick mode is on and noCamera is false.
        this.showSelectButton.set(pickerMode && !noCamera);
        this.pickMode = pickerMode;
    }

    public void setNoCamera(boolean noCamera) {
        this.noCamera = noCamera;
    }

    public void setNoAlbum(boolean noAlbum) {
        this.noAlbum = noAlbum;
    }

    /*设置快捷入口*/
    public void setEntrance(EntranceEntity entrance) {
        this.entrance = entrance;
    }

    public void checkAutoCamera(EntranceEntity entrance) {
        // Only jump entrances 22 and 21 turn autoShowCamera on; nothing shown here turns it off.
        if (entrance != null && (entrance.getJumpEntrance() == 22 || entrance.getJumpEntrance() == 21)) {
            autoShowCamera = true;
        }
    }

    public void setSingleImage(boolean singleImage) {
        this.singleImage = singleImage;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setGalleryType(int type) {
        this.galleryType = type;
    }

    public void setLabelSource(LabelSourceEntity labelSource) {
        this.labelSource = labelSource;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setSource(SourceEntity source) {
        this.source = source;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /*设置剪裁长宽*/
    public void setLocation(LabelSourceEntity.LocationEntity location) {
        this.location = location;
    }

    /*******************************Android**********************************/
    @Override
    public void onCreate() {
        super.onCreate();
        layoutManager.set(new GalleryLayoutManager(getApplication()));
        gridLayoutManager.set(new GalleryGrideLayoutManager(getApplication(), 3));
        //保存是否第一次进来
        if (!PrefsUtil.getInstance().getBoolean("GALLERY_GUI", false)) {
            PrefsUtil.getInstance().putBoolean("GALLERY_GUI", true);
            guideVisible.set(true);
            if (mainHandler != null) {
                mainHandler.postDelayed(() -> hideGuide(), 2000);
            }
        }
        resourceHolder = new ImageCacheHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all callbacks on the shared handler, then stops the loop and disposes the query,
        // so no queued batch or album switch runs after destruction.
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        keepLoading = false;
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (resourceHolder != null)
            resourceHolder.release();
        alive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Without storage permission every GalleryActivity in the stack is finished along with
            // this screen; any exception here also finishes it.
            if (!PermissionGroups.isStorageGranted()) {
                Stack<Activity> actstack = ActivityManager.getActivityStack();
                for (int i = 0; i < actstack.size(); ++i) {
                    Activity act = actstack.get(i);
                    if (act instanceof GalleryActivity)
                        ActivityManager.getInstance().finishActivity(act);
                }
                finish();
            } else {
                // With permission, loading restarts on every resume.
                reload();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the io loop and disposes the query; readRows keeps its value, so the next reload
        // continues the same album and re-reads any batch that was in flight.
        keepLoading = false;
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    private void hideGuide() {
        guideVisible.set(false);
    }

    public void openRotation(String path) {
        Bundle bundle = new Bundle();
        RotationEntity.TopRotationListBean bean = null;
        // Uses the entrance's rotation bean when present, otherwise a default with cartoon type
        // "jpcartoon" and template type 10; the screen then finishes.
        if (entrance != null && entrance.getTopRotationListBean() != null) {
            bean = entrance.getTopRotationListBean();
        } else {
            bean = new RotationEntity.TopRotationListBean().setCartoonType("jpcartoon").setTemplateType(10);
        }
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setPath(path).setTopRotationListBean(bean));

        finish();
    }

    public void setEntranceTag(String entranceTag) {
        this.entranceTag = entranceTag;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }
}
