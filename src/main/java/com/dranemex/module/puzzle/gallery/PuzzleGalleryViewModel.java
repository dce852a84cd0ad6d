/*
 * Backs a screen for picking 2 to 9 photos for a collage. Each pass of a paged MediaStore image
 * query runs on an io thread, reads at most 50 readable images, groups them into albums by folder
 * and sends them back. That batch reaches appendImages through the main-thread handler, and
 * appendImages starts another pass while rows remain. Picks arrive as "puzzle_message" EventBus
 * events and go to addPick, which has Glide decode the image, then refreshes the preview templates
 * through handler message 17. Choosing a template opens PuzzleNewEditActivity with the picked
 * paths. Paging state is shared across passes: readRows, pendingRows and totalCount. Pick state is
 * shared too: selectedPaths, selectedBitmaps, bitmapCache and pendingTargets.
 */
package com.dranemex.module.puzzle.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cache.ImageCacheHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.decoration.GridSpaceItemDecoration;
import com.dranemex.module.decoration.PuzzleHorizontalItemDecoration;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.bean.MessageEvent;
import com.dranemex.module.erase.bean.TempGalleryData;
import com.dranemex.module.gallery.GalleryGrideLayoutManager;
import com.dranemex.module.gallery.GalleryLayoutManager;
import com.dranemex.module.puzzle.edit.PuzzleNewEditActivity;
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
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import app.activity.ActivityManager;
import app.puzzle.slant.NumberSlantLayout;
import permission.storage.PermissionGroups;
import app.puzzle.PuzzleLayoutFactory;
import app.puzzle.straight.NumberStraightLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import com.jess.arms.integration.EventBusManager;

/**
 * <p>Description  : 拼图相册<p>
 */
public class PuzzleGalleryViewModel extends BaseViewModel {
    /**
     * Set true by onPause and onStop and cleared by onResume.
     */
    public boolean isPaused;
    /**
     * 标题
     */
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * 相册列表是否展开
     */
    public ObservableField<Boolean> albumListVisible = new ObservableField<>(false);
    /**
     * 相册列表样式
     */
    public ObservableField<RecyclerView.LayoutManager> albumLayoutManager = new ObservableField<>(new GalleryLayoutManager(getApplication()));
    /**
     * 相册列表数据管理器
     */
    public ObservableField<PuzzleGalleryListAdapter> albumAdapter = new ObservableField<>(new PuzzleGalleryListAdapter(R.layout.item_puzzle_gallery_list_layout, this));
    /**
     * 相册图片数据管理器
     */
    public ObservableField<PuzzleGalleryItemAdapter> imageAdapter = new ObservableField<>(new PuzzleGalleryItemAdapter(R.layout.item_puzzle_gallery_layout, this));
    /**
     * 相册图片样式
     */
    public ObservableField<RecyclerView.LayoutManager> imageLayoutManager = new ObservableField<>(new GalleryGrideLayoutManager(getApplication(), 3));
    /**
     * 图片的装饰器
     */
    public ObservableField<RecyclerView.ItemDecoration> imageDecoration = new ObservableField<>(new GridSpaceItemDecoration(3, DisplayUtil
            .dip2px(getApplication(), 5.0F), DisplayUtil.dip2px(getApplication(), 5.0F)));
    /**
     * 选择相册的箭头图标
     */
    public ObservableField<Integer> arrowIcon = new ObservableField<>(R.drawable.qutu_photo_own_arrow);
    /**
     * 预览的样式
     */
    public ObservableField<LinearLayoutManager> horizontalLayoutManager = new ObservableField<>(new LinearLayoutManager(getApplication()));
    /**
     * 预览列表的数据管理器
     */
    public ObservableField<PuzzlePreviewAdapter> previewAdapter = new ObservableField<>(new PuzzlePreviewAdapter(R.layout.item_puzzle, this));
    /**
     * 选择的bitmap
     */
    public ObservableField<List<Bitmap>> selectedBitmaps = new ObservableField<>(new ArrayList<>());
    /**
     * 选择图片后的提示
     */
    public ObservableField<Boolean> hasPicks = new ObservableField<>(false);
    /**
     * 选择的图片
     */
    public List<GalleryInfoEntity> selectedEntities = new ArrayList<>();
    /**
     * 为 true 时跳过一次 onResume 中的重新加载
     */
    public ObservableField<Boolean> needsReload = new ObservableField<>(false);
    /**
     * 图片列表的附加样式
     */
    public ObservableField<PuzzleHorizontalItemDecoration> previewDecoration = new ObservableField<>(
            new PuzzleHorizontalItemDecoration(getApplication(), 10.0F, 9.0F, 10.0F));
    /**
     * 使用教程提示
     */
    public ObservableField<Boolean> showGuide = new ObservableField<>(false);
    public SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
    /**
     * 切换相册页面EVENT
     */
    public SingleLiveEvent<Boolean> albumChangeEvent = new SingleLiveEvent<>();
    public ObservableField<Boolean> loading = new ObservableField<>(false);
    /**
     * 选择的列表数据
     */
    public ObservableField<ArrayList<String>> selectedPaths = new ObservableField<>(new ArrayList<>());
    /**
     * 选择图片个数
     */
    public ObservableField<Integer> pickCount = new ObservableField<>(0);
    /**
     * 提示文字
     */
    public ObservableField<String> hintText = new ObservableField<>("");
    /**
     * 图片路径对应已加载的bitmap
     */
    private final ArrayMap<String, List<Bitmap>> bitmapCache = new android.util.ArrayMap<>();
    /**
     * 选择框的点击监听，记录选中的相册
     */
    public ObservableField<GalleryActionBar.CheckBoxListener> checkBoxListener = new ObservableField<>(new GalleryActionBar.CheckBoxListener() {
        @Override
        public void checkBox(boolean isCheck) {
            // Runs only when checked and albumIndex points inside albumList. Stores that album's
            // name under SELECTED_PICTURE_KEY, which checkAlbumSelection later compares against,
            // then redraws the album list so it shows the choice.
            if (isCheck && albumIndex != -1 && albumList != null && albumList.size() > albumIndex) {
                AlbumData albumInfoEntity = albumList.get(albumIndex);
                PrefsUtil.getInstance().putString("SELECTED_PICTURE_KEY", albumInfoEntity.getAlbumName());
                albumAdapter.get().notifyDataSetChanged();
            }
        }
    });
    /**
     * 切换相册列表监听
     */
    public ObservableField<GalleryActionBar.ActionListener> actionListener = new ObservableField<>(new GalleryActionBar.ActionListener() {
        @Override
        public void leftClick() {
            onBackClick();
        }

        @Override
        public void centerClick() {
            // Toggles the album list. When it is open, the selection is checked before collapsing
            // it. When it is closed, the arrow turns up, the list shows and albumChangeEvent is
            // posted with false.
            if (albumListVisible.get()) {
                checkAlbumSelection();
                collapseAlbumList();
            } else {
                arrowIcon.set(R.drawable.qutu_photo_up_arrow);
                albumListVisible.set(true);
                albumChangeEvent.postValue(false);
            }
        }

        @Override
        public void rightClick() {
        }
    });
    /**
     * Index into the album adapter's data of the highlighted album. selectAlbum clears the flag on
     * this item before marking the new one.
     */
    public int selectedAlbumPosition = 0;
    /**
     * Checked on every row of the query loop, so setting it false ends a running pass; onDestroy
     * sets it false.
     */
    boolean canLoad = true;
    private ImageCacheHelper imageCacheHelper;
    /**
     * Subscription of the latest query pass; selectAlbum and onDestroy dispose it so a stale pass
     * stops emitting.
     */
    private Disposable loadDisposable;
    /**
     * A template picked at position 1 is parked in these two fields until a VIP_INFO_REFRESH or
     * LOGIN_SUCCESS event opens the editor with it and clears the layout.
     */
    private int pendingType;
    private PuzzleLayout pendingLayout;
    /**
     * A value of -1 is treated as no album by the checks in checkBox and checkAlbumSelection.
     */
    private int albumIndex = 0;
    private final Object lock = new Object();
    /**
     * displayName of the last loadImages call. A different name clears the grid and restarts
     * paging at row 0; the same name continues from readRows.
     */
    private String currentBucketId = "";
    private List<AlbumData> albumList;
    private int currentIndex;
    private TempGalleryData tempData;
    private CopyOnWriteArrayList<AlbumInfoEntity> albums;
    private CopyOnWriteArrayList<GalleryInfoEntity> allImages;
    private List<GalleryInfoEntity> recentImages;
    EntranceEntity entrance;
    /**
     * Row count of the cursor in the latest pass; appendImages keeps paging while readRows is
     * below it.
     */
    int totalCount = 0;
    /**
     * Rows consumed by committed passes. A pass records its progress in pendingRows, and
     * appendImages copies it here only after the batch reaches the adapter.
     */
    private int readRows;
    private int pendingRows;
    /**
     * Token attached to every posted load step, so removeCallbacksAndMessages(loadToken) drops a
     * queued load or a queued batch when another album is chosen.
     */
    private final Object loadToken = new Object();
    private String currentAlbumName = "";
    public boolean active;
    /**
     * One shared options object for all bounds-only decodes; isValidImage is static synchronized,
     * so only one thread uses it at a time.
     */
    private static BitmapFactory.Options decodeOptions;
    /**
     * Glide targets whose load has not finished yet. addPick counts them toward the limit of nine,
     * so fast taps cannot pass it while decodes are running.
     */
    private final List<Target> pendingTargets = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 选中的图片变化后刷新提示与预览
            if (msg.what == 17) {
                pickCount.set(selectedPaths.get().size());
                hasPicks.set(selectedPaths.get().size() > 0);
                hintText.set(selectedPaths.get().size() > 0 ? "请选择下方模板开始拼图" : "请选择2-9张图片");
                // Templates are requested for the number of decoded bitmaps, not the number of
                // paths, so they match the images the previews actually hold.
                previewAdapter.get().setLayoutsAndBitmaps(PuzzleLayoutFactory.getLayouts(selectedBitmaps.get().size()),
                        selectedBitmaps.get());
            }
        }
    };
    private final List<GalleryInfoEntity> tempList = new ArrayList<>();

    public PuzzleGalleryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 重置相册状态
     */
    private void collapseAlbumList() {
        // Puts the arrow back to pointing down and hides the album list; it does not compare the
        // selection.
        arrowIcon.set(R.drawable.qutu_photo_own_arrow);
        albumListVisible.set(false);
    }


    /**
     * 只解码尺寸，判断图片是否可用
     */
    public static synchronized boolean isValidImage(String imgPath) {
        // The options object is created on first use and reused afterwards.
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
        }
        decodeOptions.inJustDecodeBounds = true;
        // outWidth is reset to -1 before each decode. A file that cannot be decoded leaves it at
        // -1, while a readable one overwrites it with its width.
        decodeOptions.outWidth = -1;
        BitmapFactory.decodeFile(imgPath, decodeOptions);
        return decodeOptions.outWidth != -1;
    }

    /**
     * Picks one of three queries, each sorted by most recently modified first. A displayName of
     * "0" filters by bucket id. A name containing the all-pictures text takes every JPEG and PNG.
     * Any other name filters by bucket display name. Albums and the result are pushed into the
     * fields that loadImages prepared.
     */
    private void queryImages(String displayName, String id, ObservableEmitter<List<GalleryInfoEntity>> e) throws Exception {
        Cursor cursor;
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME,
        };
        String sortType = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        if (displayName.equals("0")) {
            cursor = CommonApplication.getAppContext().getContentResolver().query(externalContentUri,
                    projection, MediaStore.Images.Media.BUCKET_ID + "=?",
                    new String[]{id}, sortType);
        } else if (displayName.contains("所有图片") || displayName.contains("全部图片")) {
            String whereArgs = MediaStore.Images.Media.MIME_TYPE + "=?" + " or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            cursor = CommonApplication.getAppContext().getContentResolver().query(externalContentUri, projection,
                    whereArgs, new String[]{"image/jpeg", "image/png"}, sortType);
        } else {
            cursor = CommonApplication.getAppContext().getContentResolver().query(externalContentUri, projection,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
                    new String[]{displayName}, sortType);
        }
        if (cursor != null) {
            File parentFile = null;
            int index = 0;
            // appendImages compares this row count with the rows read to decide whether to start
            // another pass. For example, 120 rows are read in passes of 50, 50 and 20.
            totalCount = cursor.getCount();
            // Resume the cursor just after the rows read by earlier appended passes. With none
            // read, position -1 makes the first moveToNext read row 0. With 50 rows read, it
            // moves to 49 and then reads row 50.
            pendingRows = readRows;
            cursor.moveToPosition(readRows - 1);
            // Each pass adds at most 50 readable images. It also stops as soon as canLoad turns
            // false, which happens on destroy, or the pass is disposed.
            while (cursor.moveToNext() && canLoad && !e.isDisposed() && index < 50) {
                // Progress is recorded before the validity check, so unreadable rows still count
                // as consumed and are not read again on the next pass.
                pendingRows = cursor.getPosition() + 1;
                String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Skipped rows do not count toward the 50 images a pass may add.
                if (!isValidImage(imgPath)) {
                    //无效的图片
                    continue;
                }
                //图片存活
                File image = new File(imgPath);
                String imgName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                parentFile = new File(imgPath).getParentFile();

                GalleryInfoEntity galleryInfoEntity = new GalleryInfoEntity().setImgName(imgName)
                        .setImgPath(imgPath).setDisplayId(id).setDisplayName(displayName);
                boolean added = false;
                // The loop does not stop at the first match, so one image joins every album whose
                // folder matches. A folder matches on a case-insensitive equal path or on one of
                // the keyword pairs tested by matchesAlbum.
                for (int i = 0; i < albums.size(); i++) {
                    if (matchesAlbum(albums.get(i).getDirPath(), parentFile.getAbsolutePath(), "qtcx", "糖图相机") ||
                            matchesAlbum(albums.get(i).getDirPath(), parentFile.getAbsolutePath(), "屏幕截图", "screenshot") ||
                            matchesAlbum(albums.get(i).getDirPath(), parentFile.getAbsolutePath(), "个人收藏", "favorite") ||
                            albums.get(i).getDirPath().toLowerCase().equals(parentFile.getAbsolutePath().toLowerCase())) {
                        added = true;
                        albums.get(i).getGalleryInfo().add(galleryInfoEntity);
                    }
                }
                // A folder matching no existing album gets a new one named after its lowercase
                // folder name. Folders containing "qtcx" get a fixed name instead.
                if (!added) {
                    CopyOnWriteArrayList<GalleryInfoEntity> list = new CopyOnWriteArrayList<>();
                    list.add(galleryInfoEntity);
                    albums.add(new AlbumInfoEntity().setAlbumName(parentFile.getName().toLowerCase().contains("qtcx") ? "糖图相机" :
                            parentFile.getName().toLowerCase()).setDirPath(parentFile.getAbsolutePath()).setGalleryInfo(list));
                }
                // An image counts as recent when its file was modified at or after the time
                // DateUtil.getStatetime returns.
                if (image.lastModified() >= DateUtil.getStatetime()) {
                    recentImages.add(galleryInfoEntity);
                }
                allImages.add(galleryInfoEntity);
                index++;
            }
            cursor.close();

            // parentFile is set only when this pass read at least one readable image. Only then
            // are the all-pictures album (at index 0) and the recent album (only if non-empty)
            // added, both using the last image's folder as their path.
            if (parentFile != null) {
                albums.add(0, new AlbumInfoEntity().setAlbumName("全部图片").setDirPath(parentFile.getAbsolutePath())
                        .setGalleryInfo(allImages).setAll(true));
                if (recentImages.size() > 0) {
                    albums.add(new AlbumInfoEntity().setAlbumName("最近图片").setDirPath(parentFile.getAbsolutePath())
                            .setGalleryInfo(recentImages).setAll(true));
                }
                tempData.setList(albums);
                tempData.setAll(true);
            }
            // Emitted whenever the cursor opened, even with no images. loadImages clears allImages
            // before each pass, so this list holds only the images of the current pass.
            e.onNext(allImages);
        }
    }

    private void appendImages(String title, List<GalleryInfoEntity> list, String displayName, String displayId) {
        // The title is only filled here when still empty; loadImages sets it when the album
        // changes.
        if (TextUtils.isEmpty(this.title.get())) {
            this.title.set(title);
        }
        // Batches are appended to the grid, so it grows by up to 50 images per pass.
        imageAdapter.get().addData(list);
        // Commits this pass's progress, so the next loadImages call resumes after it.
        readRows = pendingRows;
        // Keeps paging while fewer rows have been read than the cursor reported. Each page re-runs
        // the whole MediaStore query.
        if (readRows < totalCount) {
            loadImages(displayName, title, displayId);
        }
    }

    /**
     * 检查相册选择目录
     */
    private void checkAlbumSelection() {
        // Posts albumChangeEvent with true when the current album's name does not contain the
        // stored key, which defaults to "相机照片" when nothing has been stored.
        if (albumIndex != -1 && albumList != null && albumList.size() > albumIndex) {
            AlbumData entity = albumList.get(albumIndex);
            String key = PrefsUtil.getInstance().getString("SELECTED_PICTURE_KEY", "相机照片");
            if (entity != null && !entity.getAlbumName().contains(key)) {
                albumChangeEvent.postValue(true);
            }
        }
    }

    /**
     * 重置状态
     */
    public void resetAlbumState() {
        // The list is collapsed first, then the selection is compared, the same order onBackClick
        // uses.
        collapseAlbumList();
        checkAlbumSelection();
    }

    /**
     * 查看bitmap
     *
     * @param imgPath 图片路径
     */
    public void loadPreviewBitmap(String imgPath) {
        // Decodes the picked image and, only on success, appends its path and bitmap to the
        // selection. A failed decode adds nothing and only releases its slot in pendingTargets.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                selectedPaths.get().add(imgPath);
                selectedBitmaps.get().add(resource);
                // bitmapCache keeps a list per path because one image can be picked several times;
                // removePick takes the last bitmap added for that path.
                List<Bitmap> list = bitmapCache.get(imgPath);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(resource);
                bitmapCache.put(imgPath, list);
                // The target is held in pendingTargets until its load finishes.
                pendingTargets.remove(this);
                // Posting message 17 lets the handler refresh the count, hint and templates after
                // each bitmap arrives.
                handler.sendEmptyMessage(17);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                pendingTargets.remove(this);
                Logger.exi(Logger.ljl, "PuzzleGalleryViewModel-onBitmapFailed-650-", "the bitmap is failed");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // The bitmap is scaled to fit a square as wide as the screen. For example, on a 1080 px
        // wide screen it fits within 1080x1080, keeping its aspect ratio.
        int size = ScreenUtils.getScreenWidth();
        pendingTargets.add(target);
        Glide.with(getApplication()).asBitmap().load(new File(imgPath))
                .override(size, size).fitCenter().format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(target);
    }

    /**
     * 返回按钮
     */
    public void onBackClick() {
        // Back first closes an open album list and compares the selection; it only finishes the
        // screen when the list is already closed.
        if (albumListVisible.get()) {
            collapseAlbumList();
            checkAlbumSelection();
        } else {
            finish();
        }
    }

    /**
     * 切换相册
     */
    public void selectAlbum(AlbumData data, int position) {
        // Order matters here. The old highlight is cleared and the new one set, the list
        // collapses, any running pass is disposed and queued load steps are dropped. The new album
        // then loads 150 ms later under loadToken, so quick repeated taps leave only the last load
        // queued.
        if (data == null) {
            return;
        }
        List<AlbumData> list = albumAdapter.get().getData();
        if (list != null && list.size() > selectedAlbumPosition) {
            albumAdapter.get().getData().get(selectedAlbumPosition).setSelected(false);
        }
        data.setSelected(true);
        selectedAlbumPosition = position;
        albumAdapter.get().notifyDataSetChanged();
        canLoad = false;
        albumIndex = position;
        albumList = list;
        title.set(data.getAlbumName());
        collapseAlbumList();
        canLoad = true;
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(loadToken);
        handler.postAtTime(() -> loadAlbumImages(data), loadToken, SystemClock.uptimeMillis() + 150);
    }

    /**
     * 选择布局开始拼图
     */
    public void onLayoutSelected(int position, PuzzleLayout layout) {
        // Position 1 is not opened directly; it waits for a VIP_INFO_REFRESH or LOGIN_SUCCESS
        // event in onMessageEvent.
        if (position == 1) {
            pendingType = position;
            pendingLayout = layout;
        } else {
            openEditActivity(position, layout);
        }
    }

    public void onItemSelected(GalleryInfoEntity entity, int position) {
    }

    /**
     * 图片选择匹配相册目录
     */
    public boolean matchesAlbum(String dirPath, String srcPath, String typeKey, String albumName) {
        // True when either path holds the key (lowercased) and the other holds the name, in either
        // direction. Example with key "屏幕截图" and name "screenshot": dirPath
        // "/sdcard/DCIM/Screenshots" and srcPath "/sdcard/Pictures/屏幕截图" match through the second
        // clause. The first clause compares srcPath with the name case-sensitively.
        return dirPath.toLowerCase().contains(typeKey) && srcPath.contains(albumName) ||
                srcPath.toLowerCase().contains(typeKey) && dirPath.toLowerCase().contains(albumName);
    }

    public void onPickDeleted(GalleryInfoEntity entity) {
    }

    /**
     * 执行编辑功能
     */
    public void openEditActivity(int position, PuzzleLayout layout) {
        // Theme stays 0 unless the layout is one of the numbered slant or straight layouts.
        int theme = 0;
        if (layout instanceof NumberSlantLayout) {
            theme = ((NumberSlantLayout) layout).getTheme();
        } else if (layout instanceof NumberStraightLayout) {
            theme = ((NumberStraightLayout) layout).getTheme();
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photo_path", selectedPaths.get());
        // type 0 marks a slant layout and 1 any other. piece_size is the number of selected paths,
        // not decoded bitmaps.
        if (layout instanceof SlantPuzzleLayout) {
            bundle.putInt("type", 0);
        } else {
            bundle.putInt("type", 1);
        }
        bundle.putInt("piece_size", selectedPaths.get().size());
        bundle.putInt("theme_id", theme);
        bundle.putInt("position", position);
        startActivity(PuzzleNewEditActivity.class, bundle);
    }

    /**
     * 获取图片
     */
    public void loadImages(String displayName, String title, String id) {
        // Example: switching from "全部图片" to another folder clears the grid, resets readRows to 0
        // and sets the title. Calling again with the same name, as onResume does, keeps the grid
        // and continues from readRows.
        if (displayName != null && !displayName.equals(currentBucketId)) {
            imageAdapter.get().getData().clear();
            readRows = 0;
            this.title.set(title);
        }
        currentBucketId = displayName;
        currentAlbumName = title;
        if (tempData == null) {
            tempData = new TempGalleryData();
        }
        if (albums == null) {
            albums = new CopyOnWriteArrayList<>();
        }
        if (allImages == null) {
            allImages = new CopyOnWriteArrayList<>();
        }
        if (recentImages == null) {
            recentImages = new ArrayList<>();
        }
        // The album and image lists are emptied before every pass, including appended ones, so
        // each pass rebuilds them only from its own rows.
        albums.clear();
        allImages.clear();
        recentImages.clear();
        totalCount = 0;
        // The query runs on an io thread and its result comes back on the main thread. It is
        // stored in loadDisposable so a newer request or destroy can cancel it.
        loadDisposable = Observable.create((ObservableOnSubscribe<List<GalleryInfoEntity>>)
                        e -> queryImages(displayName, id, e)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(images -> dispatchLoaded(images, displayName, title, id),
                        PuzzleGalleryViewModel::onQueryError);
    }

    /**
     * Example: 7 decoded bitmaps plus 2 still loading make 9, so a tenth pick is refused with a
     * toast. Each pick appends the path to the entity's size map, so an image picked twice holds
     * two entries there.
     */
    public void addPick(GalleryInfoEntity entity, int index) {
        // The limit of nine counts bitmaps already decoded and those still loading.
        if (selectedBitmaps.get().size() + pendingTargets.size() >= 9) {
            ToastUtils.showShort(AppUtils.getString(R.string.text_check_picture_max));
            return;
        }
        File imgFile = new File(entity.getImgPath());
        if (!AppUtils.existsFile(imgFile)) {
            ToastUtils.showShort(AppUtils.getString(R.string.text_picture_is_empty));
            return;
        }
        String imgPath = entity.getImgPath();
        // The item is marked and redrawn before its bitmap is decoded, so the grid reacts at once.
        // The path is only added to selectedPaths when the decode succeeds.
        entity.setSelected(true);
        LinkedHashMap<String, List<String>> hashMap = entity.getSize();
        List<String> sizes;
        if (hashMap.get(imgPath) == null) {
            sizes = new ArrayList<>();
        } else {
            sizes = hashMap.get(imgPath);
        }
        sizes.add(imgPath);
        hashMap.put(imgPath, sizes);
        entity.setSize(hashMap);
        imageAdapter.get().notifyItemChanged(index);
        loadPreviewBitmap(imgPath);
        selectedEntities.add(entity);
    }

    /**
     * Removes one occurrence of the path. The entity stays selected while entries remain in its
     * size list. The most recently cached bitmap for the path is dropped, and the count, hint and
     * templates are refreshed directly rather than through message 17.
     */
    public void removePick(GalleryInfoEntity entity, int index) {
        if (entity == null) {
            return;
        }
        String imgPath = entity.getImgPath();
        LinkedHashMap<String, List<String>> hashMap = entity.getSize();
        List<String> sizes = hashMap.get(imgPath);
        if (sizes != null && sizes.size() > 0) {
            sizes.remove(imgPath);
        }
        entity.setSelected(sizes != null && sizes.size() > 0);
        hashMap.put(imgPath, sizes);
        entity.setSize(hashMap);
        selectedPaths.get().remove(imgPath);
        imageAdapter.get().notifyItemChanged(index);
        List<Bitmap> bitmapList = bitmapCache.get(imgPath);
        if (bitmapList != null && bitmapList.size() > 0) {
            Bitmap bitmap = bitmapList.remove(bitmapList.size() - 1);
            boolean remove = selectedBitmaps.get().remove(bitmap);
            Logger.exi(Logger.ljl, "PuzzleGalleryViewModel-removePick-554-", "the pick bitmaps remove1", remove);
        }
        hasPicks.set(selectedPaths.get().size() > 0);
        pickCount.set(selectedPaths.get().size());
        hintText.set(selectedPaths.get().size() > 0 ? "请选择下方模板开始拼图" : "请选择2-9张图片");
        Logger.exi(Logger.ljl, "PuzzleGalleryViewModel-removePick-554-", "the pick bitmaps size is", selectedBitmaps.get().size());
        previewAdapter.get().setLayoutsAndBitmaps(PuzzleLayoutFactory.getLayouts(selectedBitmaps.get().size()),
                selectedBitmaps.get());
    }

    public void dispatchImages(List<GalleryInfoEntity> list, String displayName, String title, String id) {
        // The batch is posted again under loadToken, so a second pass through the handler lets
        // selectAlbum drop it if the album changed in the meantime.
        synchronized (lock) {
            handler.postAtTime(() -> appendImages(title, list, displayName, id), loadToken, SystemClock.uptimeMillis());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The guide shows only on the first launch, as recorded by GALLERY_GUI, and hides 2
        // seconds later.
        if (!PrefsUtil.getInstance().getBoolean("GALLERY_GUI", false)) {
            PrefsUtil.getInstance().putBoolean("GALLERY_GUI", true);
            showGuide.set(true);
            if (handler != null) {
                handler.postDelayed(() -> hideGuide(), 2000);
            }
        }
        // Registration must be paired with the unregister in onDestroy so events stop reaching a
        // destroyed model.
        EventBusManager.getInstance().register(this);
        // The preview template list scrolls horizontally.
        horizontalLayoutManager.get().setOrientation(RecyclerView.HORIZONTAL);
        imageCacheHelper = new ImageCacheHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null drops every queued message and callback, including the delayed album
            // load, the queued batches and the guide timer.
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (imageCacheHelper != null) {
            imageCacheHelper.release();
        }
        active = false;
        // Setting canLoad to false stops a query loop that is still running on the io thread.
        canLoad = false;
        EventBusManager.getInstance().unregister(this);
    }

    @Subscriber(tag = "puzzle_message", mode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Routes by message text. Add and delete require a GalleryInfoEntity payload, and the VIP
        // or login events open the editor with a parked template.
        if (event == null || event.getMessage() == null) {
            return;
        }
        String message = event.getMessage();
        switch (message) {
            case "ADD_PUZZLE_PICKER":
                int position = event.getPosition();
                Object object = event.getEntity();
                GalleryInfoEntity entity = object instanceof GalleryInfoEntity ? (GalleryInfoEntity) object : null;
                if (entity != null) {
                    addPick(entity, position);
                }
                break;
            case "DELETE_PUZZLE_PICKER":
                Object deleteObject = event.getEntity();

                GalleryInfoEntity deleteEntity = deleteObject instanceof GalleryInfoEntity ? (GalleryInfoEntity) deleteObject : null;
                if (deleteEntity != null) {
                    onPickDeleted(deleteEntity);
                }
                break;
            case "VIP_INFO_REFRESH":
            case "LOGIN_SUCCESS":
                if (pendingLayout != null) {
                    openEditActivity(pendingType, pendingLayout);
                    pendingLayout = null;
                }
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        Logger.exi(Logger.ljl, "PuzzleGalleryViewModel-onResume-485-", "onResume time1", System.currentTimeMillis());
        try {
            // Without storage access, every PuzzleGalleryActivity in the stack is finished, then
            // this screen. Any exception during resume also finishes it.
            if (!PermissionGroups.isStorageGranted()) {
                Stack<Activity> activityStacks = ActivityManager.getActivityStack();
                for (int i = 0; i < activityStacks.size(); i++) {
                    Activity activity = activityStacks.get(i);
                    if (activity instanceof PuzzleGalleryActivity) {
                        ActivityManager.getInstance().finishActivity(activity);
                    }
                }
                finish();
            } else {
                if (needsReload != null && !needsReload.get()) {
                    // Defaults to the all-pictures album. Its name matches the all-pictures branch
                    // of queryImages, so the id "-1" is not used as a filter.
                    if (TextUtils.isEmpty(currentBucketId)) {
                        currentBucketId = "全部图片";
                        currentAlbumName = "全部图片";
                    }
                    loadImages(currentBucketId, currentAlbumName, "-1");
                }
                this.needsReload.set(false);
                onResumeFromOther();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }

    private void loadAlbumImages(AlbumData data) {
        // Passes the album's display name, name and id to loadImages in the order it expects.
        loadImages(data.getDisplayName(), data.getAlbumName(), data.getId());
    }

    private void dispatchLoaded(List<GalleryInfoEntity> images, String displayName,
                                        String title, String id) {
        // The query result is handed to the handler under loadToken rather than applied directly,
        // so it can be cancelled along with other queued load steps.
        handler.postAtTime(() -> dispatchImages(images, displayName, title, id), loadToken, SystemClock.uptimeMillis());
    }


    private void onResumeFromOther() {
    }

    private static void onQueryError(Throwable throwable) throws Exception {

    }

    private void hideGuide() {
        // Called 2 seconds after onCreate on the first launch.
        showGuide.set(false);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void setEntrance(EntranceEntity entrance) {
        this.entrance = entrance;
    }
}
