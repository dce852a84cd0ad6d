/*
 * Drives a photo collage editor with two modes: a grid mode and a long-image mode. setPhotos takes
 * two to nine gallery images. It picks a style asset and four center thumbnails by image count,
 * reads the image sizes, and compresses the files on an IO thread. It then hands them to
 * onImagesCompressed, which either enters the long-image mode through selectStyle or loads grid
 * coordinates through initCoordinateData. Three horizontal lists (top, center, long center) each
 * keep a selected index, where -1 means none. saveImage renders the finished view into the gallery
 * and opens the finish screen.
 */
package com.dranemex.module.puzzle.edit;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyranor.entity.CenterDecoration;
import com.dranemex.module.decoration.TopDecoration;
import com.cyranor.entity.TopEntity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.bean.Puzzle;
import com.dranemex.module.erase.bean.Type;
import com.dranemex.module.puzzle.finish.PuzzleFinishActivity;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.image.BitmapUtils;
import app.image.IntPair;

import image.ImageUtils;

import top.zibin.luban.Luban;

public class PuzzleEditViewModel extends BaseViewModel {

    public PuzzleEditViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Image sizes of the current selection, rebuilt by loadPhotos and sorted largest key first.
     * saveImage reads element 0, so it must hold at least one entry before a save.
     */
    private List<IntPair> photoList;

    //顶部的列表
    public ObservableField<LinearLayoutManager> topLayoutManager = new ObservableField<>(new LinearLayoutManager(getApplication()));
    public ObservableField<TopDecoration> topDecoration = new ObservableField<>(new TopDecoration(getApplication()));
    /**
     * Each adapter is given this view model as its second argument.
     */
    public ObservableField<TopAdapter> topAdapter = new ObservableField<>(new TopAdapter(R.layout.item_puzzle_top, this));
    /**
     * -1 means no top item is marked. checkTop reads it to unmark the previous item and to skip a
     * repeated selection of the same index.
     */
    private final ObservableField<Integer> topSelectedIndex = new ObservableField<>(-1);

    //中间的列表
    public ObservableField<LinearLayoutManager> centerLayoutManager = new ObservableField<>(new LinearLayoutManager(getApplication()));
    public ObservableField<CenterDecoration> centerDecoration = new ObservableField<>(new CenterDecoration(getApplication()));
    public ObservableField<CenterAdapter> centerAdapter = new ObservableField<>(new CenterAdapter(R.layout.item_puzzle_center, this));

    //长图的两种效果图
    public ObservableField<LinearLayoutManager> longCenterLayoutManager = new ObservableField<>(new LinearLayoutManager(getApplication()));
    public ObservableField<CenterDecoration> longCenterDecoration = new ObservableField<>(new CenterDecoration(getApplication()));
    public ObservableField<LongCenterAdapter> longCenterAdapter = new ObservableField<>(new LongCenterAdapter(R.layout.long_item_puzzle_center, this));

    /**
     * The center and long-center indexes follow the same -1 rule. initCoordinateData and
     * selectStyle each mark one list and clear the other.
     */
    private final ObservableField<Integer> centerSelectedIndex = new ObservableField<>(-1);
    private final ObservableField<Integer> longCenterSelectedIndex = new ObservableField<>(-1);

    //压缩后的文件列表
    public ObservableField<List<File>> selectedFiles = new ObservableField<>();

    //传递给UI的文件列表
    public SingleLiveEvent<List<File>> filesEvent = new SingleLiveEvent<>();

    // 压缩结果图像文件
    public ObservableField<List<File>> resultFiles = new ObservableField<>(new ArrayList<>());

    /**
     * Starts at 1 and is set to position + 1 by selectStyle, so long style 0 gives step 1.
     */
    public ObservableField<Integer> currentStep = new ObservableField<>(1);
    public SingleLiveEvent<Type> typeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> positionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> resultEvent = new SingleLiveEvent<>();

    /**
     * showTopPanel, showCenterPanel and setupTopPanel always set these two flags to opposite
     * values.
     */
    public ObservableField<Boolean> topPanelVisible = new ObservableField<>(false);
    public ObservableField<Boolean> centerPanelVisible = new ObservableField<>(false);
    public ObservableField<Boolean> progressVisible = new ObservableField<>(false);

    public ObservableField<Boolean> loading = new ObservableField<>(false);

    /**
     * Asset name picked by photo count in setPhotos. For counts outside two to nine it is not
     * reassigned, and while it is null, onImagesCompressed skips the style step.
     */
    private String styleAsset;
    public SingleLiveEvent<Boolean> loadedEvent = new SingleLiveEvent<>();

    /**
     * Cached parse of styleAsset. setPhotos resets it to null so the next initCoordinateData reads
     * the new asset.
     */
    private Puzzle puzzle;
    /**
     * Set at the start of every initCoordinateData call, before the empty-asset check.
     */
    boolean styleLoaded;

    public SingleLiveEvent<Boolean> toggleEvent = new SingleLiveEvent<>();
    /**
     * False while a grid style from the config is active and true once a long style is chosen. It
     * is sent through resultEvent and stored in the saved EntranceEntity.
     */
    public ObservableField<Boolean> puzzleType = new ObservableField<>(false);

    public SingleLiveEvent<Boolean> stepEvent = new SingleLiveEvent<>();

    /**
     * Copied into the EntranceEntity that saveImage passes to the finish screen.
     */
    public int jumpEntrance;

    /**
     * Read only after compression, so setEntrance must run before setPhotos' background work
     * completes to affect which mode opens first.
     */
    private boolean fromEntrance;

    public SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();

    /**
     * Makes all three lists horizontal and refills the top list with two fresh, unselected
     * entries. It runs at the start of every setPhotos call, even when too few photos are given.
     */
    private void setupTopPanel() {
        longCenterLayoutManager.get().setOrientation(LinearLayoutManager.HORIZONTAL);
        centerLayoutManager.get().setOrientation(LinearLayoutManager.HORIZONTAL);
        topLayoutManager.get().setOrientation(LinearLayoutManager.HORIZONTAL);
        List<TopEntity> data = new ArrayList<>();
        data.add(new TopEntity().setRes(R.drawable.one_propor_selector).setSelected(false));
        data.add(new TopEntity().setRes(R.drawable.two_propor_selector).setSelected(false));
        topAdapter.get().setNewInstance(data);
        topSelectedIndex.set(-1);

        topPanelVisible.set(true);
        centerPanelVisible.set(false);
        // The index is cleared above, so checkTop(0) marks index 0 on every setup.
        checkTop(0);
    }

    /**
     * Stores the entrance code and the mode flag. The gallery list argument is not kept.
     */
    public void setEntrance(int jumpEntrance, List<GalleryInfoEntity> gifInfoList, boolean fromEntrance) {
        this.jumpEntrance = jumpEntrance;
        this.fromEntrance = fromEntrance;
    }

    /**
     * Luban's get() compresses synchronously and writes files, which is why setPhotos calls this
     * inside map on the IO scheduler. ignoreBy(100) leaves files of 100 KB or less uncompressed.
     * The list is raw so it accepts the String paths from setPhotos.
     */
    private List compress(List files) throws Exception {
        List<File> result;
        result = Luban.with(getApplication())
                .load(files).ignoreBy(100).get();
        return result;
    }

    /**
     * Runs on the main thread. It clears the spinner, stores and publishes the files, then opens a
     * mode. Example: with fromEntrance true, the center panel appears and selectStyle(0) sets step
     * 1, long mode, and marks long item 0. Otherwise, grid style 0 is loaded.
     */
    private void onImagesCompressed(List<File> files) {
        loading.set(false);

        selectedFiles.set(files);
        filesEvent.postValue(files);

        if (styleAsset != null) {
            if (fromEntrance) {
                showCenterPanel();
                selectStyle(0);
            } else {
                initCoordinateData(0);
            }
        }
    }

    /**
     * Reads each image's size on the calling thread before compression starts. A null or empty
     * list leaves photoList empty.
     */
    private void loadPhotos(List<String> photoPathList) {
        photoList = new ArrayList<>();
        if (photoPathList != null && photoPathList.size() > 0) {
            for (int i = 0; i < photoPathList.size(); i++) {
                IntPair intPair = ImageUtils.getImageSize(photoPathList.get(i));
                photoList.add(intPair);
            }
        }
        // 降序排序
        List<IntPair> ranks = new ArrayList<>(photoList);
        // Sorts a copy with compareByRank, largest key first. For example, keys 800, 1200, 600
        // become 1200, 800, 600.
        Collections.sort(ranks, (a, b) -> compareByRank(a, b));
        photoList = ranks;
    }

    /**
     * 加载拼图坐标列表
     */
    public void initCoordinateData(int position) {
        styleLoaded = true;
        // An empty or null asset returns here, so no position, type or loaded event is posted.
        if (TextUtils.isEmpty(styleAsset)) {
            return;
        }

        // Marks grid mode, the reverse of selectStyle.
        puzzleType.set(false);

        // The Puzzle is parsed once and then cached until setPhotos picks a new style. If Gson
        // fails, puzzle stays null, only the log line is written, and
        // loadedEvent is still posted.
        if (puzzle == null) {
            String configJson = FileUtil.readAsset(getApplication(), styleAsset);
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                puzzle = gson.fromJson(configJson, Puzzle.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Events are posted only when the chosen style entry has a picture list. The position and
        // the style entry go out before loadedEvent.
        if (puzzle != null && puzzle.getStyle() != null && puzzle.getStyle().get(position).getPic() != null) {
            positionEvent.postValue(position);
            typeEvent.postValue(puzzle.getStyle().get(position));

            Logger.exi(Logger.ljl, "PuzzleEditViewModel-initCoordinateData-361-", "puzzleEntity is not empty");
        } else {
            Logger.exi(Logger.ljl, "PuzzleEditViewModel-initCoordinateData-361-", "puzzleEntity is empty");
        }


        // loadedEvent is posted whether or not the style entry was usable.
        loadedEvent.postValue(true);
        // Marks the grid thumbnail and syncs the top ratio item. The long-style mark is then
        // dropped, so only one of the two lists shows a selection.
        checkCenter(position);
        clearLongCenterSelection();
    }

    /**
     * Shows the progress indicator and tells the UI which mode to render. saveImage hides the
     * indicator again after its delay.
     */
    public void enableSave() {
        progressVisible.set(true);
        resultEvent.postValue(puzzleType.get());

    }

    // 根据图片数量选择拼图样式并压缩图片
    @SuppressLint("CheckResult")
    public void setPhotos(List<GalleryInfoEntity> galleryInfoEntityList) {
        // The top list is reset before the count check, so a call with fewer than two images still
        // resets it but starts no work.
        setupTopPanel();

        if (galleryInfoEntityList != null && galleryInfoEntityList.size() >= 2) {
            loading.set(true);
            List<String> files = new ArrayList<>();
            List<TopEntity> topEntityData = new ArrayList<>();
            List<TopEntity> longCenterEntityData = new ArrayList<>();
            longCenterEntityData.add(new TopEntity().setRes(R.drawable.long_hor_selector).setSelected(false));
            longCenterEntityData.add(new TopEntity().setRes(R.drawable.long_ver_selector).setSelected(false));
            // The long list is refilled and its index reset, so an index from an earlier call
            // cannot point into the new data.
            longCenterAdapter.get().setNewInstance(longCenterEntityData);
            longCenterSelectedIndex.set(-1);

            int size = galleryInfoEntityList.size();
            // Each count from two to nine yields four center entries. checkCenter maps positions 0
            // and 1 to top item 0, and positions 2 and 3 to top item 1.
            switch (size) {
                case 2:
                    styleAsset = "num_two_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.two_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.two_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.two_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.two_pic_three_to_four_two_selector).setSelected(false));
                    break;
                case 3:
                    styleAsset = "num_three_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.three_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.three_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.three_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.three_pic_three_to_four_two_selector).setSelected(false));
                    break;
                case 4:
                    styleAsset = "num_four_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.four_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.four_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.four_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.four_pic_three_to_four_two_selector).setSelected(false));
                    break;
                case 5:
                    styleAsset = "num_five_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.five_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.five_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.five_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.five_pic_three_to_four_two_selector).setSelected(false));
                    break;
                case 6:
                    styleAsset = "num_sex_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.six_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.six_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.six_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.six_pic_three_to_four_two_selector).setSelected(false));
                    break;
                case 7:
                    styleAsset = "num_seven_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.seven_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.seven_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.seven_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.seven_pic_three_to_four_two_selector).setSelected(false));
                    break;
                case 8:
                    styleAsset = "num_eight_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.eight_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.eight_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.eight_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.eight_pic_three_to_four_two_selector).setSelected(false));
                    break;
                case 9:
                    styleAsset = "num_night_style";
                    topEntityData.add(new TopEntity().setRes(R.drawable.night_pic_one_to_one_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.night_pic_one_to_one_two_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.night_pic_three_to_four_first_selector).setSelected(false));
                    topEntityData.add(new TopEntity().setRes(R.drawable.night_pic_three_to_four_two_selector).setSelected(false));
                    break;
                default:
                    break;
            }
            // The new center data replaces the old, and the index and cached puzzle are cleared so
            // the next load reparses the newly chosen asset.
            centerAdapter.get().setNewInstance(topEntityData);
            centerSelectedIndex.set(-1);
            puzzle = null;
            for (int i = 0; i < galleryInfoEntityList.size(); i++) {
                files.add(galleryInfoEntityList.get(i).getImgPath());
            }
            // Sizes come from the original paths, not from the compressed files.
            loadPhotos(files);

            // Emits the whole path list once, compresses it on the IO scheduler, and delivers the
            // result on the main thread. On failure, the spinner is cleared and the message is
            // logged, but no files event is posted.
            Flowable.just(files).subscribeOn(Schedulers.io())
                    .map(this::compress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            largeFileData -> {
                                postResult(largeFileData);
                            },
                            throwable -> {
                                loading.set(false);
                                onCompressError(throwable);
                            });
        }

    }

    /**
     * Called on the main thread, so the new Handler binds to the main looper, and
     * onImagesCompressed runs on a later pass of that loop.
     */
    private void postResult(List largeFileData) throws Exception {
        new Handler().post(() -> onImagesCompressed(largeFileData));
    }

    /**
     * Logs only the message. Callers handle the loading flag themselves.
     */
    private static void onCompressError(Throwable throwable) throws Exception {
        Logger.exi(Logger.ljl, "PuzzleEditViewModel-setData-247-", "the throwable is", throwable.getMessage());
    }


    /**
     * 取消中间的item选择
     */
    public void clearCenterSelection() {
        // Does nothing when no center item is marked or when the stored index no longer fits the
        // current data.
        List<TopEntity> data = centerAdapter.get().getData();
        if (centerSelectedIndex.get() != -1 && data != null && data.size() > centerSelectedIndex.get()) {
            data.get(centerSelectedIndex.get()).setSelected(false);
            centerAdapter.get().notifyDataSetChanged();
            centerSelectedIndex.set(-1);
        }
    }

    /**
     * Same rule as clearCenterSelection, applied to the long-style list.
     */
    public void clearLongCenterSelection() {
        List<TopEntity> data = longCenterAdapter.get().getData();
        if (longCenterSelectedIndex.get() != -1 && data != null && data.size() > longCenterSelectedIndex.get()) {
            data.get(longCenterSelectedIndex.get()).setSelected(false);
            longCenterAdapter.get().notifyDataSetChanged();
            longCenterSelectedIndex.set(-1);
        }
    }

    /**
     * 保存到本地
     */
    public void saveImage(View view, boolean isSquare) {
        // 宽高各减5个像素
        Bitmap bmp = BitmapUtils.createBitmapFromView(view.getWidth() - 5, view.getHeight() - 5, view);
        // Scales the rendered bitmap to photoList.get(0), the largest-key image after sorting.
        // Both bitmaps are recycled once the gallery file is written.
        Bitmap resized = ImageUtils.resizeBitmap(bmp, photoList.get(0));
        String imagePath = BitmapUtils.saveBitmapToGallery(getApplication(), resized);
        // 释放资源
        BitmapUtils.recycleAll(bmp, resized);

        Bundle bundle = new Bundle();
        // The finish screen receives the saved path, the mode flag, insert type 1 and the entrance
        // code.
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setPath(imagePath)
                .setPuzzleType(puzzleType.get()).setInsertType(1).setJumpEntrance(jumpEntrance));
        startActivity(PuzzleFinishActivity.class, bundle);

        // Progress is hidden 200 ms after the finish activity is requested, through a Handler on
        // the calling thread's looper.
        new Handler().postDelayed(() -> hideProgress(), 200);
    }

    private void hideProgress() {
        progressVisible.set(false);
    }

    /**
     * Switches to long-image mode. resultFiles is given the same list object that selectedFiles
     * holds. The long item is marked before the grid mark is cleared, and stepEvent is posted
     * last.
     */
    public void selectStyle(int position) {
        currentStep.set(position + 1);

        puzzleType.set(true);
        resultFiles.set(selectedFiles.get());

        checkLongCenter(position);
        clearCenterSelection();
        stepEvent.postValue(true);
    }

    /**
     * Posts the negated value and then stores it. Because expanded starts true, the first call
     * posts false.
     */
    public void toggleExpanded() {
        toggleEvent.postValue(!expanded.get());
        expanded.set(!expanded.get());
    }

    public void showCenterPanel() {
        topPanelVisible.set(false);
        centerPanelVisible.set(true);
    }

    public void showTopPanel() {
        topPanelVisible.set(true);
        centerPanelVisible.set(false);
    }

    /**
     * A repeat of the current index returns before the top sync runs.
     */
    public void checkCenter(int position) {
        if (centerSelectedIndex.get() != -1 && position == centerSelectedIndex.get()) {
            return;
        }
        Logger.exi(Logger.ljl, "PuzzleEditViewModel-checkCenter-176-", "position is", position, "center", centerSelectedIndex.get());
        List<TopEntity> data = centerAdapter.get().getData();
        // The new item is marked before the old one is unmarked. An out-of-range position leaves
        // the center list untouched, but the top sync below still runs.
        if (data != null && data.size() > position) {
            data.get(position).setSelected(true);

            if (data.size() > centerSelectedIndex.get() && centerSelectedIndex.get() != -1) {
                data.get(centerSelectedIndex.get()).setSelected(false);
            }
            centerSelectedIndex.set(position);
            centerAdapter.get().notifyDataSetChanged();
        }

        if (topAdapter.get().getData() != null && topAdapter.get().getData().size() >= 2) {
            // Keeps the top ratio entry in line with the grid thumbnail. For example, position 3
            // marks top item 1 and unmarks item 0. Positions above 3 leave the top list as it was.
            switch (position) {
                case 0:
                case 1:
                    topAdapter.get().getData().get(0).setSelected(true);
                    topAdapter.get().getData().get(1).setSelected(false);
                    topAdapter.get().notifyDataSetChanged();
                    break;
                case 2:
                case 3:
                    topAdapter.get().getData().get(0).setSelected(false);
                    topAdapter.get().getData().get(1).setSelected(true);
                    topAdapter.get().notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Same mark-then-unmark pattern as checkCenter, with no top-list sync.
     */
    public void checkLongCenter(int position) {
        if (longCenterSelectedIndex.get() != -1 && position == longCenterSelectedIndex.get()) {
            return;
        }
        List<TopEntity> data = longCenterAdapter.get().getData();
        if (data != null && data.size() > position) {
            data.get(position).setSelected(true);

            if (data.size() > longCenterSelectedIndex.get() && longCenterSelectedIndex.get() != -1) {
                data.get(longCenterSelectedIndex.get()).setSelected(false);
            }
            longCenterSelectedIndex.set(position);
            longCenterAdapter.get().notifyDataSetChanged();
        }
    }

    /**
     * Same pattern for the top ratio list. setupTopPanel resets the index first, so its
     * checkTop(0) call is never skipped.
     */
    public void checkTop(int position) {
        if (topSelectedIndex.get() != -1 && position == topSelectedIndex.get()) {
            return;
        }
        List<TopEntity> data = topAdapter.get().getData();
        if (data != null && data.size() > position) {
            data.get(position).setSelected(true);

            if (data.size() > topSelectedIndex.get() && topSelectedIndex.get() != -1) {
                data.get(topSelectedIndex.get()).setSelected(false);
            }
            topSelectedIndex.set(position);
            topAdapter.get().notifyDataSetChanged();
        }
    }

    /**
     * Orders by key, largest first, through subtraction. With lhs 600 and rhs 1200 it returns 600,
     * which is positive, so rhs sorts first.
     */
    private static int compareByRank(IntPair lhs, IntPair rhs) {
        return rhs.getKey() - lhs.getKey();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Starts true and is flipped only by toggleExpanded.
     */
    public ObservableField<Boolean> expanded=new ObservableField<>(true);

    /**
     * Posts a one-shot dismiss signal for the UI to observe.
     */
    public void notifyDismiss(){
        dismissEvent.postValue(true);
    }
}
