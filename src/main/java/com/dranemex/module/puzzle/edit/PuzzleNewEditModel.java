/*
 * Holds the editor's state and loads its photos. loadPhotos decodes up to the layout's area count
 * with Glide, collects the bitmaps in photo order, then posts either a piece count or the bitmap
 * list to the activity and fills the thumbnail adapter. setLayoutAndRefresh rebuilds a layout of
 * the same slant or straight kind and the same theme for the photo count, then posts it with the
 * pieces again. Save and back presses become events for the activity. Glide targets still listed
 * as loading are cleared in onDestroy.
 */
package com.dranemex.module.puzzle.edit;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.decoration.PuzzleHorizontalItemDecoration;
import com.dranemex.module.erase.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

import app.puzzle.PuzzleLayoutFactory;
import app.puzzle.slant.NumberSlantLayout;
import app.puzzle.straight.NumberStraightLayout;

public class PuzzleNewEditModel extends BaseViewModel {

    /**
     * Set only by setLayoutAndRefresh; refreshLayout needs this, photoPaths and pieceBitmaps to be
     * set first.
     */
    private PuzzleLayout layout;
    /**
     * The same list instance is reused across loads and handed to the adapter and bitmapsEvent, so
     * clearing it in loadPhotos empties it for them too.
     */
    public List<Bitmap> pieceBitmaps;
    // 图片地址
    public List<String> photoPaths;
    // 变化的数量
    public int pieceCount;
    public int position;
    public SingleLiveEvent<Integer> pieceCountEvent = new SingleLiveEvent();
    public SingleLiveEvent<List<Bitmap>> bitmapsEvent = new SingleLiveEvent();
    private final static Handler handler = new Handler();
    private int pieceSize;
    // 加载中的Target对象
    private final List<Target> pendingTargets = new ArrayList<>();

    public ObservableField<LinearLayoutManager> layoutManager = new ObservableField<>(new LinearLayoutManager(getApplication()));
    public ObservableField<PuzzleNewEditAdapter> adapter =
            new ObservableField<PuzzleNewEditAdapter>(new PuzzleNewEditAdapter(R.layout.item_new_edit_puzzle, this));
    //标题
    public ObservableField<String> title = new ObservableField<>("拼图");
    /**
     * 间距
     */
    public ObservableField<PuzzleHorizontalItemDecoration> decoration = new ObservableField(
            new PuzzleHorizontalItemDecoration(getApplication(),
                    10f,
                    9f,
                    10f));
    public ObservableField<Boolean> showDegreeBar = new ObservableField<>(false);
    public SingleLiveEvent<PuzzleLayout> layoutEvent = new SingleLiveEvent<>();
    /**
     * True until FIRST_PUZZLE has been stored as true.
     */
    public ObservableField<Boolean> isFirstLaunch = new ObservableField<>(!PrefsUtil.getInstance().getBoolean("FIRST_PUZZLE", false));

    public SingleLiveEvent<Boolean> saveEvent = new SingleLiveEvent<>();
    public ObservableField<Boolean> isSaving = new ObservableField<>(false);
    public SingleLiveEvent<Boolean> exitEvent = new SingleLiveEvent<>();

    public PuzzleNewEditModel(@NonNull @NotNull Application application) {
        super(application);
    }

    /**
     * Takes the theme from Number layouts (otherwise 0) and type 0 for slant or 1 for others, and
     * builds a new layout sized to the photo count. Pieces are posted again only once every bitmap
     * has loaded. For example, 2 photos and a 4-area layout post a count of 4, and the activity
     * adds bitmaps 0, 1, 0, 1.
     */
    public void refreshLayout() {
        adapter.get().setSelectedPosition(position);
        int theme = 0;
        if (layout instanceof NumberSlantLayout) {
            theme = ((NumberSlantLayout) layout).getTheme();
        } else if (layout instanceof NumberStraightLayout) {
            theme = ((NumberStraightLayout) layout).getTheme();
        }
        int type = layout instanceof SlantPuzzleLayout ? 0 : 1;
        PuzzleLayout puzzleLayout = PuzzleLayoutFactory.createLayout(type, photoPaths.size(), theme);

        layoutEvent.postValue(puzzleLayout);

        if (pieceBitmaps.size() == pieceCount) {
            if (photoPaths.size() < layout.getAreaCount()) {
                pieceCountEvent.postValue(layout.getAreaCount());
            } else {
                bitmapsEvent.postValue(pieceBitmaps);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        layoutManager.get().setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties every pending Glide target so no load callback runs after destruction.
        handler.removeCallbacksAndMessages(null);
        for (Target target : pendingTargets) {
            Glide.with(getApplication()).clear(target);
        }
        pendingTargets.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 共享的图片加载逻辑
     * @param photoPaths 图片路径列表
     * @param puzzleLayout 拼图布局
     * @param pieceSize 拼图块数量
     */
    public void loadPhotos(List<String> photoPaths, PuzzleLayout puzzleLayout, int pieceSize) {
        // A null or empty list returns with no events, and earlier bitmaps are left in place.
        if (photoPaths == null || photoPaths.size() <= 0) {
            return;
        }
        this.photoPaths = photoPaths;
        this.pieceSize = pieceSize;
        if (this.pieceBitmaps != null) {
            this.pieceBitmaps.clear();
        } else {
            this.pieceBitmaps = new ArrayList<>();
        }
        
        // Loads the smaller of the photo count and puzzleLayout.getAreaCount(). For example, 3 photos and i()
        // of 5 start 3 loads.
        pieceCount = Math.min(photoPaths.size(), puzzleLayout.getAreaCount());
        
        int size = ScreenUtils.getScreenWidth();
        
        // Shared by every target of this call; Glide delivers results on the main thread, so a
        // plain counter is enough.
        final Bitmap[] loaded = new Bitmap[pieceCount];
        final int[] loadedCount = {0};
        for (int i = 0; i < pieceCount; i++) {
            final int index = i;
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Bitmaps are kept by index and added in the order of photoPaths once all
                    // have loaded. A failed load adds nothing and closes the page instead
                    // (onLoadFailed).
                    loaded[index] = resource;
                    // Only the last load to arrive adds the bitmaps, in index order. For example,
                    // with pieceCount 3 the third callback adds loaded[0], loaded[1], loaded[2]
                    // whatever order they finished in.
                    if (++loadedCount[0] == pieceCount) {
                        Collections.addAll(pieceBitmaps, loaded);
                    }
                    if (pieceBitmaps.size() == pieceCount) {
                        // When fewer photos than puzzleLayout.getAreaCount() exist, only the count is posted
                        // and the activity repeats the bitmaps. Otherwise the list itself is
                        // posted.
                        if (photoPaths.size() < puzzleLayout.getAreaCount()) {
                            pieceCountEvent.postValue(puzzleLayout.getAreaCount());
                        } else {
                            bitmapsEvent.postValue(pieceBitmaps);
                        }
                        // Thumbnails use the layouts for the number of loaded bitmaps, not the
                        // full photo count.
                        adapter.get().setData(PuzzleLayoutFactory.getLayouts(pieceBitmaps.size()), pieceBitmaps);
                    }
                    pendingTargets.remove(this);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A single failed decode shows the toast and closes the page; the other
                    // targets stay listed until onDestroy clears them.
                    ToastUtils.showShort("图片已损坏");
                    pendingTargets.remove(this);
                    finish();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            
            // Decoded with fitCenter into a square of size ScreenUtils.getScreenWidth() in ARGB_8888. Only the
            // transformed result is disk-cached.
            Glide.with(getApplication())
                    .asBitmap()
                    .load(new File(photoPaths.get(i)))
                    .override(size, size)
                    .fitCenter()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(target);
            pendingTargets.add(target);
        }
    }


    public void requestSave(){
        // isSaving is cleared by the activity when it opens the finish page.
        isSaving.set(true);
        saveEvent.postValue(true);
    }

    /**
     * Records the tapped thumbnail so refreshLayout highlights it and rebuilds the matching
     * layout.
     */
    public void setLayoutAndRefresh(int position, PuzzleLayout puzzleLayout) {
        this.position = position;
        this.layout = puzzleLayout;
        refreshLayout();
    }

    public void handleBackPress() {
        if (isFirstLaunch.get()){
            PrefsUtil.getInstance().putBoolean("FIRST_PUZZLE",true);
            isFirstLaunch.set(false);
        }else{
            exitEvent.postValue(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
