/*
 * Holds the erase editor's state and turns widget callbacks into events for the activity. The
 * original picture is loaded on demand from picturePath through a weakly held cache. history
 * stores each repaired bitmap, with the last entry being the image on screen, and undo, compare
 * and save all read from these two sources. Repairs run one at a time under the processing flag,
 * and results return through repairBitmap. Undo, new results and picture selection call
 * postRepairOpen, which refreshes historyCount and posts a tagged bus event that this same object
 * receives in openRepair.
 */
package com.dranemex.module.erase.neweditor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.prilaren.hotdl.gleffect.repair.RepairBitmapManager;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.photoeditor.DrawingTouchListener;
import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.widget.BottomSheetGalleryLayout;
import com.dranemex.module.widget.EditBackView;
import com.dranemex.module.widget.EditUndoView;
import com.dranemex.module.widget.EditorBottom;
import com.dranemex.module.widget.ZoomLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.open.umeng.push.UMengAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.image.BitmapUtils;
import app.image.IntPair;

import app.log.Logger2;

import image.ImageUtils;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import com.jess.arms.integration.EventBusManager;

public class EditorViewModel extends BaseViewModel
        implements DrawingTouchListener, RepairBitmapManager.OnRepairListener,
        ZoomLayout.ZoomLayoutScaleListener, EditUndoView.OnEditUndoListener, EditorBottom.OnEditorBottomListener,
        BottomSheetGalleryLayout.OnBottomSheetListener, EditBackView.OnEditBackListener {

    /**
     * 0 selects the brush and 1 the lasso; repairType sets it, and the activity reads it to choose
     * between ring-based sizing and a fixed lasso width.
     */
    public int repairMode = 0;
    public ObservableField<Boolean> processing = new ObservableField<>(false);
    /**
     * These listener fields expose this object to data-bound widgets, and each one points back at
     * the view model.
     */
    public ObservableField<DrawingTouchListener> drawingListener = new ObservableField<>(this);
    public ObservableField<EditorBottom.OnEditorBottomListener> bottomListener = new ObservableField<>(this);
    public ObservableField<EditUndoView.OnEditUndoListener> undoListener = new ObservableField<>(this);
    public ObservableField<ZoomLayout.ZoomLayoutScaleListener> zoomListener = new ObservableField<>(this);

    // 缓存的本地图片
    public WeakReference<Bitmap> cachedBitmap = new WeakReference<>(null);

    public SingleLiveEvent<Bitmap> bitmapEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<IntPair> sizeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MotionEvent> touchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> stopDrawingEvent = new SingleLiveEvent<>();
    /**
     * The history owns these bitmaps: undo, a picture change and activity teardown recycle them.
     * historyCount is a snapshot of the size, refreshed by postRepairOpen.
     */
    public ObservableField<List<Bitmap>> history = new ObservableField<>(new ArrayList<>());
    public ObservableField<Integer> historyCount = new ObservableField<>(0);

    public SingleLiveEvent<Integer> repairTypeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Float> paintSizeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> progressEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> galleryEvent = new SingleLiveEvent<>();

    public ObservableField<BottomSheetGalleryLayout.OnBottomSheetListener> bottomSheetListener = new ObservableField<>(this);

    public ObservableField<Boolean> loading = new ObservableField<>();
    public SingleLiveEvent<Float> scaleEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MotionEvent> touchUpEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> moveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> singleUpEvent = new SingleLiveEvent<>();
    // 输入的图片无效
    public ObservableField<Boolean> emptyPath = new ObservableField<>();
    // 底部Sheet显示与隐藏
    public SingleLiveEvent<Boolean> bottomSheetEvent = new SingleLiveEvent<>();
    // 是否显示保存确认框
    public SingleLiveEvent<Boolean> giveUpEvent = new SingleLiveEvent<>();

    public ObservableField<EditBackView.OnEditBackListener> backViewListener = new ObservableField<>(this);

    private EntranceEntity entrance;

    /**
     * Stays false until the first repairType call, so the first default selection is not reported
     * as a brush click.
     */
    private boolean repairTypeSet;
    // 本地图片路径
    private String picturePath;
    /**
     * Reused by selectedPicture, so a newly picked image is decoded with the same value as the
     * first one.
     */
    private int sampleSize;

    /**
     * True only while the untouched original is shown after loading; repair results and undo set
     * it to false.
     */
    public boolean compareMode;

    // 是否需要保存图片
    private boolean pendingSave;

    public ObservableField<Boolean> reopenRepair = new ObservableField<>(false);

    public EditorViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration pairs with the unregister call in onDestroy, so the tagged openRepair
        // subscriber gets posts only while this view model is alive.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onDrawEnd() {
    }

    @Override
    public void bindDrawingView(DrawingView drawingView) {
    }

    @Override
    public void editBack() {
        confirmExit();
    }

    @Override
    public void onMove() {
        // Gesture callbacks are forwarded as events: the activity disables drawing on move and
        // rescales the brush or lasso size on scale.
        moveEvent.postValue(true);
    }

    @Override
    public void onScale(float scale) {
        scaleEvent.postValue(scale);
    }

    public void startRepair() {
        // The processing flag blocks overlapping repairs. The activity clears it when the repaired
        // bitmap is shown, and repairTimeOut clears it when the repair fails.
        if (!processing.get()) {
            processing.set(true);
            RepairBitmapManager.getInstance().createRepairBitmap();
        }
    }

    @Override
    public void repairTimeOut() {
        processing.set(false);
    }

    @Override
    public void repairProgressChanged() {
        // The activity uses this only to hide the brush ring; the posted value is not read.
        progressEvent.postValue(true);
    }

    @Override
    public void repairPaintSize(float size, boolean changed) {
        paintSizeEvent.postValue(size);
    }

    @Override
    public void reEditUndo() {

    }

    public void postRepairOpen() {
        // A post with this tag reaches openRepair on this same object, on the main thread, which
        // runs resumeRepair. historyCount is set after the post, so it reflects the add, removal
        // or clear just made.
        EventBusManager.getInstance().post(new EntranceEntity(), "erase_editorviewmodel_openrepair");
        historyCount.set(history.get().size());
    }

    public void resumeRepair() {
        reopenRepair.set(false);
        // The flag is cleared before saving, so each request saves once.
        if (pendingSave) {
            pendingSave = false;
            saveEditedPicture();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "erase_editorviewmodel_openrepair")
    public void openRepair(EntranceEntity entrance) {
        resumeRepair();
    }

    @Override
    public void bottomSheetState(boolean closed, boolean dragging) {
        // closed goes to the activity's updateStatusBar. Analytics events are recorded only when
        // dragging is true.
        bottomSheetEvent.postValue(closed);
        if (dragging) {
            if (closed) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_qp_click");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_qpsx_click");
            }
        }

    }

    @Override
    public void editCompareCancel() {
        // Releasing compare restores the latest result. With no history the original is already on
        // screen, so nothing is posted.
        if (history.get().size() > 0) {
            setCompareMode(false);
            bitmapEvent.postValue(history.get().get(history.get().size() - 1));
        }
    }

    @Override
    public void editCompareDown() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_xgdb_click");
        // Pressing compare shows the original without changing compareMode or history.
        bitmapEvent.postValue(getLocalBitmap());
    }

    @Override
    public void editUndo() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_cx_click");
        // For example, with history [A, B, C], B becomes current and C is recycled and removed,
        // leaving [A, B]. When no valid second-to-last bitmap exists, the original is shown, the
        // last entry is recycled and the list is cleared.
        Bitmap newBitmap = BitmapUtils.getSecondLast(history.get());
        if (BitmapUtils.isValid(newBitmap)) {
            recycleLastBitmap();
            history.get().remove(history.get().size() - 1);
        } else {
            newBitmap = getLocalBitmap();
            recycleLastBitmap();
            history.get().clear();
        }

        setCompareMode(false);
        bitmapEvent.postValue(newBitmap);

        postRepairOpen();

        // The repair base moves to the image now shown, so the next stroke edits the undone state.
        RepairBitmapManager.getInstance().setOrigenBitmap(newBitmap);
    }

    public void setCompareMode(boolean compareMode) {
        this.compareMode = compareMode;
    }

    public void confirmExit() {
        // Exit asks for confirmation only when at least one repaired result exists; otherwise it
        // finishes at once.
        if (history.get().size() > 0) {
            giveUpEvent.postValue(true);
        } else {
            finish();
        }
    }

    /**
     * @param type <p>画笔or套索</p>
     */
    @Override
    public void repairType(String type) {
        Logger.exi(Logger.ljl, "EditorViewModel-repairType-477-", "name", type);
        // Only the exact label compared below selects the brush. Any other non-empty name selects
        // the lasso, and a null or empty name defaults to the brush.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("画笔擦除")) {
                repairMode = 0;
            } else {
                repairMode = 1;
            }
        } else {
            repairMode = 0;
        }

        repairTypeEvent.postValue(repairMode);

        // The lasso is reported on every call; the brush is reported only after the first call.
        if (repairMode == 1) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_ts_click");
        } else if (repairTypeSet) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_hbcc_click");
        }

        repairTypeSet = true;
    }

    /**
     * 修复之后的Bitmap显示
     *
     * @param bitmap 修复之后的图片
     */
    @Override
    public void repairBitmap(Bitmap bitmap) {
        // The result is appended before it is shown, so it becomes the last entry that undo,
        // compare cancel and save read.
        history.get().add(bitmap);

        setCompareMode(false);
        bitmapEvent.postValue(bitmap);

        postRepairOpen();
    }

    /**
     * 当打开自定义底部分类显示区时
     */
    @Override
    public void pickGallery() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_cxtp_click");
        galleryEvent.postValue(true);
    }

    // 画笔的移动
    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        Logger.exi(Logger.ljl, "PictureEditViewModel-onBushTouch-1680-", "bushTouch", System.currentTimeMillis());
        // The activity passes this event to the magnifier.
        touchEvent.postValue(motionEvent);
    }

    @Override
    public void onDrawStart() {
        Logger.exi(Logger.ljl, "PictureEditViewModel-onStopDrawing-1630-", "the touch is twitch", System.currentTimeMillis());
        // The activity responds by starting a repair if a stroke is already drawn and then
        // re-enabling drawing.
        stopDrawingEvent.postValue(true);
    }

    /**
     * 保存图片到本地相册中
     */
    @Override
    public void savePicture() {
        saveEditedPicture();
    }

    @Override
    public void saveVipPicture() {
        // Only records an analytics event; no picture is saved here.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccb_yxjan_click");
    }

    @Override
    public void touchUp(int ispicture, MotionEvent event) {
        // The ispicture argument is not used.
        touchUpEvent.postValue(event);
    }

    @Override
    public void singleUp() {
        singleUpEvent.postValue(true);
    }

    /**
     * 选中的图片
     *
     * @param path 相册选中的图片
     */
    @Override
    public void selectedPicture(String path) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccb_tpxz_click");
        Logger2.tag(Logger.acan).log("EditorViewModel=selectedPicture==" + path);
        // An empty path is ignored, keeping the current picture and history. Otherwise the old
        // results are recycled before the new picture loads with the stored sampleSize.
        if (!TextUtils.isEmpty(path)) {
            BitmapUtils.recycleList(history.get());
            history.get().clear();
            postRepairOpen();
            initPicture(path, sampleSize);
        }
    }

    /**
     * 初始化图片
     *
     * @param path       本地图片地址
     * @param sampleSize 加载图片时使用的参数
     */
    public void initPicture(String path, int sampleSize) {
        this.sampleSize = sampleSize;
        // An empty path only sets emptyPath and returns, leaving the previous bitmaps and path in
        // place.
        if (TextUtils.isEmpty(path)) {
            emptyPath.set(true);
            return;
        } else {
            emptyPath.set(false);
        }
        // 全部回收
        if (cachedBitmap != null) {
            // The cached original is recycled before the path changes; while it stayed valid,
            // getLocalBitmap would keep returning the old picture.
            BitmapUtils.recycleAll(cachedBitmap.get());
        }

        if (history.get() != null && history.get().size() > 0) {
            BitmapUtils.recycleList(history.get());
            history.get().clear();
        }

        picturePath = path;
        Logger2.tag(Logger.acan).log("EditorViewModel=init==" + picturePath);

        initPictureEvents();
    }

    /**
     * 修复图片的大小和展示原图的时候
     */
    private void initPictureEvents() {
        // The size event is posted before the bitmap, and its handler in the activity also calls
        // getLocalBitmap to set up the repair engine.
        setCompareMode(true);
        // 显示图片
        sizeEvent.postValue(ImageUtils.getScaledSize(picturePath, sampleSize));
        bitmapEvent.postValue(getLocalBitmap());
    }

    private void emitSavedBitmap(ObservableEmitter<String> emitter) throws Exception {
        // Saves the latest result, or the original when nothing has been repaired.
        Bitmap bitmap = history.get().size() > 0 ? BitmapUtils.getLast(history.get()) : getLocalBitmap();
        String path = BitmapUtils.saveBitmapToGallery(CommonApplication.getAppContext(), bitmap);
        // An empty path becomes an error so onSaveError handles it; Observable.create also routes
        // anything thrown here to the error callback.
        if (path.isEmpty()) {
            throw new IllegalStateException("picture not saved");
        }
        emitter.onNext(path);

    }

    private void onSaveSuccess(String s) throws Exception {
        loading.set(false);
        ToastUtils.showShort("图片已保存，请移步相册中查看");
        // Saving closes the editor. On error, the loading state is cleared, a message is shown,
        // and the editor stays open.
        finish();
    }

    @SuppressLint("CheckResult")
    public void saveEditedPicture() {
        loading.set(true);
        // The bitmap is written on an IO thread, and both callbacks run on the main thread, where
        // the loading flag and toasts are updated.
        Observable.<String>create(this::emitSavedBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess, this::onSaveError);
    }

    private void onSaveError(Throwable throwable) throws Exception {
        loading.set(false);
        Logger2.tag(Logger.acan).log("EditorViewModel saveEditedPicture error = " + throwable);
        ToastUtils.showShort("图片保存失败");
    }

    public void recycleLastBitmap() {
        if (history.get().size() > 0) {
            // Only recycles; callers remove or clear the entry afterwards.
            BitmapUtils.recycleAll(history.get().get(history.get().size() - 1));
        }
    }

    public Bitmap getLocalBitmap() {
        Logger2.tag(Logger.acan).log("EditorViewModel  getLocalBitmap = " + picturePath);
        // A reference cleared by the garbage collector, or a bitmap that BitmapUtils.isValid
        // rejects, causes a fresh decode from picturePath with sampleSize. The new bitmap is
        // returned directly, so the caller holds a strong reference even if the cache is cleared
        // right away.
        if (cachedBitmap == null || !BitmapUtils.isValid(cachedBitmap.get())) {
            Bitmap bitmap = BitmapUtils.loadScaledBitmap(picturePath, sampleSize);
            cachedBitmap = new WeakReference<>(bitmap);
            return bitmap;
        }

        return cachedBitmap.get();
    }

    public void setEntrance(EntranceEntity entrance) {
        this.entrance = entrance;
    }
}
